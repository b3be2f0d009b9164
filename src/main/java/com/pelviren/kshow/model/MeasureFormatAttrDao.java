/*
 * Maps MeasureFormatAttr objects to rows of MEASURE_FORMAT_ATTR through greenDAO's AbstractDao.
 * bindValues feeds insert and update statements, updateKeyAfterInsert stores the new row id, and
 * readKey and readEntity turn cursor rows back into objects. Everything assumes the column order
 * id, oid, fid, value.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MEASURE_FORMAT_ATTR.
*/
public class MeasureFormatAttrDao extends AbstractDao<MeasureFormatAttr, Long> {

    /**
     * createTable and dropTable write this name as a literal, so both must change along with it.
     */
    public static final String TABLENAME = "MEASURE_FORMAT_ATTR";

    /**
     * Properties of entity MeasureFormatAttr.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals are the column positions used as cursor offsets; bind indexes are these
         * numbers plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Oid = new Property(1, String.class, "oid", false, "OID");
        public final static Property Fid = new Property(2, String.class, "fid", false, "FID");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    };


    public MeasureFormatAttrDao(DaoConfig config) {
        super(config);
    }
    
    public MeasureFormatAttrDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Left empty, this makes creation throw if MEASURE_FORMAT_ATTR already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MEASURE_FORMAT_ATTR' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'OID' TEXT," + // 1: oid
                "'FID' TEXT," + // 2: fid
                "'VALUE' TEXT);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEASURE_FORMAT_ATTR'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeasureFormatAttr entity) {
        // Needed because the statement is reused: null fields are skipped below, and clearing
        // makes them NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // With no id, _id stays NULL and AUTOINCREMENT picks the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String oid = entity.getOid();
        if (oid != null) {
            stmt.bindString(2, oid);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(3, fid);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than the 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasureFormatAttr readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity; offset 0 reads columns 0 to 3, and offset 4
        // reads columns 4 to 7.
        MeasureFormatAttr entity = new MeasureFormatAttr( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // oid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasureFormatAttr entity, int offset) {
        // Overwrites all four fields, including id, in the given object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MeasureFormatAttr entity, long rowId) {
        // Writes the assigned row id into the entity so later updates and deletes hit the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeasureFormatAttr entity) {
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
        // Returns true since the entity has setters for all columns.
        return true;
    }
    
}
