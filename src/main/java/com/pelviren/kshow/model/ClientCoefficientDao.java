/*
 * Maps ClientCoefficient objects to the CLIENT_COEFFICIENT SQLite table for greenDAO's
 * AbstractDao. That base class drives the overrides: bindValues fills insert and update
 * statements, readEntity turns each cursor row into an object, and updateKeyAfterInsert stores the
 * generated key. createTable fixes the column order that Properties, bindValues and both
 * readEntity methods depend on. Adding or moving a column means changing all of them together.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CLIENT_COEFFICIENT.
*/
public class ClientCoefficientDao extends AbstractDao<ClientCoefficient, Long> {

    public static final String TABLENAME = "CLIENT_COEFFICIENT";

    /**
     * Properties of entity ClientCoefficient.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        /**
         * The Java property name keeps its underscore, while the column is CLIENT_ID, so queries
         * must use this constant rather than a guessed name.
         */
        public final static Property Client_id = new Property(2, String.class, "client_id", false, "CLIENT_ID");
        public final static Property Coefficient = new Property(3, String.class, "coefficient", false, "COEFFICIENT");
    };


    public ClientCoefficientDao(DaoConfig config) {
        super(config);
    }
    
    public ClientCoefficientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS
        // 'CLIENT_COEFFICIENT' (...", which makes repeated schema setup harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COEFFICIENT is TEXT like the other values, so arithmetic or numeric ordering on it in
        // SQL works on strings, not numbers.
        db.execSQL("CREATE TABLE " + constraint + "'CLIENT_COEFFICIENT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'CLIENT_ID' TEXT," + // 2: client_id
                "'COEFFICIENT' TEXT);"); // 3: coefficient
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLIENT_COEFFICIENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClientCoefficient entity) {
        // Clearing first matters because the statement is shared. Null fields are never bound
        // below, so they must fall back to SQL NULL instead of the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Binding positions are one-based while property ordinals are zero-based; for example, sid
        // has ordinal 1 and binds at 2.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String client_id = entity.getClient_id();
        if (client_id != null) {
            stmt.bindString(3, client_id);
        }
 
        String coefficient = entity.getCoefficient();
        if (coefficient != null) {
            stmt.bindString(4, coefficient);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the start of this entity's column block in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClientCoefficient readEntity(Cursor cursor, int offset) {
        // offset lets the same row hold several entities' columns; with offset 4, id is column 4
        // and coefficient column 7.
        ClientCoefficient entity = new ClientCoefficient( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // client_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // coefficient
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClientCoefficient entity, int offset) {
        // Reuses the given instance, setting each field from its column and nulling it where the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClient_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoefficient(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ClientCoefficient entity, long rowId) {
        // Writes the new row id back so the object can be updated or deleted by key afterward.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClientCoefficient entity) {
        // Null input gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Rows of this table may be updated in place after insertion.
        return true;
    }
    
}
