/*
 * Maps CasePhoto objects to the six-column CASE_PHOTO table on top of greenDAO's AbstractDao. The
 * Properties ordinals, the createTable column order, the bindValues indexes (ordinal plus one) and
 * the cursor positions (offset plus ordinal) share one order, so they must change together. All
 * columns except _id are nullable TEXT; a null field is left unbound on insert and read back as
 * null. AbstractDao calls bindValues then updateKeyAfterInsert when inserting, and readKey and
 * readEntity when building objects from a query cursor.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CASE_PHOTO.
*/
public class CasePhotoDao extends AbstractDao<CasePhoto, Long> {

    public static final String TABLENAME = "CASE_PHOTO";

    /**
     * Properties of entity CasePhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        /**
         * CID is a plain TEXT column with no foreign-key constraint in createTable, so nothing in
         * the schema ties a photo to another table's row.
         */
        public final static Property Cid = new Property(3, String.class, "cid", false, "CID");
        public final static Property ThumbUrl = new Property(4, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(5, String.class, "fileUrl", false, "FILE_URL");
    };


    public CasePhotoDao(DaoConfig config) {
        super(config);
    }
    
    public CasePhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement is plain CREATE TABLE, which makes execSQL throw if
        // CASE_PHOTO already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CASE_PHOTO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'CID' TEXT," + // 3: cid
                "'THUMB_URL' TEXT," + // 4: thumbUrl
                "'FILE_URL' TEXT);"); // 5: fileUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the drop is skipped silently when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CASE_PHOTO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CasePhoto entity) {
        // Clearing first makes each skipped null field bind as NULL instead of a value left over
        // from a previous call on this statement.
        stmt.clearBindings();
 
        // A null id leaves the key unbound, so SQLite assigns one on insert.
        Long id = entity.getId();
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
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(4, cid);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(5, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(6, fileUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key only: with offset 0 the key is column 0; with offset 6 it is column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CasePhoto readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns starting at offset into a new object via the six-argument
        // constructor.
        CasePhoto entity = new CasePhoto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // fileUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CasePhoto entity, int offset) {
        // Refreshes an existing object field by field, setting to null any field whose column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CasePhoto entity, long rowId) {
        // Copies the generated key into the entity, e.g. rowId 12 makes getId() return 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CasePhoto entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Entities are mutable, so AbstractDao may write keys and refreshed values into them.
        return true;
    }
    
}
