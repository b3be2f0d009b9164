/*
 * Maps ThreeDHall objects to the THREE_DHALL SQLite table for greenDAO's AbstractDao, which calls
 * these overrides when it saves, loads and refreshes rows. Positions are fixed across the class: a
 * Property ordinal, the CREATE TABLE column, the cursor offset and the bind index minus one all
 * refer to the same field, so a new field needs all four changed together. Writes go through
 * bindValues, and after an insert updateKeyAfterInsert stores the new row id back in the entity.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table THREE_DHALL.
*/
public class ThreeDHallDao extends AbstractDao<ThreeDHall, Long> {

    public static final String TABLENAME = "THREE_DHALL";

    /**
     * Properties of entity ThreeDHall.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag tie id to the _id column, which makes _id the key
         * column for this DAO.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
    };


    public ThreeDHallDao(DaoConfig config) {
        super(config);
    }
    
    public ThreeDHallDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Leaving _id NULL on insert lets SQLite's AUTOINCREMENT pick the next id, and ids from
        // deleted rows are not given out again.
        db.execSQL("CREATE TABLE " + constraint + "'THREE_DHALL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'TYPE' INTEGER," + // 3: type
                "'URL' TEXT);"); // 4: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'THREE_DHALL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ThreeDHall entity) {
        // The statement is reused between entities, so clearing first makes every null field
        // skipped below go in as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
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
 
        Integer type = entity.getType();
        if (type != null) {
            // Bind index is the ordinal plus one: type has ordinal 3, so it goes to parameter 4,
            // and the Integer is widened to long for binding.
            stmt.bindLong(4, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ThreeDHall readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal, so with offset 2 the url comes from
        // column 6. isNull is checked first so that a NULL column yields null rather than a
        // default value.
        ThreeDHall entity = new ThreeDHall( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ThreeDHall entity, int offset) {
        // Overwrites every field of an existing instance in place, nulls included, so a refresh
        // leaves no stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ThreeDHall entity, long rowId) {
        // Copies SQLite's row id into the entity so that later updates and deletes by key reach
        // the row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ThreeDHall entity) {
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
