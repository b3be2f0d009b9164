/*
 * Maps LoginPhoto objects to rows of the SQLite table LOGIN_PHOTO for greenDAO's AbstractDao base
 * class. createTable and dropTable manage the schema. On insert or update, the base class fills a
 * reusable statement through bindValues, and after an insert it passes the new row id to
 * updateKeyAfterInsert. Query results come back through readKey and the two readEntity overloads.
 * Every part relies on one fixed column order: id, userName, brand, type, fileUrl, isDefault,
 * isDisplay, logoTxt.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table LOGIN_PHOTO.
*/
public class LoginPhotoDao extends AbstractDao<LoginPhoto, Long> {

    /**
     * Callers use this constant, but createTable and dropTable write the name into their SQL text
     * by hand, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "LOGIN_PHOTO";

    /**
     * Properties of entity LoginPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position. It must equal the cursor offset that
         * readEntity adds and be one less than the bind index in bindValues. Id is the only
         * property marked as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Brand = new Property(2, String.class, "brand", false, "BRAND");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property IsDefault = new Property(5, String.class, "isDefault", false, "IS_DEFAULT");
        public final static Property IsDisplay = new Property(6, String.class, "isDisplay", false, "IS_DISPLAY");
        public final static Property LogoTxt = new Property(7, String.class, "logoTxt", false, "LOGO_TXT");
    };


    public LoginPhotoDao(DaoConfig config) {
        super(config);
    }
    
    public LoginPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted name: true gives CREATE TABLE
        // IF NOT EXISTS 'LOGIN_PHOTO' (...), and false gives CREATE TABLE 'LOGIN_PHOTO' (...),
        // which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LOGIN_PHOTO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'BRAND' TEXT," + // 2: brand
                "'TYPE' TEXT," + // 3: type
                "'FILE_URL' TEXT," + // 4: fileUrl
                "'IS_DEFAULT' TEXT," + // 5: isDefault
                "'IS_DISPLAY' TEXT," + // 6: isDisplay
                "'LOGO_TXT' TEXT);"); // 7: logoTxt
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOGIN_PHOTO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoginPhoto entity) {
        // The statement is reused from one entity to the next, so clearing it first makes every
        // column skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves _id NULL, so AUTOINCREMENT picks a new key; a set id writes that exact
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(3, brand);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
 
        String isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindString(6, isDefault);
        }
 
        String isDisplay = entity.getIsDisplay();
        if (isDisplay != null) {
            stmt.bindString(7, isDisplay);
        }
 
        String logoTxt = entity.getLogoTxt();
        if (logoTxt != null) {
            stmt.bindString(8, logoTxt);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoginPhoto readEntity(Cursor cursor, int offset) {
        // offset is where this entity's eight columns start in the cursor row: offset 0 reads
        // columns 0 to 7, and offset 8 reads columns 8 to 15. The isNull checks keep a NULL _id as
        // null, where getLong would return 0.
        LoginPhoto entity = new LoginPhoto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isDefault
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isDisplay
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // logoTxt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoginPhoto entity, int offset) {
        // Fills an existing object from the same column layout and overwrites every field, so a
        // NULL column clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsDefault(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsDisplay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogoTxt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LoginPhoto entity, long rowId) {
        // rowId is the key SQLite assigned. For example, an insert with a null id that lands in
        // row 12 leaves getId() returning 12, so a later update or delete of the same object
        // targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LoginPhoto entity) {
        // A null entity gives a null key instead of throwing, and so does an entity that was never
        // inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true; the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity both depend on.
        return true;
    }
    
}
