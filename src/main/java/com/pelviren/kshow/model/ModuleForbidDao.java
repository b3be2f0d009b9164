/*
 * Maps ModuleForbid beans to the MODULE_FORBID table for greenDAO's AbstractDao. The table has
 * three columns: the auto-incrementing _id and the nullable TEXT columns FID and MID. bindValues
 * writes an entity into an insert or update statement, readEntity and readKey decode a cursor row,
 * and updateKeyAfterInsert and getKey keep the entity's id tied to its row. The Properties
 * ordinals, CREATE TABLE order, bind slots minus one and cursor offsets must stay in step.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MODULE_FORBID.
*/
public class ModuleForbidDao extends AbstractDao<ModuleForbid, Long> {

    public static final String TABLENAME = "MODULE_FORBID";

    /**
     * Properties of entity ModuleForbid.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is also the key's cursor offset. The true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fid = new Property(1, String.class, "fid", false, "FID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
    };


    public ModuleForbidDao(DaoConfig config) {
        super(config);
    }
    
    public ModuleForbidDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FID and MID have no NOT NULL or UNIQUE constraint, so the same pair can be stored more
        // than once and either value can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MODULE_FORBID' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'FID' TEXT," + // 1: fid
                "'MID' TEXT);"); // 2: mid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MODULE_FORBID'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ModuleForbid entity) {
        // Null fields are skipped, not bound, so clearing first stops a previous entity's fid or
        // mid from being written for this one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 as NULL, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            // The slot number is the Properties ordinal plus one: fid has ordinal 1 and uses slot
            // 2, and mid uses slot 3.
            stmt.bindString(2, fid);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(3, mid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor; when 2 columns come before it,
        // the key is at 2 and mid is at 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ModuleForbid readEntity(Cursor cursor, int offset) {
        // isNull turns SQL NULL into a Java null for all three columns, instead of 0 for the key.
        ModuleForbid entity = new ModuleForbid( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // mid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ModuleForbid entity, int offset) {
        // Replaces all three fields of an existing instance in place with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ModuleForbid entity, long rowId) {
        // Writes the returned row id into the entity, so the object knows its key right after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ModuleForbid entity) {
        // Returns null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true; ModuleForbid has setters for every column, which the in-place readEntity
        // and updateKeyAfterInsert use.
        return true;
    }
    
}
