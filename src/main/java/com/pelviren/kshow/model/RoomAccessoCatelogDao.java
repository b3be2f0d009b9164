/*
 * Connects RoomAccessoCatelog objects with the ROOM_ACCESSO_CATELOG table through greenDAO's
 * AbstractDao, which calls these methods to insert, update and load entities. A row is an
 * autoincrement _id plus four TEXT columns. bindValues writes them in order, readEntity reads them
 * back, and updateKeyAfterInsert stores the new row id in the entity. Property ordinals, CREATE
 * TABLE order, cursor offsets and bind indices all share one sequence, so any added column must
 * take the same position in each method.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ROOM_ACCESSO_CATELOG.
*/
public class RoomAccessoCatelogDao extends AbstractDao<RoomAccessoCatelog, Long> {

    /**
     * Repeated literally in createTable and dropTable, so a rename must change all three.
     */
    public static final String TABLENAME = "ROOM_ACCESSO_CATELOG";

    /**
     * Properties of entity RoomAccessoCatelog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0–4 are the column positions that readKey and readEntity add to the cursor
         * offset. Id alone is the primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Rid = new Property(2, String.class, "rid", false, "RID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * Priority is stored as a string. A query that orders by it therefore compares text, so
         * "10" sorts before "9".
         */
        public final static Property Priority = new Property(4, String.class, "priority", false, "PRIORITY");
    };


    public RoomAccessoCatelogDao(DaoConfig config) {
        super(config);
    }
    
    public RoomAccessoCatelogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // If ifNotExists is false and the table already exists, execSQL throws an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ROOM_ACCESSO_CATELOG' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'RID' TEXT," + // 2: rid
                "'NAME' TEXT," + // 3: name
                "'PRIORITY' TEXT);"); // 4: priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // If ifExists is false and the table is missing, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROOM_ACCESSO_CATELOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RoomAccessoCatelog entity) {
        // The base class reuses the compiled statement, so stale values from the previous entity
        // are cleared. Any parameter left unbound is NULL, which is how null fields are stored.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id as NULL, so SQLite assigns the next AUTOINCREMENT key when the
            // row is inserted.
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(3, rid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            // Bind indices are 1-based: priority has ordinal 4, so it is bound at index 5.
            stmt.bindString(5, priority);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, which can be past 0 in a
        // joined query. The key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RoomAccessoCatelog readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in column order. isNull turns NULL columns into null fields
        // instead of a default value.
        RoomAccessoCatelog entity = new RoomAccessoCatelog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoomAccessoCatelog entity, int offset) {
        // Refreshes an existing instance in place, overwriting all five fields including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPriority(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RoomAccessoCatelog entity, long rowId) {
        // The insert's row id is copied into the entity, so later key-based updates and deletes
        // reach this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RoomAccessoCatelog entity) {
        // Null both for a null argument and for an entity not yet inserted, whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows the base class to run updates on these entities, matching rows by id.
        return true;
    }
    
}
