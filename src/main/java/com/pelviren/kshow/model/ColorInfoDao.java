/*
 * Maps ColorInfo objects to the three-column COLOR_INFO SQLite table through greenDAO's
 * AbstractDao, which calls the overrides here. Schema setup and removal go through createTable and
 * dropTable. bindValues fills a prepared statement for insert or update, updateKeyAfterInsert
 * returns the new row id to the entity, and readEntity converts cursor rows back. The column order
 * (id, colorId, labelId) is shared by the table definition, Properties ordinals, bind indices and
 * cursor offsets.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COLOR_INFO.
*/
public class ColorInfoDao extends AbstractDao<ColorInfo, Long> {

    public static final String TABLENAME = "COLOR_INFO";

    /**
     * Properties of entity ColorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; it maps to _id, while the two text fields map to
         * COLOR_ID and LABEL_ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ColorId = new Property(1, String.class, "colorId", false, "COLOR_ID");
        public final static Property LabelId = new Property(2, String.class, "labelId", false, "LABEL_ID");
    };


    public ColorInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ColorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS 'COLOR_INFO' (...); with
        // false it fails on an existing table.
        db.execSQL("CREATE TABLE " + constraint + "'COLOR_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'COLOR_ID' TEXT," + // 1: colorId
                "'LABEL_ID' TEXT);"); // 2: labelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without the IF EXISTS prefix, dropping a missing COLOR_INFO table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COLOR_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ColorInfo entity) {
        // Needed because the statement is reused and null fields are skipped below; a null labelId
        // would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is ordinal 0 plus one; a null id stays NULL so SQLite assigns the next
            // AUTOINCREMENT row id.
            stmt.bindLong(1, id);
        }
 
        String colorId = entity.getColorId();
        if (colorId != null) {
            stmt.bindString(2, colorId);
        }
 
        String labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindString(3, labelId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL in the id column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ColorInfo readEntity(Cursor cursor, int offset) {
        // offset marks the id column and the two text fields follow it; at offset 2, id is read
        // from column 2, colorId from 3 and labelId from 4.
        ColorInfo entity = new ColorInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // colorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // labelId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColorInfo entity, int offset) {
        // Overwrites all three fields of the given entity, setting them to null where the row
        // holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabelId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ColorInfo entity, long rowId) {
        // Puts the assigned row id on the inserted entity so later updates and deletes can find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ColorInfo entity) {
        // Null for a null entity and for one whose id was never set by an insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
