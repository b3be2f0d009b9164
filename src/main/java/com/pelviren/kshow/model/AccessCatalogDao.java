/*
 * Maps AccessCatalog entities to the ACCESS_CATALOG SQLite table for greenDAO. The Properties give
 * each field's column index and column name. createTable and dropTable manage the table,
 * bindValues writes an entity into an insert or update statement, and the two readEntity methods
 * rebuild an entity from a cursor row. All of them go by position, so the column order 0 to 5 must
 * stay the same in each.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ACCESS_CATALOG.
*/
public class AccessCatalogDao extends AbstractDao<AccessCatalog, Long> {

    /**
     * Table name, which must match the quoted name in the SQL below.
     */
    public static final String TABLENAME = "ACCESS_CATALOG";

    /**
     * Properties of entity AccessCatalog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id maps to _id, the key column, which is an AUTOINCREMENT integer.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property FId = new Property(3, String.class, "fId", false, "F_ID");
        public final static Property Priority = new Property(4, String.class, "priority", false, "PRIORITY");
        public final static Property LId = new Property(5, String.class, "lId", false, "L_ID");
    };


    public AccessCatalogDao(DaoConfig config) {
        super(config);
    }
    
    public AccessCatalogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the cursor offsets in
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'ACCESS_CATALOG' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'NAME' TEXT," + // 2: name
                "'F_ID' TEXT," + // 3: fId
                "'PRIORITY' TEXT," + // 4: priority
                "'L_ID' TEXT);"); // 5: lId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACCESS_CATALOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AccessCatalog entity) {
        // Clears earlier bindings first, so a field skipped below as null binds as NULL and not as
        // a value left from an earlier entity.
        stmt.clearBindings();
 
        // SQL parameters count from 1, so column n is bound at n + 1. A null id leaves the key
        // unbound, and SQLite then assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String fId = entity.getFId();
        if (fId != null) {
            stmt.bindString(4, fId);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(5, priority);
        }
 
        String lId = entity.getLId();
        if (lId != null) {
            stmt.bindString(6, lId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so a query that selects other
        // columns first can still read it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccessCatalog readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field, not 0 or an empty string.
        AccessCatalog entity = new AccessCatalog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // priority
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // lId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccessCatalog entity, int offset) {
        // Refills an existing entity in place, using the same column mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPriority(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AccessCatalog entity, long rowId) {
        // After an insert, the new row id becomes the entity's id, so later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AccessCatalog entity) {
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
        // Returning true lets greenDAO update and refresh existing rows of this entity.
        return true;
    }
    
}
