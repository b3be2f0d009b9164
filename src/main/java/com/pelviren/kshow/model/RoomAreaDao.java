/*
 * Maps RoomArea objects to the ROOM_AREA table for greenDAO's AbstractDao, which calls these
 * methods when it inserts, updates and loads. A row is an autoincrement _id followed by twenty
 * TEXT columns. Even values with count-like names such as doorCount are strings, so nothing here
 * converts them or checks their range. bindValues writes the fields in order and readEntity reads
 * them back in the same order. updateKeyAfterInsert stores the generated id, and readKey extracts
 * it alone. Because twenty-one positions are matched by hand across Properties, the schema, the
 * bind calls and the cursor reads, a single misplaced column shifts every field after it.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ROOM_AREA.
*/
public class RoomAreaDao extends AbstractDao<RoomArea, Long> {

    /**
     * Hard-coded again in createTable and dropTable, so all three must change together.
     */
    public static final String TABLENAME = "ROOM_AREA";

    /**
     * Properties of entity RoomArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column position, from 0 for _id to 20 for FILE_URL,
         * that readKey and readEntity add to the cursor offset. Only Id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Rid = new Property(2, String.class, "rid", false, "RID");
        public final static Property Pids = new Property(3, String.class, "pids", false, "PIDS");
        public final static Property SelectArea = new Property(4, String.class, "selectArea", false, "SELECT_AREA");
        /**
         * DoorCount and the other door values are declared as String, so a number is stored as
         * text. Ordering or comparing them in a query works on text, where "10" comes before "9".
         */
        public final static Property DoorCount = new Property(5, String.class, "doorCount", false, "DOOR_COUNT");
        public final static Property DoorHstype = new Property(6, String.class, "doorHstype", false, "DOOR_HSTYPE");
        public final static Property DoorVcount = new Property(7, String.class, "doorVcount", false, "DOOR_VCOUNT");
        public final static Property DoorVstype = new Property(8, String.class, "doorVstype", false, "DOOR_VSTYPE");
        public final static Property Light = new Property(9, String.class, "light", false, "LIGHT");
        public final static Property Overlap = new Property(10, String.class, "overlap", false, "OVERLAP");
        public final static Property TurnOver = new Property(11, String.class, "turnOver", false, "TURN_OVER");
        public final static Property Pid = new Property(12, String.class, "pid", false, "PID");
        public final static Property Bounding = new Property(13, String.class, "bounding", false, "BOUNDING");
        public final static Property Vmirror = new Property(14, String.class, "vmirror", false, "VMIRROR");
        public final static Property Name = new Property(15, String.class, "name", false, "NAME");
        public final static Property Type = new Property(16, String.class, "type", false, "TYPE");
        public final static Property ByGroup = new Property(17, String.class, "byGroup", false, "BY_GROUP");
        /**
         * Priority is also text, so sorting by it compares strings, not numbers.
         */
        public final static Property Priority = new Property(18, String.class, "priority", false, "PRIORITY");
        public final static Property AccessCatalogId = new Property(19, String.class, "accessCatalogId", false, "ACCESS_CATALOG_ID");
        /**
         * FileUrl is the last column, at ordinal 20. A new field appended after it would take
         * ordinal 21, cursor offset + 21 and bind index 22.
         */
        public final static Property FileUrl = new Property(20, String.class, "fileUrl", false, "FILE_URL");
    };


    public RoomAreaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to the base class; the other constructor leaves it out.
     */
    public RoomAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // If ifNotExists is false and ROOM_AREA already exists, execSQL throws an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ROOM_AREA' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'RID' TEXT," + // 2: rid
                "'PIDS' TEXT," + // 3: pids
                "'SELECT_AREA' TEXT," + // 4: selectArea
                "'DOOR_COUNT' TEXT," + // 5: doorCount
                "'DOOR_HSTYPE' TEXT," + // 6: doorHstype
                "'DOOR_VCOUNT' TEXT," + // 7: doorVcount
                "'DOOR_VSTYPE' TEXT," + // 8: doorVstype
                "'LIGHT' TEXT," + // 9: light
                "'OVERLAP' TEXT," + // 10: overlap
                "'TURN_OVER' TEXT," + // 11: turnOver
                "'PID' TEXT," + // 12: pid
                "'BOUNDING' TEXT," + // 13: bounding
                "'VMIRROR' TEXT," + // 14: vmirror
                "'NAME' TEXT," + // 15: name
                "'TYPE' TEXT," + // 16: type
                "'BY_GROUP' TEXT," + // 17: byGroup
                "'PRIORITY' TEXT," + // 18: priority
                "'ACCESS_CATALOG_ID' TEXT," + // 19: accessCatalogId
                "'FILE_URL' TEXT);"); // 20: fileUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // If ifExists is false and the table is absent, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROOM_AREA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RoomArea entity) {
        // The compiled statement is reused across entities, so previous values are cleared first.
        // Every parameter not bound below is then NULL, which is how a null field is stored.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite allocates a new AUTOINCREMENT key when the row
            // is inserted.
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
 
        String pids = entity.getPids();
        if (pids != null) {
            stmt.bindString(4, pids);
        }
 
        String selectArea = entity.getSelectArea();
        if (selectArea != null) {
            stmt.bindString(5, selectArea);
        }
 
        String doorCount = entity.getDoorCount();
        if (doorCount != null) {
            // The bind index is always the ordinal plus one, because SQLite parameters start at 1.
            // doorCount, ordinal 5, goes to index 6.
            stmt.bindString(6, doorCount);
        }
 
        String doorHstype = entity.getDoorHstype();
        if (doorHstype != null) {
            stmt.bindString(7, doorHstype);
        }
 
        String doorVcount = entity.getDoorVcount();
        if (doorVcount != null) {
            stmt.bindString(8, doorVcount);
        }
 
        String doorVstype = entity.getDoorVstype();
        if (doorVstype != null) {
            stmt.bindString(9, doorVstype);
        }
 
        String light = entity.getLight();
        if (light != null) {
            stmt.bindString(10, light);
        }
 
        String overlap = entity.getOverlap();
        if (overlap != null) {
            stmt.bindString(11, overlap);
        }
 
        String turnOver = entity.getTurnOver();
        if (turnOver != null) {
            stmt.bindString(12, turnOver);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            // pid at index 13 and pids at index 4 are separate columns (PID and PIDS), so their
            // indices must not be swapped.
            stmt.bindString(13, pid);
        }
 
        String bounding = entity.getBounding();
        if (bounding != null) {
            stmt.bindString(14, bounding);
        }
 
        String vmirror = entity.getVmirror();
        if (vmirror != null) {
            stmt.bindString(15, vmirror);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(16, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(17, type);
        }
 
        String byGroup = entity.getByGroup();
        if (byGroup != null) {
            stmt.bindString(18, byGroup);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(19, priority);
        }
 
        String accessCatalogId = entity.getAccessCatalogId();
        if (accessCatalogId != null) {
            stmt.bindString(20, accessCatalogId);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            // fileUrl, ordinal 20, is the last parameter, at index 21, matching the twenty-one
            // columns in createTable.
            stmt.bindString(21, fileUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where ROOM_AREA's columns start in the cursor, 0 for a plain query or later in
        // a join. _id is always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RoomArea readEntity(Cursor cursor, int offset) {
        // Twenty-one cursor values go to the RoomArea constructor strictly by position, so the
        // constructor's parameter order must match the column list. A NULL column becomes a null
        // field through the isNull check.
        RoomArea entity = new RoomArea( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pids
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // selectArea
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // doorCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // doorHstype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // doorVcount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // doorVstype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // light
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // overlap
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // turnOver
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bounding
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // vmirror
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // type
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // byGroup
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // priority
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // accessCatalogId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // fileUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoomArea entity, int offset) {
        // Refreshes an existing instance in place, overwriting all twenty-one fields, including
        // id, with the same offsets as the constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPids(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelectArea(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDoorCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDoorHstype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDoorVcount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDoorVstype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLight(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOverlap(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTurnOver(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBounding(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVmirror(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setByGroup(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPriority(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAccessCatalogId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // The last read, at offset + 20. A cursor whose projection has fewer columns after offset
        // would fail here.
        entity.setFileUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RoomArea entity, long rowId) {
        // Copies the row id from the insert into the entity, so later key-based updates and
        // deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RoomArea entity) {
        // Returns null for a null entity and for one whose id is still null because it has not
        // been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update RoomArea rows, matching them by id.
        return true;
    }
    
}
