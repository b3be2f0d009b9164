/*
 * Maps GroupMaterialPrice objects to the four-column SQLite table GROUP_MATERIAL_PRICE for
 * greenDAO's AbstractDao. The base class calls bindValues when writing and readKey/readEntity when
 * loading. Column order is repeated in the Properties ordinals, createTable, the bind positions
 * and the cursor offsets, and all four must change together. _id is the autoincrement primary key
 * and entity key; the other three columns are TEXT.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table GROUP_MATERIAL_PRICE.
*/
public class GroupMaterialPriceDao extends AbstractDao<GroupMaterialPrice, Long> {

    public static final String TABLENAME = "GROUP_MATERIAL_PRICE";

    /**
     * Properties of entity GroupMaterialPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column positions; a property is bound at its ordinal plus one
         * and read at offset plus its ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Cids = new Property(2, String.class, "cids", false, "CIDS");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
    };


    public GroupMaterialPriceDao(DaoConfig config) {
        super(config);
    }
    
    public GroupMaterialPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS 'GROUP_MATERIAL_PRICE', which is
        // harmless when the table exists; false makes execSQL throw in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GROUP_MATERIAL_PRICE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'CIDS' TEXT," + // 2: cids
                "'PRICE' TEXT);"); // 3: price
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_MATERIAL_PRICE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupMaterialPrice entity) {
        // Resets all four parameters to NULL so that a field skipped below for being null is
        // stored as NULL, not as a leftover binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL and lets AUTOINCREMENT choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String cids = entity.getCids();
        if (cids != null) {
            stmt.bindString(3, cids);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, and NULL maps to null and not to 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupMaterialPrice readEntity(Cursor cursor, int offset) {
        // With offset 0 the four fields come from columns 0 to 3; with offset 2 they come from
        // columns 2 to 5.
        GroupMaterialPrice entity = new GroupMaterialPrice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cids
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // price
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupMaterialPrice entity, int offset) {
        // Overwrites all four fields of an existing object, setting null where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCids(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupMaterialPrice entity, long rowId) {
        // The row id SQLite returns becomes the entity's id and the key the base class uses for
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupMaterialPrice entity) {
        // Null for a null entity, and also for one whose id has not been assigned by an insert.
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
