/*
 * Maps User objects to the USER SQLite table for greenDAO's AbstractDao, which calls these
 * overrides to create and drop the table, bind values for writes and rebuild or refresh entities
 * from cursors. Eighteen positions are kept aligned throughout: Property ordinal n, the n-th
 * column in CREATE TABLE, cursor column offset plus n and SQL parameter n plus one all refer to
 * the same field. Every non-key column is TEXT and is read with getString, so a misaligned index
 * does not fail; it quietly stores or loads a value in the wrong field.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table USER.
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name for this DAO. The SQL strings below repeat the name literally rather than reading
     * this constant, so a rename must change both.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are the ordinal, the Java type, the field name, the primary-key flag
         * and the column name; only Id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Brand = new Property(5, String.class, "brand", false, "BRAND");
        public final static Property ServerUrl = new Property(6, String.class, "serverUrl", false, "SERVER_URL");
        public final static Property Uid = new Property(7, String.class, "uid", false, "UID");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Fid = new Property(9, String.class, "fid", false, "FID");
        public final static Property Fuid = new Property(10, String.class, "fuid", false, "FUID");
        public final static Property Fname = new Property(11, String.class, "fname", false, "FNAME");
        public final static Property HasKey = new Property(12, String.class, "hasKey", false, "HAS_KEY");
        public final static Property PadId = new Property(13, String.class, "padId", false, "PAD_ID");
        public final static Property Libs = new Property(14, String.class, "libs", false, "LIBS");
        public final static Property Phone = new Property(15, String.class, "phone", false, "PHONE");
        public final static Property OrderType = new Property(16, String.class, "orderType", false, "ORDER_TYPE");
        /**
         * Ordinal 17 is the last, giving eighteen columns in all; a new field would take ordinal
         * 18 and bind index 19.
         */
        public final static Property EditProductPrice = new Property(17, String.class, "editProductPrice", false, "EDIT_PRODUCT_PRICE");
    };


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the CREATE is skipped when a USER table already exists, so repeated
        // calls do nothing; without it a second call makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so SQLite assigns ids that only grow and are not reused after
        // deletes. The other seventeen columns are TEXT with no NOT NULL, so any of them may hold
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'NAME' TEXT," + // 3: name
                "'PASSWORD' TEXT," + // 4: password
                "'BRAND' TEXT," + // 5: brand
                "'SERVER_URL' TEXT," + // 6: serverUrl
                "'UID' TEXT," + // 7: uid
                "'TYPE' TEXT," + // 8: type
                "'FID' TEXT," + // 9: fid
                "'FUID' TEXT," + // 10: fuid
                "'FNAME' TEXT," + // 11: fname
                "'HAS_KEY' TEXT," + // 12: hasKey
                "'PAD_ID' TEXT," + // 13: padId
                "'LIBS' TEXT," + // 14: libs
                "'PHONE' TEXT," + // 15: phone
                "'ORDER_TYPE' TEXT," + // 16: orderType
                "'EDIT_PRODUCT_PRICE' TEXT);"); // 17: editProductPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping an absent table does nothing; without it execSQL throws. Either
        // way, every stored user row is removed along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement is reused for many entities; clearing first makes each null field skipped
        // below end up as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so on insert SQLite generates the key; an id
            // that is set is written as given.
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            // Parameter index is ordinal plus one: sid has ordinal 1 and binds to 2, and
            // editProductPrice has ordinal 17 and binds to 18.
            stmt.bindString(2, sid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(6, brand);
        }
 
        String serverUrl = entity.getServerUrl();
        if (serverUrl != null) {
            stmt.bindString(7, serverUrl);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(8, uid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(10, fid);
        }
 
        String fuid = entity.getFuid();
        if (fuid != null) {
            stmt.bindString(11, fuid);
        }
 
        String fname = entity.getFname();
        if (fname != null) {
            stmt.bindString(12, fname);
        }
 
        String hasKey = entity.getHasKey();
        if (hasKey != null) {
            stmt.bindString(13, hasKey);
        }
 
        String padId = entity.getPadId();
        if (padId != null) {
            stmt.bindString(14, padId);
        }
 
        String libs = entity.getLibs();
        if (libs != null) {
            stmt.bindString(15, libs);
        }
 
        String phone = entity.getPhone();
        // As with every String field, an empty string is bound as text, not NULL; only null
        // becomes NULL.
        if (phone != null) {
            stmt.bindString(16, phone);
        }
 
        String orderType = entity.getOrderType();
        if (orderType != null) {
            stmt.bindString(17, orderType);
        }
 
        String editProductPrice = entity.getEditProductPrice();
        if (editProductPrice != null) {
            stmt.bindString(18, editProductPrice);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at column offset and returns null for a NULL _id rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a new User from eighteen columns starting at offset; with offset 5, phone
        // (ordinal 15) is read from column 20. Every column is checked with isNull first, so a
        // NULL stays null instead of becoming a default value.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brand
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // serverUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // uid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fuid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fname
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hasKey
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // padId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // libs
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // phone
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // orderType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // editProductPrice
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refresh path for an existing instance: every field is overwritten, nulls included, so no
        // value from before the refresh survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrand(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServerUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // type is TEXT here, unlike the INTEGER TYPE column of THREE_DHALL, so it is read with
        // getString.
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFuid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHasKey(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPadId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLibs(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPhone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOrderType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEditProductPrice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so a User inserted with a null id can
        // then be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // Null-safe: a null entity and one not yet inserted both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True because User has setters, which the in-place readEntity overload relies on.
        return true;
    }
    
}
