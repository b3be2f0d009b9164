/*
 * Maps MeasureRoom beans to and from the MEASURE_ROOM SQLite table for greenDAO's AbstractDao,
 * which calls the overridden methods. createTable and dropTable manage the schema. bindValues
 * copies an entity into a prepared statement for an insert or update. readEntity and readKey
 * decode a cursor row, and updateKeyAfterInsert and getKey link the entity's id to the row id.
 * Every method relies on a single column order, and four things must agree: the Properties
 * ordinal, the CREATE TABLE position, the bind index minus one and the cursor offset. A new column
 * has to go in at the same position in all four.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MEASURE_ROOM.
*/
public class MeasureRoomDao extends AbstractDao<MeasureRoom, Long> {

    public static final String TABLENAME = "MEASURE_ROOM";

    /**
     * Properties of entity MeasureRoom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which is also its cursor offset. True marks
         * _id as the primary key, and "_id" is the actual SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property FileUrl = new Property(3, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ThumbUrl = new Property(4, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property Mid = new Property(5, String.class, "mid", false, "MID");
        /**
         * Declared as primitive boolean, which matches the NOT NULL integer column and the 1/0
         * encoding in bindValues.
         */
        public final static Property IsOffline = new Property(6, boolean.class, "isOffline", false, "IS_OFFLINE");
        public final static Property IsDelete = new Property(7, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property IsModify = new Property(8, boolean.class, "isModify", false, "IS_MODIFY");
        public final static Property LocalFileUrl = new Property(9, String.class, "localFileUrl", false, "LOCAL_FILE_URL");
    };


    public MeasureRoomDao(DaoConfig config) {
        super(config);
    }
    
    public MeasureRoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so an insert that leaves the id NULL gets a fresh row id that
        // SQLite has never used in this table. The boolean columns are NOT NULL, and bindValues
        // meets that by always binding them.
        db.execSQL("CREATE TABLE " + constraint + "'MEASURE_ROOM' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'CREATE_TIME' TEXT," + // 2: createTime
                "'FILE_URL' TEXT," + // 3: fileUrl
                "'THUMB_URL' TEXT," + // 4: thumbUrl
                "'MID' TEXT," + // 5: mid
                "'IS_OFFLINE' INTEGER NOT NULL," + // 6: isOffline
                "'IS_DELETE' INTEGER NOT NULL," + // 7: isDelete
                "'IS_MODIFY' INTEGER NOT NULL," + // 8: isModify
                "'LOCAL_FILE_URL' TEXT);"); // 9: localFileUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEASURE_ROOM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeasureRoom entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without the
        // clear, a skipped slot would keep the value bound for the previous entity; for example, a
        // null name would be written as the last entity's name.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, which means NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Bind slots are 1-based, one more than the Properties ordinal: name has ordinal 1 and
            // goes in slot 2.
            stmt.bindString(2, name);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(4, fileUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(5, thumbUrl);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(6, mid);
        }
 
        // Booleans are always bound, true as 1 and false as 0. For example, isOffline true and
        // isDelete false bind slot 7 = 1 and slot 8 = 0.
        stmt.bindLong(7, entity.getIsOffline() ? 1L: 0L);
 
        stmt.bindLong(8, entity.getIsDelete() ? 1L: 0L);
 
        stmt.bindLong(9, entity.getIsModify() ? 1L: 0L);
 
        String localFileUrl = entity.getLocalFileUrl();
        if (localFileUrl != null) {
            stmt.bindString(10, localFileUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. At offset 0 the key is column
        // 0; in a row that has 5 other columns first, the key is column 5 and localFileUrl is
        // column 14.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasureRoom readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that SQL NULL becomes a Java null, not 0.
        // Boolean columns are read as a short, and any non-zero value counts as true.
        MeasureRoom entity = new MeasureRoom( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mid
            cursor.getShort(offset + 6) != 0, // isOffline
            cursor.getShort(offset + 7) != 0, // isDelete
            cursor.getShort(offset + 8) != 0, // isModify
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // localFileUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasureRoom entity, int offset) {
        // Overwrites every stored field of an existing instance in place. select keeps whatever
        // value it had.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsOffline(cursor.getShort(offset + 6) != 0);
        entity.setIsDelete(cursor.getShort(offset + 7) != 0);
        entity.setIsModify(cursor.getShort(offset + 8) != 0);
        entity.setLocalFileUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MeasureRoom entity, long rowId) {
        // Stores the row id that SQLite returned, so after the insert the same object carries its
        // key, and getKey then finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeasureRoom entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true. MeasureRoom has setters for every column, and readEntity(cursor, entity,
        // offset) and updateKeyAfterInsert depend on them.
        return true;
    }
    
}
