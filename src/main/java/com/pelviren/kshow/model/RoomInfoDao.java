/*
 * Maps RoomInfo objects to the three-column ROOM_INFO table for greenDAO's AbstractDao, which
 * calls these hooks. Columns keep one order everywhere: _id, ROOM_ID, LABEL_ID. That order matches
 * the Properties ordinals, the bind indices 1 to 3 and the cursor offsets 0 to 2. An entity with a
 * null id gets its key from SQLite on insert, and updateKeyAfterInsert writes it back.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ROOM_INFO.
*/
public class RoomInfoDao extends AbstractDao<RoomInfo, Long> {

    /**
     * The SQL below repeats this name literally, so a rename must touch both.
     */
    public static final String TABLENAME = "ROOM_INFO";

    /**
     * Properties of entity RoomInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        public final static Property LabelId = new Property(2, String.class, "labelId", false, "LABEL_ID");
    };


    public RoomInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RoomInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both value columns are TEXT and hold the Strings unchanged. With ifNotExists false,
        // creating over an existing table throws.
        db.execSQL("CREATE TABLE " + constraint + "'ROOM_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ROOM_ID' TEXT," + // 1: roomId
                "'LABEL_ID' TEXT);"); // 2: labelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROOM_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RoomInfo entity) {
        // Resets all three parameters to NULL, because the statement is reused and null fields
        // below are never bound. Without this, a null field would keep the prior row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id stays NULL, so an insert gets the next AUTOINCREMENT key from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
 
        String labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindString(3, labelId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RoomInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 2 in constructor order. For example, offset 3 reads
        // id, roomId and labelId from columns 3, 4 and 5.
        RoomInfo entity = new RoomInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // labelId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoomInfo entity, int offset) {
        // Overwrites all three fields of the given entity, including with null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RoomInfo entity, long rowId) {
        // Stores the row id SQLite assigned, which equals the _id key, so the entity can later be
        // updated or deleted by it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RoomInfo entity) {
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
