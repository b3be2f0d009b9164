/*
 * Maps MeasureFormat objects to rows of MEASURE_FORMAT through greenDAO's AbstractDao. bindValues
 * fills statements for insert and update, updateKeyAfterInsert copies the new row id back, and
 * readKey and readEntity rebuild objects from cursor rows. Every one of them assumes the column
 * order id, sid, name, relatedFid.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MEASURE_FORMAT.
*/
public class MeasureFormatDao extends AbstractDao<MeasureFormat, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name rather than using the constant.
     */
    public static final String TABLENAME = "MEASURE_FORMAT";

    /**
     * Properties of entity MeasureFormat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal gives the column position; readEntity uses it as an offset, and bindValues
         * adds one to it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property RelatedFid = new Property(3, String.class, "relatedFid", false, "RELATED_FID");
    };


    public MeasureFormatDao(DaoConfig config) {
        super(config);
    }
    
    public MeasureFormatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS, running this on a database that already has the table throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MEASURE_FORMAT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'NAME' TEXT," + // 2: name
                "'RELATED_FID' TEXT);"); // 3: relatedFid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEASURE_FORMAT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeasureFormat entity) {
        // Clearing resets every position to NULL, so a null sid, name or relatedFid is stored as
        // NULL rather than the last entity's value.
        stmt.clearBindings();
 
        // A null id leaves _id NULL, so SQLite assigns the next key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String relatedFid = entity.getRelatedFid();
        if (relatedFid != null) {
            stmt.bindString(4, relatedFid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasureFormat readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 3; for example, offset 4 reads columns 4 to 7.
        MeasureFormat entity = new MeasureFormat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // relatedFid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasureFormat entity, int offset) {
        // Refills an existing object, overwriting id too, so NULL columns become null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRelatedFid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MeasureFormat entity, long rowId) {
        // Copies the row id SQLite assigned into the entity; for example, row 8 makes getId()
        // return 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeasureFormat entity) {
        // Null for a null entity and for an entity that was never inserted.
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
