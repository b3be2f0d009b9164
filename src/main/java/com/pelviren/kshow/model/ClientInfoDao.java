/*
 * Maps ClientInfo objects to the CLIENT_INFO SQLite table for greenDAO's AbstractDao, which calls
 * bindValues when writing, readEntity when reading cursor rows, and updateKeyAfterInsert after an
 * insert. The table has only the _id column, so inserting an entity with a null id adds a row
 * holding nothing but a new AUTOINCREMENT key.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CLIENT_INFO.
*/
public class ClientInfoDao extends AbstractDao<ClientInfo, Long> {

    public static final String TABLENAME = "CLIENT_INFO";

    /**
     * Properties of entity ClientInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property, ordinal 0, is the primary key in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };


    public ClientInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ClientInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing keys of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'CLIENT_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLIENT_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClientInfo entity) {
        // Clearing the shared statement makes an unbound id go in as NULL rather than as an
        // earlier entity's key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset, the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClientInfo readEntity(Cursor cursor, int offset) {
        // A NULL key column yields an entity with a null id.
        ClientInfo entity = new ClientInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClientInfo entity, int offset) {
        // Refills the given instance's id from the cursor, with null for a NULL column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ClientInfo entity, long rowId) {
        // Stores the generated key on the entity so later operations by key find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClientInfo entity) {
        // Returns null for a null entity instead of throwing.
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
