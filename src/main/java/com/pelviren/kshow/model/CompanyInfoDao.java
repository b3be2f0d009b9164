/*
 * Persists CompanyInfo objects in the COMPANY_INFO table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues copies an entity's fifteen fields into a
 * prepared insert or update statement, and readKey and the two readEntity methods rebuild entities
 * from cursor rows. After an insert, updateKeyAfterInsert writes the generated row id back into
 * the entity so later updates and deletes address the same row. All of these rely on one column
 * order, _id first and FONT last, shared by the Properties ordinals, the CREATE TABLE text, the
 * bind indices and the cursor offsets.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COMPANY_INFO.
*/
public class CompanyInfoDao extends AbstractDao<CompanyInfo, Long> {

    public static final String TABLENAME = "COMPANY_INFO";

    /**
     * Properties of entity CompanyInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. It equals the cursor offset read
         * in readEntity and is one less than the bind index in bindValues, so UserName at ordinal
         * 1 is bound at index 2 and read at offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Sid = new Property(2, String.class, "sid", false, "SID");
        public final static Property CompanyName = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Brand = new Property(5, String.class, "brand", false, "BRAND");
        public final static Property Telephone = new Property(6, String.class, "telephone", false, "TELEPHONE");
        public final static Property Fax = new Property(7, String.class, "fax", false, "FAX");
        public final static Property Website = new Property(8, String.class, "website", false, "WEBSITE");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Wechat = new Property(10, String.class, "wechat", false, "WECHAT");
        public final static Property CompanyProfile = new Property(11, String.class, "companyProfile", false, "COMPANY_PROFILE");
        public final static Property BrandName = new Property(12, String.class, "brandName", false, "BRAND_NAME");
        public final static Property Color = new Property(13, String.class, "color", false, "COLOR");
        public final static Property Font = new Property(14, String.class, "font", false, "FONT");
    };


    public CompanyInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order and only _id has a constraint, so every text column
        // accepts NULL and duplicates, and two rows may hold the same company data under different
        // ids. Without IF NOT EXISTS, running this on an existing table makes execSQL throw.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'SID' TEXT," + // 2: sid
                "'COMPANY_NAME' TEXT," + // 3: companyName
                "'ADDRESS' TEXT," + // 4: address
                "'BRAND' TEXT," + // 5: brand
                "'TELEPHONE' TEXT," + // 6: telephone
                "'FAX' TEXT," + // 7: fax
                "'WEBSITE' TEXT," + // 8: website
                "'EMAIL' TEXT," + // 9: email
                "'WECHAT' TEXT," + // 10: wechat
                "'COMPANY_PROFILE' TEXT," + // 11: companyProfile
                "'BRAND_NAME' TEXT," + // 12: brandName
                "'COLOR' TEXT," + // 13: color
                "'FONT' TEXT);"); // 14: font
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; a successful drop
        // removes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyInfo entity) {
        // Clears values bound for a previous entity, so that a null field below, which is skipped,
        // reaches SQLite as NULL instead of an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT key picks a fresh row id, one
        // above the largest ever used in this table.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            // Bind indices are 1-based while Property ordinals are 0-based, hence index 2 for
            // userName at ordinal 1, and so on up to index 15 for font at ordinal 14.
            stmt.bindString(2, userName);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(3, sid);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(6, brand);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(7, telephone);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(8, fax);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(9, website);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(11, wechat);
        }
 
        String companyProfile = entity.getCompanyProfile();
        if (companyProfile != null) {
            stmt.bindString(12, companyProfile);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(13, brandName);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(14, color);
        }
 
        String font = entity.getFont();
        if (font != null) {
            stmt.bindString(15, font);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key is read
        // at offset + 0; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyInfo readEntity(Cursor cursor, int offset) {
        // Builds a new object from columns offset through offset + 14 in constructor order, so
        // with offset 0, column 3 fills companyName. Each NULL column becomes a null field rather
        // than an empty string, so callers must null-check any field before use.
        CompanyInfo entity = new CompanyInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brand
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // telephone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fax
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // website
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // wechat
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // companyProfile
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // brandName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // color
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // font
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyInfo entity, int offset) {
        // Overwrites every field of an existing object in place, writing null for NULL columns, so
        // values set on it before the call are lost; isEntityUpdateable returning true allows this
        // in-place refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrand(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTelephone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFax(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWebsite(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWechat(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCompanyProfile(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBrandName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setColor(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFont(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyInfo entity, long rowId) {
        // rowId is the value SQLite assigned to _id, so from here on the object and its row share
        // one key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyInfo entity) {
        // A null entity gives a null key instead of a NullPointerException; an unsaved entity also
        // gives null, because its id is still unset.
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
