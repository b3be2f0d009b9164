/*
 * Connects WaterMark objects to the WATER_MARK SQLite table through greenDAO's AbstractDao, which
 * calls these methods to bind inserts and updates, read rows back and track keys. The ten columns
 * are laid out by the Properties ordinals 0 to 9. createTable lists them in that order, bindValues
 * fills statement parameters 1 to 10, and the readEntity methods read cursor offset + 0 to + 9, so
 * a column change must touch all four places at once. The table has to exist, via createTable,
 * before the DAO is used.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table WATER_MARK.
*/
public class WaterMarkDao extends AbstractDao<WaterMark, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a quoted literal, so a rename must
     * change both as well.
     */
    public static final String TABLENAME = "WATER_MARK";

    /**
     * Properties of entity WaterMark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The pk flag makes _id the key, and ordinal 0 is the cursor offset readEntity uses for
         * it; every other property's ordinal is likewise its column position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property FontSize = new Property(5, String.class, "fontSize", false, "FONT_SIZE");
        public final static Property FontColor = new Property(6, String.class, "fontColor", false, "FONT_COLOR");
        public final static Property Transparent = new Property(7, String.class, "transparent", false, "TRANSPARENT");
        public final static Property Located = new Property(8, String.class, "located", false, "LOCATED");
        public final static Property Using = new Property(9, String.class, "using", false, "USING");
    };


    public WaterMarkDao(DaoConfig config) {
        super(config);
    }
    
    public WaterMarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS, chosen by ifNotExists, lets this run against a database that already has
        // the table without raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite pick a fresh, never-reused id
        // whenever an insert binds NULL for _id.
        db.execSQL("CREATE TABLE " + constraint + "'WATER_MARK' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'TYPE' TEXT," + // 3: type
                "'CONTENT' TEXT," + // 4: content
                "'FONT_SIZE' TEXT," + // 5: fontSize
                "'FONT_COLOR' TEXT," + // 6: fontColor
                "'TRANSPARENT' TEXT," + // 7: transparent
                "'LOCATED' TEXT," + // 8: located
                "'USING' TEXT);"); // 9: using
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw; a successful drop loses every
        // stored watermark.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WATER_MARK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WaterMark entity) {
        // Needed because the compiled statement is shared between calls: skipped null fields keep
        // NULL only because the old bindings are cleared here.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound for a null id is what lets an insert receive a generated
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows the same rule, so an entity with only content set stores NULL
        // in the other text columns, and readEntity gives those fields back as null.
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String fontSize = entity.getFontSize();
        if (fontSize != null) {
            stmt.bindString(6, fontSize);
        }
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(7, fontColor);
        }
 
        String transparent = entity.getTransparent();
        if (transparent != null) {
            stmt.bindString(8, transparent);
        }
 
        String located = entity.getLocated();
        if (located != null) {
            stmt.bindString(9, located);
        }
 
        String using = entity.getUsing();
        if (using != null) {
            stmt.bindString(10, using);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; offset is the position of this entity's first column in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WaterMark readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull so that a NULL _id yields null rather than a 0 from
        // getLong, and NULL text columns yield null fields.
        WaterMark entity = new WaterMark( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fontSize
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fontColor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // transparent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // located
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // using
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WaterMark entity, int offset) {
        // Refreshes an existing instance from the row, overwriting all ten fields, including
        // setting them to null where the row has NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFontSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFontColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTransparent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocated(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUsing(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WaterMark entity, long rowId) {
        // Writes the row id SQLite assigned into the entity and returns it as the key, so an
        // inserted WaterMark can be updated or deleted afterwards through the same object.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WaterMark entity) {
        // Returns null for a null entity and for one not yet inserted; neither case throws.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao update and refresh WaterMark rows in place.
        return true;
    }
    
}
