/*
 * Maps ProductDesp objects to and from the PRODUCT_DESP SQLite table for greenDAO. The eleven
 * properties, ordinals 0 to 10, fix the column order in createTable, the statement parameter n + 1
 * used by bindValues and the cursor column offset + n used by both readEntity methods, so these
 * must change together. Besides text columns it stores an Integer as INTEGER and a Float as REAL.
 * It copies the auto-incremented _id back into the object after each insert.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table PRODUCT_DESP.
*/
public class ProductDespDao extends AbstractDao<ProductDesp, Long> {

    public static final String TABLENAME = "PRODUCT_DESP";

    /**
     * Properties of entity ProductDesp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument true marks this as the only primary key; its _id column holds the
         * SQLite row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Pid = new Property(3, String.class, "pid", false, "PID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property SelectArea = new Property(5, String.class, "selectArea", false, "SELECT_AREA");
        public final static Property Font = new Property(6, String.class, "font", false, "FONT");
        public final static Property Color = new Property(7, String.class, "color", false, "COLOR");
        public final static Property File_url = new Property(8, String.class, "file_url", false, "FILE_URL");
        /**
         * Is_picture is a plain Integer rather than a Boolean, so any stored number comes back
         * unchanged instead of being reduced to true or false.
         */
        public final static Property Is_picture = new Property(9, Integer.class, "is_picture", false, "IS_PICTURE");
        /**
         * Float in Java but REAL (a double) in SQLite; bindValues widens it and readEntity narrows
         * it back.
         */
        public final static Property Scale = new Property(10, Float.class, "scale", false, "SCALE");
    };


    public ProductDespDao(DaoConfig config) {
        super(config);
    }
    
    public ProductDespDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists; without it,
        // execSQL throws on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PRODUCT_DESP' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'PID' TEXT," + // 3: pid
                "'CONTENT' TEXT," + // 4: content
                "'SELECT_AREA' TEXT," + // 5: selectArea
                "'FONT' TEXT," + // 6: font
                "'COLOR' TEXT," + // 7: color
                "'FILE_URL' TEXT," + // 8: file_url
                "'IS_PICTURE' INTEGER," + // 9: is_picture
                "'SCALE' REAL);"); // 10: scale
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT_DESP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductDesp entity) {
        // Clears values left from an earlier use of the statement; each null field below is then
        // skipped, so its parameter stays NULL rather than keeping a previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value, e.g. 8 when
        // the largest id ever used in the table is 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(4, pid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String selectArea = entity.getSelectArea();
        if (selectArea != null) {
            stmt.bindString(6, selectArea);
        }
 
        String font = entity.getFont();
        if (font != null) {
            stmt.bindString(7, font);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(8, color);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(9, file_url);
        }
 
        Integer is_picture = entity.getIs_picture();
        if (is_picture != null) {
            // The Integer widens to long for binding and getInt reads it back, so any int value
            // round-trips exactly.
            stmt.bindLong(10, is_picture);
        }
 
        Float scale = entity.getScale();
        if (scale != null) {
            // The float widens to double for the REAL column, e.g. 0.1f is stored as
            // 0.10000000149011612, and getFloat narrows it back to exactly 0.1f.
            stmt.bindDouble(11, scale);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at the given offset without building an entity; isNull is checked first
        // because getLong alone does not define what a NULL column returns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductDesp readEntity(Cursor cursor, int offset) {
        // Cursor column offset + n feeds the constructor parameter for ordinal n; is_picture comes
        // back through getInt and scale through getFloat, and any NULL column gives null.
        ProductDesp entity = new ProductDesp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // selectArea
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // font
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // color
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // file_url
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // is_picture
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10) // scale
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductDesp entity, int offset) {
        // Refills an existing object in place, overwriting all eleven fields, and writes null
        // wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelectArea(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFont(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFile_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_picture(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Column offset + 10 is the last one read, so each cursor row must hold at least offset +
        // 11 columns.
        entity.setScale(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProductDesp entity, long rowId) {
        // Runs after an insert with the new row id, which is stored in the object so later updates
        // and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductDesp entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
