/*
 * Maps BomPrice objects to the two-column BOM_PRICE SQLite table through the greenDAO AbstractDao
 * base class, keyed by the Long _id column. bindValues writes id and sid into statements, readKey
 * and the readEntity methods read them back from cursors, and all of them use the column order id,
 * sid that the Properties ordinals record.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table BOM_PRICE.
*/
public class BomPriceDao extends AbstractDao<BomPrice, Long> {

    /**
     * Must match the name used in the create and drop SQL.
     */
    public static final String TABLENAME = "BOM_PRICE";

    /**
     * Properties of entity BomPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor index: Sid has index 1, is bound at position 2 and is read
         * from offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
    };


    public BomPriceDao(DaoConfig config) {
        super(config);
    }
    
    public BomPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false, CREATE fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BOM_PRICE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT);"); // 1: sid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BOM_PRICE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BomPrice entity) {
        // A null sid is never bound, so this clear stops a reused statement from carrying over the
        // previous sid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound makes _id NULL, so SQLite assigns it on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BomPrice readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field on the new object.
        BomPrice entity = new BomPrice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // sid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BomPrice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BomPrice entity, long rowId) {
        // rowId is the _id SQLite assigned: a BomPrice stored as row 5 gets id 5, and 5 is
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BomPrice entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // BomPrice has setters for both columns, which the in-place readEntity and
        // updateKeyAfterInsert depend on.
        return true;
    }
    
}
