/*
 * Maps RoughHouseCatalog objects to the ROUGH_HOUSE_CATALOG table for greenDAO's AbstractDao,
 * which drives the queries and calls these hooks. The four columns _id, SID, NAME and PRIORITY
 * keep one order throughout. That order matches the Properties ordinals, the CREATE TABLE list,
 * the 1-based bind indices and the cursor offsets, so a new column must be added in each place. A
 * null id is left unbound on insert so SQLite assigns the key, which updateKeyAfterInsert then
 * copies back.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ROUGH_HOUSE_CATALOG.
*/
public class RoughHouseCatalogDao extends AbstractDao<RoughHouseCatalog, Long> {

    /**
     * The SQL below writes the name literally rather than using this constant.
     */
    public static final String TABLENAME = "ROUGH_HOUSE_CATALOG";

    /**
     * Properties of entity RoughHouseCatalog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key, stored in _id. Other properties bind
         * at their ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Priority = new Property(3, String.class, "priority", false, "PRIORITY");
    };


    public RoughHouseCatalogDao(DaoConfig config) {
        super(config);
    }
    
    public RoughHouseCatalogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every value column is TEXT, including PRIORITY, so each field is stored as the String
        // given. With ifNotExists true, an existing table is left untouched instead of causing an
        // error.
        db.execSQL("CREATE TABLE " + constraint + "'ROUGH_HOUSE_CATALOG' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'NAME' TEXT," + // 2: name
                "'PRIORITY' TEXT);"); // 3: priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROUGH_HOUSE_CATALOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RoughHouseCatalog entity) {
        // Sets every parameter back to NULL before the skips below, because the statement is
        // reused. Without this, a null name or priority would keep the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound makes it NULL, which lets SQLite assign the next AUTOINCREMENT key on
        // insert.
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
 
        String priority = entity.getPriority();
        if (priority != null) {
            // Example of the index rule: priority has ordinal 3 and binds at 4.
            stmt.bindString(4, priority);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and the key sits first. NULL
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RoughHouseCatalog readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 3 in constructor order, turning NULL into null. For
        // example, offset 4 reads the id from column 4 and priority from column 7.
        RoughHouseCatalog entity = new RoughHouseCatalog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoughHouseCatalog entity, int offset) {
        // Replaces all four fields of an existing entity, including with null for NULL columns, so
        // none of its earlier values remain.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriority(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RoughHouseCatalog entity, long rowId) {
        // The row id from the insert equals the _id key because _id is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RoughHouseCatalog entity) {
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
        return true;
    }
    
}
