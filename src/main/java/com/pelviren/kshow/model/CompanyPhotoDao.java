/*
 * Persists CompanyPhoto objects in the COMPANY_PHOTO table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, and bindValues writes an entity's nine fields into
 * an insert or update statement. readKey and the two readEntity methods rebuild entities from a
 * cursor row starting at a given offset, and updateKeyAfterInsert puts the assigned row id back on
 * the entity. The column order id, sid, userName, type, fileUrl, thumbUrl, name, brandName, cid is
 * shared by the Properties ordinals, the CREATE TABLE text, the bind indices and the cursor
 * offsets.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COMPANY_PHOTO.
*/
public class CompanyPhotoDao extends AbstractDao<CompanyPhoto, Long> {

    public static final String TABLENAME = "COMPANY_PHOTO";

    /**
     * Properties of entity CompanyPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ThumbUrl = new Property(5, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property BrandName = new Property(7, String.class, "brandName", false, "BRAND_NAME");
        /**
         * Cid comes last at ordinal 8, so it binds at index 9 and is read at offset + 8. A new
         * column must take ordinal 9 and be added to the table, bindValues and both readEntity
         * methods together.
         */
        public final static Property Cid = new Property(8, String.class, "cid", false, "CID");
    };


    public CompanyPhotoDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is unconstrained TEXT, so duplicates and NULLs are stored as
        // given.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_PHOTO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'TYPE' TEXT," + // 3: type
                "'FILE_URL' TEXT," + // 4: fileUrl
                "'THUMB_URL' TEXT," + // 5: thumbUrl
                "'NAME' TEXT," + // 6: name
                "'BRAND_NAME' TEXT," + // 7: brandName
                "'CID' TEXT);"); // 8: cid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_PHOTO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyPhoto entity) {
        // Null fields skipped below stay unbound after this clear, which SQLite treats as NULL, so
        // no value carries over from a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving _id unbound for a null id lets AUTOINCREMENT choose the row id; a non-null
            // id is written as given.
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
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(6, thumbUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(8, brandName);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            // Index 9 is one past cid's ordinal 8, following the 1-based parameter numbering used
            // throughout this method.
            stmt.bindString(9, cid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyPhoto readEntity(Cursor cursor, int offset) {
        // Uses the nine-argument constructor so cid is filled. Columns offset through offset + 8
        // map positionally, for example offset + 4 to fileUrl, and each NULL becomes null.
        CompanyPhoto entity = new CompanyPhoto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brandName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // cid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyPhoto entity, int offset) {
        // Replaces all nine fields of an existing object, nulls included, leaving none of its
        // earlier values behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBrandName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyPhoto entity, long rowId) {
        // rowId becomes the entity's id, so later calls by key reach the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyPhoto entity) {
        // Returns null both for a null entity and for one never inserted.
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
