/*
 * Maps Room objects to rows of the ROOM SQLite table for greenDAO's AbstractDao. The base class
 * runs the queries and calls the hooks defined here. createTable and dropTable manage the schema.
 * bindValues writes an entity's 18 fields into a compiled statement, the two readEntity methods
 * build or refill an entity from a cursor row, and updateKeyAfterInsert stores the generated row
 * id back on the entity. Every method relies on one column order: the Properties ordinals, the
 * CREATE TABLE list, the 1-based bind indices and the cursor offsets. Adding or moving a column
 * means changing all four together.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ROOM.
*/
public class RoomDao extends AbstractDao<Room, Long> {

    /**
     * The CREATE and DROP statements below spell the table name out literally instead of using
     * this constant, so a rename must touch both.
     */
    public static final String TABLENAME = "ROOM";

    /**
     * Properties of entity Room.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument true marks this as the primary key, mapped to column _id. Each
         * Property's ordinal equals its column's position in CREATE TABLE and its cursor offset.
         * Its statement bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Cid = new Property(3, String.class, "cid", false, "CID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property ThumbUrl = new Property(5, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(6, String.class, "fileUrl", false, "FILE_URL");
        public final static Property SelectArea = new Property(7, String.class, "selectArea", false, "SELECT_AREA");
        public final static Property TurnOver = new Property(8, String.class, "turnOver", false, "TURN_OVER");
        public final static Property ShelterArea = new Property(9, String.class, "shelterArea", false, "SHELTER_AREA");
        public final static Property Bounding = new Property(10, String.class, "bounding", false, "BOUNDING");
        public final static Property DoorCount = new Property(11, String.class, "doorCount", false, "DOOR_COUNT");
        public final static Property Light = new Property(12, String.class, "light", false, "LIGHT");
        public final static Property Overlap = new Property(13, String.class, "overlap", false, "OVERLAP");
        public final static Property DoorVcount = new Property(14, String.class, "doorVcount", false, "DOOR_VCOUNT");
        public final static Property Vmirror = new Property(15, String.class, "vmirror", false, "VMIRROR");
        /**
         * The only non-key property that is not a String. This Boolean is kept in the INTEGER
         * column IS_SELECT as 1 or 0, and null stays SQL NULL.
         */
        public final static Property IsSelect = new Property(16, Boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property Pid = new Property(17, String.class, "pid", false, "PID");
    };


    public RoomDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also takes the session and hands it to the superclass. The one-argument form above passes
     * only the configuration.
     */
    public RoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'ROOM' (...), which does
        // nothing if the table exists. With false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and IS_SELECT are INTEGER. Every other column is TEXT and holds the entity's
        // String exactly as given, with no conversion.
        db.execSQL("CREATE TABLE " + constraint + "'ROOM' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'CID' TEXT," + // 3: cid
                "'NAME' TEXT," + // 4: name
                "'THUMB_URL' TEXT," + // 5: thumbUrl
                "'FILE_URL' TEXT," + // 6: fileUrl
                "'SELECT_AREA' TEXT," + // 7: selectArea
                "'TURN_OVER' TEXT," + // 8: turnOver
                "'SHELTER_AREA' TEXT," + // 9: shelterArea
                "'BOUNDING' TEXT," + // 10: bounding
                "'DOOR_COUNT' TEXT," + // 11: doorCount
                "'LIGHT' TEXT," + // 12: light
                "'OVERLAP' TEXT," + // 13: overlap
                "'DOOR_VCOUNT' TEXT," + // 14: doorVcount
                "'VMIRROR' TEXT," + // 15: vmirror
                "'IS_SELECT' INTEGER," + // 16: isSelect
                "'PID' TEXT);"); // 17: pid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping an absent table throws. With true, that case is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROOM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Room entity) {
        // The statement is reused for every row, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL, so a null field cannot keep the
        // previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so an insert lets SQLite pick the next
        // AUTOINCREMENT key.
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
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(4, cid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(6, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }
 
        // Example of the index rule: selectArea has ordinal 7, so it binds at 8 and is read back
        // at offset + 7.
        String selectArea = entity.getSelectArea();
        if (selectArea != null) {
            stmt.bindString(8, selectArea);
        }
 
        String turnOver = entity.getTurnOver();
        if (turnOver != null) {
            stmt.bindString(9, turnOver);
        }
 
        String shelterArea = entity.getShelterArea();
        if (shelterArea != null) {
            stmt.bindString(10, shelterArea);
        }
 
        String bounding = entity.getBounding();
        if (bounding != null) {
            stmt.bindString(11, bounding);
        }
 
        String doorCount = entity.getDoorCount();
        if (doorCount != null) {
            stmt.bindString(12, doorCount);
        }
 
        String light = entity.getLight();
        if (light != null) {
            stmt.bindString(13, light);
        }
 
        String overlap = entity.getOverlap();
        if (overlap != null) {
            stmt.bindString(14, overlap);
        }
 
        String doorVcount = entity.getDoorVcount();
        if (doorVcount != null) {
            stmt.bindString(15, doorVcount);
        }
 
        String vmirror = entity.getVmirror();
        if (vmirror != null) {
            stmt.bindString(16, vmirror);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            // true is stored as 1 and false as 0. readEntity maps any nonzero value back to true.
            stmt.bindLong(17, isSelect ? 1L: 0L);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(18, pid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; it is 0 when the cursor
        // holds only this table. The key is the first of these columns, and a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Room readEntity(Cursor cursor, int offset) {
        // Values go to the Room constructor in column order, each read at offset plus its ordinal.
        // For example, with offset 5 the id comes from column 5 and pid from column 22. NULL
        // columns become null fields, not 0 or empty strings.
        Room entity = new Room( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // selectArea
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // turnOver
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shelterArea
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bounding
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // doorCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // light
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // overlap
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // doorVcount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // vmirror
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isSelect
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // pid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Room entity, int offset) {
        // Refills an existing entity instead of creating one. Every field is overwritten,
        // including with null where the column is NULL, so none of its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSelectArea(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTurnOver(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShelterArea(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBounding(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDoorCount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLight(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOverlap(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDoorVcount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVmirror(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsSelect(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setPid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Room entity, long rowId) {
        // Receives the row id SQLite assigned on insert. Because _id is an INTEGER PRIMARY KEY,
        // that row id is the key, and later updates and deletes go by it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Room entity) {
        // Returns null both for a null entity and for one whose id is still null because it has
        // not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, as every DAO in this document does, which marks the entity type as
        // updatable for the base class.
        return true;
    }
    
}
