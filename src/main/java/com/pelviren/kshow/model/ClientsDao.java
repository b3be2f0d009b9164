/*
 * Maps Clients objects to the CLIENTS SQLite table, thirteen columns wide, for greenDAO's
 * AbstractDao. The base class calls bindValues to fill insert and update statements, readEntity to
 * build or refill objects from cursor rows, and updateKeyAfterInsert to copy the generated key
 * back after an insert. Every read and bind here is positional: column n of createTable,
 * Properties ordinal n, cursor column offset + n and bind index n + 1 all refer to one field.
 * Adding or moving a field means changing createTable, Properties, bindValues and both readEntity
 * methods together, or values land in the wrong column.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CLIENTS.
*/
public class ClientsDao extends AbstractDao<Clients, Long> {

    public static final String TABLENAME = "CLIENTS";

    /**
     * Properties of entity Clients.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag is the primary key; the twelve value properties follow in
         * table order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        /**
         * Despite their names, isStart, hasKey and loginTimes are typed as String here and stored
         * in TEXT columns, so queries on them compare text values.
         */
        public final static Property IsStart = new Property(7, String.class, "isStart", false, "IS_START");
        public final static Property Brand = new Property(8, String.class, "brand", false, "BRAND");
        public final static Property Libs = new Property(9, String.class, "libs", false, "LIBS");
        public final static Property LibRight = new Property(10, String.class, "libRight", false, "LIB_RIGHT");
        public final static Property LoginTimes = new Property(11, String.class, "loginTimes", false, "LOGIN_TIMES");
        /**
         * The last ordinal is 12, which gives the thirteen columns that bindValues and readEntity
         * walk through.
         */
        public final static Property HasKey = new Property(12, String.class, "hasKey", false, "HAS_KEY");
    };


    public ClientsDao(DaoConfig config) {
        super(config);
    }
    
    public ClientsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The constraint string ends in a space so it joins cleanly with the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a type other than TEXT, so every value column accepts any string and SQL
        // comparisons on them are lexical; for example, "10" sorts before "9".
        db.execSQL("CREATE TABLE " + constraint + "'CLIENTS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'PASSWORD' TEXT," + // 3: password
                "'NAME' TEXT," + // 4: name
                "'PHONE' TEXT," + // 5: phone
                "'CITY' TEXT," + // 6: city
                "'IS_START' TEXT," + // 7: isStart
                "'BRAND' TEXT," + // 8: brand
                "'LIBS' TEXT," + // 9: libs
                "'LIB_RIGHT' TEXT," + // 10: libRight
                "'LOGIN_TIMES' TEXT," + // 11: loginTimes
                "'HAS_KEY' TEXT);"); // 12: hasKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false and the table is missing, execSQL throws instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLIENTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Clients entity) {
        // The statement is shared between calls. Without clearing it, a field that is null here
        // would keep the previous entity's value, since null fields are never bound below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite assigns the next AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            // Bind indexes are one-based, so sid, with ordinal 1, goes to position 2.
            stmt.bindString(2, sid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String isStart = entity.getIsStart();
        if (isStart != null) {
            stmt.bindString(8, isStart);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(9, brand);
        }
 
        String libs = entity.getLibs();
        if (libs != null) {
            stmt.bindString(10, libs);
        }
 
        String libRight = entity.getLibRight();
        if (libRight != null) {
            stmt.bindString(11, libRight);
        }
 
        String loginTimes = entity.getLoginTimes();
        if (loginTimes != null) {
            stmt.bindString(12, loginTimes);
        }
 
        String hasKey = entity.getHasKey();
        if (hasKey != null) {
            // The last field binds at index 13, matching the thirteenth column of the table.
            stmt.bindString(13, hasKey);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, which is the first column of this entity's block starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Clients readEntity(Cursor cursor, int offset) {
        // offset lets this entity's thirteen columns sit anywhere in a wider row; with offset 3,
        // id is column 3 and hasKey column 15. Each NULL column becomes a null field rather than
        // an empty string or 0.
        Clients entity = new Clients( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isStart
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // brand
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // libs
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // libRight
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // loginTimes
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // hasKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Clients entity, int offset) {
        // Refills an existing instance from the row, overwriting all thirteen fields and setting
        // null for NULL columns, so no earlier value is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsStart(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBrand(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLibs(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLibRight(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLoginTimes(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHasKey(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Clients entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the row id is the _id value, so the entity now carries
        // the key that later updates and deletes use.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Clients entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows stored client rows to be updated after they are inserted.
        return true;
    }
    
}
