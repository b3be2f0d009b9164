/*
 * Maps ReadRecord objects to the READ_RECORD SQLite table for the greenDAO AbstractDao base class,
 * which calls these hooks to insert, load, refresh and update. The seven columns keep one fixed
 * order throughout: Property ordinals 0 to 6, the CREATE TABLE list, bind parameters 1 to 7 and
 * cursor columns starting at the offset. Changing a field means changing all of them together. The
 * _id column is the Long key; SQLite assigns it when the entity's id is null, and it is then
 * written back into the entity.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table READ_RECORD.
*/
public class ReadRecordDao extends AbstractDao<ReadRecord, Long> {

    public static final String TABLENAME = "READ_RECORD";

    /**
     * Properties of entity ReadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property lists its ordinal, Java type, field name, whether it is the key, and its
         * column; only Id is the key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property TypeId = new Property(4, String.class, "typeId", false, "TYPE_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        /**
         * ReadTime, ordinal 6, is the last column, so it binds to parameter 7 and is read from
         * cursor column offset plus 6.
         */
        public final static Property ReadTime = new Property(6, String.class, "readTime", false, "READ_TIME");
    };


    public ReadRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'READ_RECORD'
        // (...), so repeating it on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'READ_RECORD' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'UID' TEXT," + // 2: uid
                "'TYPE' TEXT," + // 3: type
                "'TYPE_ID' TEXT," + // 4: typeId
                "'NAME' TEXT," + // 5: name
                "'READ_TIME' TEXT);"); // 6: readTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true turns dropping a missing table into a no-op instead of an execSQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'READ_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReadRecord entity) {
        // The statement is reused between entities, so clearing first leaves every null field
        // below unbound and stored as NULL, rather than carrying over the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id nothing is bound to parameter 1, so on insert AUTOINCREMENT picks the
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(5, typeId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(7, readTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column; with offset 0 that is column 0, and a NULL
        // there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReadRecord readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, so that NULL always becomes null,
        // including for the Long id.
        ReadRecord entity = new ReadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // readTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReadRecord entity, int offset) {
        // Refreshes an object the caller already holds by overwriting all seven fields, including
        // the id; columns that are NULL reset their fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReadTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReadRecord entity, long rowId) {
        // Stores the row id SQLite assigned, so that getKey and later updates address the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReadRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that fields of these entities can be set, as
        // updateKeyAfterInsert does with the id.
        return true;
    }
    
}
