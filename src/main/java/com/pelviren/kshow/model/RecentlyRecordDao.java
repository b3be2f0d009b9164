/*
 * Maps RecentlyRecord objects to rows of the RECENTLY_RECORD SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates and loads entities. createTable
 * and dropTable manage the schema. bindValues writes an entity into a prepared statement, and
 * readKey and readEntity turn a cursor row back into a key or an object. updateKeyAfterInsert
 * copies the generated row id back into the entity. All of these methods share one column order:
 * Properties ordinal, CREATE TABLE position, cursor offset and bind index minus one must agree, so
 * a new column must go in the same slot everywhere.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table RECENTLY_RECORD.
*/
public class RecentlyRecordDao extends AbstractDao<RecentlyRecord, Long> {

    /**
     * The same table name is also written out in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "RECENTLY_RECORD";

    /**
     * Properties of entity RecentlyRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column position used by the cursor reads. Only Id is
         * marked as the primary key, and it maps to the _id column rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property Cid = new Property(3, String.class, "cid", false, "CID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property LastActive = new Property(6, String.class, "lastActive", false, "LAST_ACTIVE");
        /**
         * Count is the only numeric field besides Id. As an Integer it can stay null for a NULL
         * column instead of turning into 0.
         */
        public final static Property Count = new Property(7, Integer.class, "count", false, "COUNT");
    };


    public RecentlyRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to the base class; the single-argument form leaves it out.
     */
    public RecentlyRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, running this against a database that already has the table makes
        // execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'RECENTLY_RECORD' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'UID' TEXT," + // 2: uid
                "'CID' TEXT," + // 3: cid
                "'NAME' TEXT," + // 4: name
                "'TIME' TEXT," + // 5: time
                "'LAST_ACTIVE' TEXT," + // 6: lastActive
                "'COUNT' INTEGER);"); // 7: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECENTLY_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecentlyRecord entity) {
        // The base class reuses one compiled statement for many entities, so earlier values are
        // cleared first. Any parameter left unbound afterwards is NULL, which is how a null field
        // reaches the column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null nothing is bound, _id receives NULL, and INTEGER PRIMARY KEY
            // AUTOINCREMENT makes SQLite choose a new key on insert.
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
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(4, cid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String lastActive = entity.getLastActive();
        if (lastActive != null) {
            stmt.bindString(7, lastActive);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            // SQLite parameters are 1-based, so count (ordinal 7) goes to index 8. The Integer is
            // unboxed and widened to long for bindLong.
            stmt.bindLong(8, count);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, which lets the columns sit
        // after another table's in a joined query. _id is always at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecentlyRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the RecentlyRecord constructor order, which equals column order. Each
        // isNull check keeps a NULL column as null instead of letting getLong or getString supply
        // a default.
        RecentlyRecord entity = new RecentlyRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastActive
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentlyRecord entity, int offset) {
        // Overwrites every field of an existing instance, id included, in the same column order as
        // the constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastActive(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // count is read with getInt to match its Integer type. A NULL column gives null, not 0.
        entity.setCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecentlyRecord entity, long rowId) {
        // The rowId SQLite returns for the insert becomes the entity's id, so later updates and
        // deletes by key find the row. For example, the first insert into a never-used table gets
        // 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecentlyRecord entity) {
        // Returns null both for a null entity and for one that was never inserted, because that
        // entity's id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates on these entities, which then find
        // their row by the id key.
        return true;
    }
    
}
