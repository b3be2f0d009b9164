/*
 * Maps LocalOrder objects to the LOCAL_ORDER table, whose only column is the autoincrement _id,
 * for greenDAO's AbstractDao. Inserting a LocalOrder with a null id creates a new row and
 * updateKeyAfterInsert hands the generated number back, so each such insert yields a fresh key.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table LOCAL_ORDER.
*/
public class LocalOrderDao extends AbstractDao<LocalOrder, Long> {

    public static final String TABLENAME = "LOCAL_ORDER";

    /**
     * Properties of entity LocalOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };


    public LocalOrderDao(DaoConfig config) {
        super(config);
    }
    
    public LocalOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, so keys only grow.
        db.execSQL("CREATE TABLE " + constraint + "'LOCAL_ORDER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_ORDER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalOrder entity) {
        // If id is null nothing is bound and the single parameter stays NULL, so SQLite picks the
        // key; a set id inserts that exact key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalOrder readEntity(Cursor cursor, int offset) {
        // Only column offset+0 is read; NULL gives a LocalOrder with a null id.
        LocalOrder entity = new LocalOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalOrder entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LocalOrder entity, long rowId) {
        // Sets the generated key on the entity, e.g. rowId 5 makes getId() return 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocalOrder entity) {
        // Null for a null entity as well as for an unsaved one.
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
