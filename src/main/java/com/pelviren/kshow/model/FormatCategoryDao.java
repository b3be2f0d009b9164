/*
 * Stores FormatCategory objects in the FORMAT_CATEGORY table through greenDAO's AbstractDao, with
 * _id as a Long key. Writes go through bindValues and updateKeyAfterInsert, and reads go through
 * readKey and the two readEntity methods. All of them share the column order fixed by the
 * Properties ordinals and the CREATE TABLE statement.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table FORMAT_CATEGORY.
*/
public class FormatCategoryDao extends AbstractDao<FormatCategory, Long> {

    public static final String TABLENAME = "FORMAT_CATEGORY";

    /**
     * Properties of entity FormatCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Fid = new Property(2, String.class, "fid", false, "FID");
        public final static Property Fcid = new Property(3, String.class, "fcid", false, "FCID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property GroupName = new Property(5, String.class, "groupName", false, "GROUP_NAME");
        /**
         * Example of that order: priority has ordinal 6, so it is read at cursor offset + 6 and
         * bound at index 7.
         */
        public final static Property Priority = new Property(6, Integer.class, "priority", false, "PRIORITY");
    };


    public FormatCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public FormatCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Creates the seven columns in ordinal order; IF NOT EXISTS is prefixed only when
        // ifNotExists is true.
        db.execSQL("CREATE TABLE " + constraint + "'FORMAT_CATEGORY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'FID' TEXT," + // 2: fid
                "'FCID' TEXT," + // 3: fcid
                "'NAME' TEXT," + // 4: name
                "'GROUP_NAME' TEXT," + // 5: groupName
                "'PRIORITY' INTEGER);"); // 6: priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FORMAT_CATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FormatCategory entity) {
        // Clearing the bindings first makes every null field below land as NULL rather than as a
        // value left from an earlier execution.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is not bound, so _id is NULL on insert and SQLite assigns the next
            // autoincrement value.
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(3, fid);
        }
 
        String fcid = entity.getFcid();
        if (fcid != null) {
            stmt.bindString(4, fcid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(6, groupName);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            // The Integer is widened to long for binding and stored unchanged in the INTEGER
            // column.
            stmt.bindLong(7, priority);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FormatCategory readEntity(Cursor cursor, int offset) {
        // Reads seven consecutive columns. The isNull checks keep a NULL id and a NULL priority as
        // null, since getLong and getInt would otherwise give 0.
        FormatCategory entity = new FormatCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fcid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupName
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FormatCategory entity, int offset) {
        // Uses the same column order as the constructor call above; a field left out here would
        // keep its old value when an entity is refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFcid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPriority(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FormatCategory entity, long rowId) {
        // Copies the row id returned by the insert into the entity so that later updates and
        // deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FormatCategory entity) {
        // Returns null both for a null entity and for an unsaved one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing FormatCategory in place through the
        // three-argument readEntity.
        return true;
    }
    
}
