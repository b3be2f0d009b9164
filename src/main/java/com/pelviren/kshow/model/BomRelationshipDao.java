/*
 * Maps BomRelationship entities to the six-column BOM_RELATIONSHIP SQLite table for the greenDAO
 * AbstractDao base class, keyed by the Long _id column. createTable and dropTable handle the
 * schema, bindValues writes an entity's fields into a statement, and readKey and both readEntity
 * methods read them back from a cursor. They share the column order id, sid, bids, colorId,
 * groupName, colorIdEx, which the Properties ordinals record, so any column change has to be made
 * in every method and in the BomRelationship constructor.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table BOM_RELATIONSHIP.
*/
public class BomRelationshipDao extends AbstractDao<BomRelationship, Long> {

    /**
     * Must match the table name used in the create and drop statements.
     */
    public static final String TABLENAME = "BOM_RELATIONSHIP";

    /**
     * Properties of entity BomRelationship.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor index, one less than the bind position: ColorIdEx has index 5,
         * is bound at 6 and is read from offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Bids = new Property(2, String.class, "bids", false, "BIDS");
        public final static Property ColorId = new Property(3, String.class, "colorId", false, "COLOR_ID");
        public final static Property GroupName = new Property(4, String.class, "groupName", false, "GROUP_NAME");
        public final static Property ColorIdEx = new Property(5, String.class, "colorIdEx", false, "COLOR_ID_EX");
    };


    public BomRelationshipDao(DaoConfig config) {
        super(config);
    }
    
    public BomRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false, CREATE fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column after _id is nullable TEXT with no constraints.
        db.execSQL("CREATE TABLE " + constraint + "'BOM_RELATIONSHIP' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'BIDS' TEXT," + // 2: bids
                "'COLOR_ID' TEXT," + // 3: colorId
                "'GROUP_NAME' TEXT," + // 4: groupName
                "'COLOR_ID_EX' TEXT);"); // 5: colorIdEx
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BOM_RELATIONSHIP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BomRelationship entity) {
        // Null fields are never bound, so this reset stops a reused statement from keeping the
        // previous entity's values for them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id leaves _id NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String bids = entity.getBids();
        if (bids != null) {
            stmt.bindString(3, bids);
        }
 
        String colorId = entity.getColorId();
        if (colorId != null) {
            stmt.bindString(4, colorId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String colorIdEx = entity.getColorIdEx();
        if (colorIdEx != null) {
            stmt.bindString(6, colorIdEx);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key is read from that
        // index alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BomRelationship readEntity(Cursor cursor, int offset) {
        // Values are passed in column order, so BomRelationship's constructor has to take them in
        // the same order. NULL columns become null fields.
        BomRelationship entity = new BomRelationship( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bids
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // colorId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // colorIdEx
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BomRelationship entity, int offset) {
        // Overwrites every field of an existing instance, NULL columns included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBids(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColorId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColorIdEx(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BomRelationship entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so rowId is the assigned _id: a row stored as 3 gives the
        // entity id 3, and 3 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BomRelationship entity) {
        // Gives a null key for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // BomRelationship has setters for every column, and both updateKeyAfterInsert and the
        // in-place readEntity above use them.
        return true;
    }
    
}
