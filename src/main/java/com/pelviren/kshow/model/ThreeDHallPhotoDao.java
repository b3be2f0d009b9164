/*
 * Maps ThreeDHallPhoto objects to the THREE_DHALL_PHOTO SQLite table for greenDAO's AbstractDao,
 * using the same layout as ThreeDHallDao but with three columns. Property ordinals, table columns,
 * cursor offsets and bind indices minus one must stay aligned, so adding a field means editing all
 * of them. Inserts bind the entity and then write the assigned row id back; loads rebuild or
 * refresh entities from a cursor.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table THREE_DHALL_PHOTO.
*/
public class ThreeDHallPhotoDao extends AbstractDao<ThreeDHallPhoto, Long> {

    public static final String TABLENAME = "THREE_DHALL_PHOTO";

    /**
     * Properties of entity ThreeDHallPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property File_url = new Property(2, String.class, "file_url", false, "FILE_URL");
    };


    public ThreeDHallPhotoDao(DaoConfig config) {
        super(config);
    }
    
    public ThreeDHallPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SID is plain TEXT with no foreign key, so the table itself does not require a matching
        // THREE_DHALL row.
        db.execSQL("CREATE TABLE " + constraint + "'THREE_DHALL_PHOTO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'FILE_URL' TEXT);"); // 2: file_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'THREE_DHALL_PHOTO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ThreeDHallPhoto entity) {
        // Clearing first is what turns a null sid or file_url into SQL NULL, since null fields are
        // skipped below rather than bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            // file_url has ordinal 2, so it binds to parameter 3.
            stmt.bindString(3, file_url);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ThreeDHallPhoto readEntity(Cursor cursor, int offset) {
        // Reads columns at offset plus ordinal; with offset 0 these are columns 0, 1 and 2, in the
        // order of the constructor's parameters.
        ThreeDHallPhoto entity = new ThreeDHallPhoto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // file_url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ThreeDHallPhoto entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFile_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ThreeDHallPhoto entity, long rowId) {
        // rowId comes from SQLite after the insert, and storing it makes the entity's key match
        // its new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ThreeDHallPhoto entity) {
        // Returns null both for a null entity and for one not yet inserted, whose id is still
        // null.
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
