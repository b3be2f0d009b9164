/*
 * Maps ColorCatalog objects to the COLOR_CATALOG SQLite table by filling in the hooks of
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, and bindValues copies an
 * entity into a prepared statement for insert or update. updateKeyAfterInsert writes the new row
 * id back, and the readEntity methods turn cursor rows into entities. Four places share one column
 * order and must change together: the CREATE TABLE list, the Properties ordinals, the bind indices
 * (ordinal plus one) and the cursor offsets.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COLOR_CATALOG.
*/
public class ColorCatalogDao extends AbstractDao<ColorCatalog, Long> {

    /**
     * The SQL below spells the table name literally rather than using this constant, so a rename
     * must touch all three.
     */
    public static final String TABLENAME = "COLOR_CATALOG";

    /**
     * Properties of entity ColorCatalog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Fid = new Property(4, String.class, "fid", false, "FID");
    };


    public ColorCatalogDao(DaoConfig config) {
        super(config);
    }
    
    public ColorCatalogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS 'COLOR_CATALOG' (...), so
        // repeating it on an existing schema does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "'COLOR_CATALOG' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'NAME' TEXT," + // 3: name
                "'FID' TEXT);"); // 4: fid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COLOR_CATALOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ColorCatalog entity) {
        // The statement is reused across entities, and null fields are skipped below, so without
        // this clear a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are one-based, one above each Properties ordinal; an unbound null id
            // inserts NULL into the AUTOINCREMENT key, so SQLite picks a fresh row id.
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(5, fid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the id column is NULL, so an absent key is not mistaken
        // for row 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ColorCatalog readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding id, with the other fields in the next four columns;
        // at offset 0 fid comes from column 4, at offset 5 from column 9.
        ColorCatalog entity = new ColorCatalog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // fid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColorCatalog entity, int offset) {
        // Overwrites every field of the given entity, including setting fields to null where the
        // row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ColorCatalog entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity passed to insert carries its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ColorCatalog entity) {
        // Gives null both for a null entity and for one never inserted, whose id is still null.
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
