/*
 * Maps MeasureUser beans to and from the MEASURE_USER SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues copies an entity into a prepared insert
 * or update statement, readEntity and readKey turn a cursor row back into an entity or key, and
 * updateKeyAfterInsert and getKey link the entity's id to the SQLite row id. All of them depend on
 * one shared column order of 13 columns: the Properties ordinal, the CREATE TABLE position, the
 * bind index minus one and the cursor offset must agree, so a column added or moved in one place
 * must match in all four.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MEASURE_USER.
*/
public class MeasureUserDao extends AbstractDao<MeasureUser, Long> {

    public static final String TABLENAME = "MEASURE_USER";

    /**
     * Properties of entity MeasureUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset of the key. The flag true marks the primary key, whose
         * SQL name is _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Uid = new Property(6, String.class, "uid", false, "UID");
        /**
         * The three flags have ordinals 7 to 9, bind slots 8 to 10 and cursor offsets offset+7 to
         * offset+9.
         */
        public final static Property IsOffline = new Property(7, boolean.class, "isOffline", false, "IS_OFFLINE");
        public final static Property IsDelete = new Property(8, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property IsModify = new Property(9, boolean.class, "isModify", false, "IS_MODIFY");
        public final static Property Completed = new Property(10, String.class, "completed", false, "COMPLETED");
        public final static Property City = new Property(11, String.class, "city", false, "CITY");
        public final static Property Note = new Property(12, String.class, "note", false, "NOTE");
    };


    public MeasureUserDao(DaoConfig config) {
        super(config);
    }
    
    public MeasureUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing if the table is already present
        // instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so a row inserted with a NULL id gets a new id that has never been
        // used in this table. The boolean columns are NOT NULL, and bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "'MEASURE_USER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'PHONE' TEXT," + // 2: phone
                "'ADDRESS' TEXT," + // 3: address
                "'FILE_URL' TEXT," + // 4: fileUrl
                "'CREATE_TIME' TEXT," + // 5: createTime
                "'UID' TEXT," + // 6: uid
                "'IS_OFFLINE' INTEGER NOT NULL," + // 7: isOffline
                "'IS_DELETE' INTEGER NOT NULL," + // 8: isDelete
                "'IS_MODIFY' INTEGER NOT NULL," + // 9: isModify
                "'COMPLETED' TEXT," + // 10: completed
                "'CITY' TEXT," + // 11: city
                "'NOTE' TEXT);"); // 12: note
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEASURE_USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeasureUser entity) {
        // Null fields are skipped rather than bound, so the statement must be cleared first.
        // Otherwise a skipped slot keeps the previous entity's value; for example, a null phone
        // would be stored as the last entity's phone.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound slot 1 is NULL, which lets SQLite assign the key during an insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Bind slots are 1-based, one more than the Properties ordinal: name has ordinal 1 and
            // uses slot 2, and note has ordinal 12 and uses slot 13.
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(7, uid);
        }
 
        // Booleans are always bound, as 1 or 0. For example, isOffline true, isDelete false and
        // isModify true bind slots 8, 9 and 10 to 1, 0 and 1.
        stmt.bindLong(8, entity.getIsOffline() ? 1L: 0L);
 
        stmt.bindLong(9, entity.getIsDelete() ? 1L: 0L);
 
        stmt.bindLong(10, entity.getIsModify() ? 1L: 0L);
 
        String completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindString(11, completed);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(13, note);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. At offset 0 the key is
        // column 0; when 4 other columns come first, the key is column 4 and note is column 16.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasureUser readEntity(Cursor cursor, int offset) {
        // Each nullable column goes through isNull so that SQL NULL becomes a Java null rather
        // than 0. Booleans are read as a short, where any non-zero value means true.
        MeasureUser entity = new MeasureUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // uid
            cursor.getShort(offset + 7) != 0, // isOffline
            cursor.getShort(offset + 8) != 0, // isDelete
            cursor.getShort(offset + 9) != 0, // isModify
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // completed
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // city
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // note
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasureUser entity, int offset) {
        // Overwrites every stored field of an existing object in place, and leaves select
        // unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsOffline(cursor.getShort(offset + 7) != 0);
        entity.setIsDelete(cursor.getShort(offset + 8) != 0);
        entity.setIsModify(cursor.getShort(offset + 9) != 0);
        entity.setCompleted(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNote(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MeasureUser entity, long rowId) {
        // Writes the row id SQLite returned back into the entity, so the same object carries its
        // key after the insert and getKey returns that id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeasureUser entity) {
        // A null entity and an entity that has never been inserted both produce null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true. MeasureUser has setters for every column, which readEntity(cursor, entity,
        // offset) and updateKeyAfterInsert use.
        return true;
    }
    
}
