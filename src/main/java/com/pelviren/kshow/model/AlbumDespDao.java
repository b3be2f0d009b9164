/*
 * Maps AlbumDesp objects to rows of the ALBUM_DESP table through greenDAO's AbstractDao, using
 * eight columns with _id as the Long key. Ordinal n in Properties is column n in createTable,
 * parameter n + 1 in bindValues and cursor column offset + n in both readEntity methods. Any
 * schema change must keep these four in step. Insert binds the entity and then writes the row id
 * SQLite assigns back through updateKeyAfterInsert; loading builds or refills the entity from a
 * cursor.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ALBUM_DESP.
*/
public class AlbumDespDao extends AbstractDao<AlbumDesp, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so all three must change together.
     */
    public static final String TABLENAME = "ALBUM_DESP";

    /**
     * Properties of entity AlbumDesp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Marked as the primary key and mapped to "_id"; its ordinal 0 is the column readKey
         * reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Aid = new Property(3, String.class, "aid", false, "AID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        /**
         * Holds the raw position string that AlbumDesp.getPoint parses, stored unchanged as TEXT.
         */
        public final static Property SelectArea = new Property(5, String.class, "selectArea", false, "SELECT_AREA");
        /**
         * Holds the raw "name,size" string that AlbumDesp.getTextSize splits; nothing is checked
         * when it is stored.
         */
        public final static Property Font = new Property(6, String.class, "font", false, "FONT");
        public final static Property Color = new Property(7, String.class, "color", false, "COLOR");
    };


    public AlbumDespDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumDespDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again on an existing schema is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except the key is TEXT, so content, area, font and colour are stored
        // exactly as the entity's strings hold them.
        db.execSQL("CREATE TABLE " + constraint + "'ALBUM_DESP' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'AID' TEXT," + // 3: aid
                "'CONTENT' TEXT," + // 4: content
                "'SELECT_AREA' TEXT," + // 5: selectArea
                "'FONT' TEXT," + // 6: font
                "'COLOR' TEXT);"); // 7: color
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes every stored entry; with ifExists true, a missing table is not an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALBUM_DESP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AlbumDesp entity) {
        // The statement is reused between entities. clearBindings sets every parameter back to
        // NULL, so null fields skipped below become NULL rather than the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so the id goes at 1. When it is left NULL, the
            // AUTOINCREMENT key picks a new id on insert.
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
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(4, aid);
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
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset when
        // several entities share one cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlbumDesp readEntity(Cursor cursor, int offset) {
        // A new instance is built through the eight-argument constructor. isNull guards turn SQL
        // NULL into Java null, so a missing id stays null instead of becoming 0.
        AlbumDesp entity = new AlbumDesp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // aid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // selectArea
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // font
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // color
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlbumDesp entity, int offset) {
        // Refills an existing instance field by field and overwrites every field, so fields that
        // are NULL in the row are cleared rather than kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelectArea(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFont(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AlbumDesp entity, long rowId) {
        // For example, after an insert that SQLite stores as row 4, the entity's id becomes 4;
        // until then it was null or whatever the caller set.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlbumDesp entity) {
        // A null entity, or one that has not been inserted, yields a null key instead of an
        // exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // AlbumDesp exposes setters for all columns, so AbstractDao may change instances in place,
        // as the refilling readEntity and updateKeyAfterInsert do.
        return true;
    }
    
}
