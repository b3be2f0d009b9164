/*
 * Maps ColorSetting objects to the eight-column COLOR_SETTING SQLite table by filling in the hooks
 * of greenDAO's AbstractDao. createTable and dropTable manage the schema, and bindValues copies an
 * entity into a prepared statement for insert or update. updateKeyAfterInsert writes the new row
 * id back, and the readEntity methods turn cursor rows into new or existing entities. The column
 * order is repeated in the CREATE TABLE list, the Properties ordinals, the bind indices and the
 * cursor offsets, so these must change together.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COLOR_SETTING.
*/
public class ColorSettingDao extends AbstractDao<ColorSetting, Long> {

    /**
     * The SQL strings below repeat 'COLOR_SETTING' literally instead of using this constant.
     */
    public static final String TABLENAME = "COLOR_SETTING";

    /**
     * Properties of entity ColorSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; Id alone
         * is the key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Pid = new Property(3, String.class, "pid", false, "PID");
        public final static Property ColorId = new Property(4, String.class, "colorId", false, "COLOR_ID");
        public final static Property ThumbUrl = new Property(5, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(6, String.class, "fileUrl", false, "FILE_URL");
        /**
         * Highest ordinal, 7: bound at index 8 and read at offset + 7.
         */
        public final static Property IsChanging = new Property(7, String.class, "isChanging", false, "IS_CHANGING");
    };


    /**
     * Hands the DaoConfig to AbstractDao unchanged; the second form also passes a DaoSession.
     */
    public ColorSettingDao(DaoConfig config) {
        super(config);
    }
    
    public ColorSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True produces CREATE TABLE IF NOT EXISTS 'COLOR_SETTING' (...), which leaves an existing
        // table and its rows untouched; false fails if it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COLOR_SETTING' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'PID' TEXT," + // 3: pid
                "'COLOR_ID' TEXT," + // 4: colorId
                "'THUMB_URL' TEXT," + // 5: thumbUrl
                "'FILE_URL' TEXT," + // 6: fileUrl
                "'IS_CHANGING' TEXT);"); // 7: isChanging
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COLOR_SETTING'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ColorSetting entity) {
        // The statement is reused and null fields are skipped below, so clearing first is what
        // makes a null field store NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // One-based index, ordinal plus one; a null id leaves NULL, so SQLite assigns a fresh
            // AUTOINCREMENT row id.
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
 
        String colorId = entity.getColorId();
        if (colorId != null) {
            stmt.bindString(5, colorId);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(6, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }
 
        String isChanging = entity.getIsChanging();
        if (isChanging != null) {
            // Example: an entity with isChanging "1" binds "1" at index 8; with null it stays NULL
            // and reads back as null.
            stmt.bindString(8, isChanging);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column gives null rather than the 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ColorSetting readEntity(Cursor cursor, int offset) {
        // offset is the column holding id, and the other seven fields follow in order; at offset 0
        // isChanging comes from column 7, at offset 3 from column 10.
        ColorSetting entity = new ColorSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // colorId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // isChanging
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColorSetting entity, int offset) {
        // Refreshes the given entity in place, replacing all eight fields, including nulling those
        // whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColorId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsChanging(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ColorSetting entity, long rowId) {
        // Stores the assigned row id on the inserted entity, so it carries its key for later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ColorSetting entity) {
        // Null both for a null entity and for one never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports true; ColorSetting exposes setters for every column, which the in-place
        // readEntity and updateKeyAfterInsert use.
        return true;
    }
    
}
