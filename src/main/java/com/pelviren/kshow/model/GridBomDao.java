/*
 * Maps GridBom objects to the six-column SQLite table GRID_BOM for greenDAO's AbstractDao, which
 * calls bindValues when it writes and the readKey/readEntity methods when it loads. The _id
 * autoincrement column is both the primary key and the entity key; the five other columns are
 * nullable TEXT. The Properties ordinals, the CREATE TABLE order, the bind positions (ordinal plus
 * one) and the cursor offsets all follow the same sequence, so a change to one column touches
 * every method here.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table GRID_BOM.
*/
public class GridBomDao extends AbstractDao<GridBom, Long> {

    public static final String TABLENAME = "GRID_BOM";

    /**
     * Properties of entity GridBom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id has the primary-key flag, and its column name is _id, which must match the
         * column created in createTable and read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gbid = new Property(1, String.class, "gbid", false, "GBID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ThumbUrl = new Property(3, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Catelog = new Property(5, String.class, "catelog", false, "CATELOG");
    };


    public GridBomDao(DaoConfig config) {
        super(config);
    }
    
    public GridBomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is TEXT with no NOT NULL constraint, so a GridBom with all strings
        // null still inserts as a row holding only its id.
        db.execSQL("CREATE TABLE " + constraint + "'GRID_BOM' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GBID' TEXT," + // 1: gbid
                "'NAME' TEXT," + // 2: name
                "'THUMB_URL' TEXT," + // 3: thumbUrl
                "'FILE_URL' TEXT," + // 4: fileUrl
                "'CATELOG' TEXT);"); // 5: catelog
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE 'GRID_BOM', and execSQL throws if the
        // table is missing; passing true makes the drop a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GRID_BOM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GridBom entity) {
        // Resets all six parameters to NULL first; the null checks below only bind what is
        // present, so without this reset a reused statement could carry an old value into a null
        // field.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, position 1 stays NULL and the AUTOINCREMENT key supplies a fresh row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gbid = entity.getGbid();
        if (gbid != null) {
            stmt.bindString(2, gbid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(4, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
 
        String catelog = entity.getCatelog();
        if (catelog != null) {
            stmt.bindString(6, catelog);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0; a NULL there yields a null key instead of the 0 that
        // Cursor.getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GridBom readEntity(Cursor cursor, int offset) {
        // Builds a new GridBom from six consecutive cursor columns starting at offset; with offset
        // 0, catelog is column 5, and with offset 2 it is column 7.
        GridBom entity = new GridBom( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gbid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // catelog
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GridBom entity, int offset) {
        // Overwrites every field of the given object, including setting a field to null when its
        // column is NULL, so no value from the object's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGbid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCatelog(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GridBom entity, long rowId) {
        // The returned rowId becomes the key the base class uses for the entity, the same value
        // getKey reports afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GridBom entity) {
        // Returns null for a null entity and also for an entity whose id has not yet been set by
        // an insert.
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
