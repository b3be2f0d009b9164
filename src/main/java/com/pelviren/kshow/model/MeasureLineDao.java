/*
 * Maps MeasureLine objects to rows of MEASURE_LINE through greenDAO's AbstractDao. bindValues
 * fills statements for insert and update, updateKeyAfterInsert stores the new row id, and readKey
 * and readEntity rebuild objects from cursor rows in the column order id, name, rid, points,
 * isOffline. Unlike the nullable text columns, isOffline is a primitive boolean kept as a NOT NULL
 * integer. It is always written as 1 or 0 and read back as true for any nonzero value.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MEASURE_LINE.
*/
public class MeasureLineDao extends AbstractDao<MeasureLine, Long> {

    /**
     * createTable and dropTable repeat this name as a literal.
     */
    public static final String TABLENAME = "MEASURE_LINE";

    /**
     * Properties of entity MeasureLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals are the column positions; bindValues adds one, and readEntity uses them as
         * offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Rid = new Property(2, String.class, "rid", false, "RID");
        public final static Property Points = new Property(3, String.class, "points", false, "POINTS");
        /**
         * Typed boolean.class, not a nullable wrapper, which matches the NOT NULL column and the
         * primitive field.
         */
        public final static Property IsOffline = new Property(4, boolean.class, "isOffline", false, "IS_OFFLINE");
    };


    public MeasureLineDao(DaoConfig config) {
        super(config);
    }
    
    public MeasureLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes creation throw if MEASURE_LINE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MEASURE_LINE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'RID' TEXT," + // 2: rid
                "'POINTS' TEXT," + // 3: points
                "'IS_OFFLINE' INTEGER NOT NULL);"); // 4: isOffline
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEASURE_LINE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeasureLine entity) {
        // Clearing makes skipped null text fields bind as NULL instead of a prior entity's value.
        stmt.clearBindings();
 
        // A null id leaves _id NULL so AUTOINCREMENT assigns one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(3, rid);
        }
 
        String points = entity.getPoints();
        if (points != null) {
            stmt.bindString(4, points);
        }
 
        // Always bound, with no null check, because a primitive boolean cannot be null: true
        // stores 1 and false stores 0.
        stmt.bindLong(5, entity.getIsOffline() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasureLine readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 4. The flag is tested with getShort != 0, so a
        // stored 1 gives true, 0 gives false, and any other nonzero number also gives true.
        MeasureLine entity = new MeasureLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // points
            cursor.getShort(offset + 4) != 0 // isOffline
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasureLine entity, int offset) {
        // Overwrites all five fields, including id and the flag, in the given object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPoints(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsOffline(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MeasureLine entity, long rowId) {
        // Writes the assigned row id into the entity so it stays tied to its new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeasureLine entity) {
        // Null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because the entity has setters for every column.
        return true;
    }
    
}
