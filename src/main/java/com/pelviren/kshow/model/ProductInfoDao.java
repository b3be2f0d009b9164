/*
 * Maps ProductInfo objects to the PRODUCT_INFO SQLite table for the greenDAO AbstractDao base
 * class, which calls these hooks to insert, load, refresh and update rows. The five columns keep
 * one fixed order everywhere: Property ordinals 0 to 4, the CREATE TABLE list, bind parameters 1
 * to 5 and cursor columns offset to offset plus 4. A change to one place has to be made in all of
 * them. The _id column is the Long key, assigned by SQLite on insert and written back into the
 * entity.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table PRODUCT_INFO.
*/
public class ProductInfoDao extends AbstractDao<ProductInfo, Long> {

    public static final String TABLENAME = "PRODUCT_INFO";

    /**
     * Properties of entity ProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is both the cursor column relative to the offset and, plus one, the parameter
         * number in bindValues; DefaultCid at ordinal 4 binds to parameter 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Pid = new Property(2, String.class, "pid", false, "PID");
        public final static Property LabelId = new Property(3, String.class, "labelId", false, "LABEL_ID");
        public final static Property DefaultCid = new Property(4, String.class, "defaultCid", false, "DEFAULT_CID");
    };


    public ProductInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the table is created only if missing; with false an existing
        // PRODUCT_INFO table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PRODUCT_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'PID' TEXT," + // 2: pid
                "'LABEL_ID' TEXT," + // 3: labelId
                "'DEFAULT_CID' TEXT);"); // 4: defaultCid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true makes dropping an absent table a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductInfo entity) {
        // Clearing is required because the statement is reused: a null field is then simply left
        // unbound and stored as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound lets AUTOINCREMENT assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(3, pid);
        }
 
        String labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindString(4, labelId);
        }
 
        String defaultCid = entity.getDefaultCid();
        if (defaultCid != null) {
            stmt.bindString(5, defaultCid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, returning null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that NULL always becomes null.
        ProductInfo entity = new ProductInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // labelId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // defaultCid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductInfo entity, int offset) {
        // Refreshes an existing object in place, overwriting all five fields, including the id,
        // with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabelId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDefaultCid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProductInfo entity, long rowId) {
        // Stores the new row id in the entity so that getKey returns it from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductInfo entity) {
        // A null entity gives a null key instead of throwing.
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
