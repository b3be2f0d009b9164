/*
 * Maps OrderFormat objects to the ORDER_FORMAT table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, and bindValues turns an entity into statement parameters.
 * readKey and both readEntity methods turn a cursor row back into a key or an entity. All of them
 * share one column order, id at index 0 and user name at 1, and the bind parameters run one higher
 * than those indexes.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ORDER_FORMAT.
*/
public class OrderFormatDao extends AbstractDao<OrderFormat, Long> {

    public static final String TABLENAME = "ORDER_FORMAT";

    /**
     * Properties of entity OrderFormat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
    };


    public OrderFormatDao(DaoConfig config) {
        super(config);
    }
    
    public OrderFormatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false this statement fails if the table already exists; AUTOINCREMENT
        // lets SQLite choose the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "'ORDER_FORMAT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT);"); // 1: userName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ORDER_FORMAT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OrderFormat entity) {
        // Clearing first keeps values from an earlier use of the statement out of parameters that
        // are left unbound here, so a null user name is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns a new key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderFormat readEntity(Cursor cursor, int offset) {
        // Both columns are checked for NULL so that it comes back as Java null. The offset lets
        // the columns start mid-row: offset 3, for example, reads id from column 3 and userName
        // from column 4.
        OrderFormat entity = new OrderFormat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderFormat entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OrderFormat entity, long rowId) {
        // Stores the row id SQLite gave the new row, so the object can be updated or deleted by
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderFormat entity) {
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
