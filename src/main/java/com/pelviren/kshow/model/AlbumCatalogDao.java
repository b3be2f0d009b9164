/*
 * Maps AlbumCatalog objects to the ALBUM_CATALOG SQLite table for greenDAO's AbstractDao, which
 * runs all queries and writes and uses these methods to move values between entities, statements
 * and cursors. On insert, bindValues binds the entity and updateKeyAfterInsert then gives it its
 * row id. On read, readKey and readEntity take columns starting from an offset. Adding a column
 * means changing Properties, createTable, bindValues and both readEntity methods together.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ALBUM_CATALOG.
*/
public class AlbumCatalogDao extends AbstractDao<AlbumCatalog, Long> {

    /**
     * Same name as in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "ALBUM_CATALOG";

    /**
     * Properties of entity AlbumCatalog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Positions 0 to 4 are both the Properties ordinals and the cursor columns after the
         * offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Aid = new Property(2, String.class, "aid", false, "AID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property StartPage = new Property(4, String.class, "startPage", false, "START_PAGE");
    };


    public AlbumCatalogDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumCatalogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Empty unless ifNotExists is true, giving CREATE TABLE 'ALBUM_CATALOG' with no guard.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ALBUM_CATALOG' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'AID' TEXT," + // 2: aid
                "'NAME' TEXT," + // 3: name
                "'START_PAGE' TEXT);"); // 4: startPage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALBUM_CATALOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AlbumCatalog entity) {
        // Clears values left from the previous use of this reused statement, so skipped nulls bind
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound when null, so the autoincrement key gets a fresh value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(3, aid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String startPage = entity.getStartPage();
        if (startPage != null) {
            // Bind index 5 is the last parameter, matching START_PAGE at ordinal 4.
            stmt.bindString(5, startPage);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL maps to null; otherwise the id is read as a long from the column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlbumCatalog readEntity(Cursor cursor, int offset) {
        // For offset 2, id comes from column 2 and startPage from column 6.
        AlbumCatalog entity = new AlbumCatalog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // aid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // startPage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlbumCatalog entity, int offset) {
        // Refills an existing entity rather than allocating one; every field is overwritten, and
        // NULL columns set null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartPage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AlbumCatalog entity, long rowId) {
        // Stores the SQLite row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlbumCatalog entity) {
        // Returns null for a null entity and for one without an id yet.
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
