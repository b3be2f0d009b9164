/*
 * Maps PhotoRelation entities to rows of the PHOTO_RELATION SQLite table through greenDAO's
 * AbstractDao, which calls the overridden hooks below during inserts, updates and queries.
 * createTable and dropTable manage the schema, bindValues copies an entity into a prepared
 * statement, and readKey and the two readEntity methods rebuild a key or an entity from cursor
 * columns. The column order id, publicUrl, networkUrl is shared by Properties, the CREATE TABLE
 * text, the 1-based bind indexes and the 0-based cursor offsets, so a change to one must be made
 * in all.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class PhotoRelationDao extends AbstractDao<PhotoRelation, Long> {

    public static final String TABLENAME = "PHOTO_RELATION";

    /**
     * Properties of entity PhotoRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PublicUrl = new Property(1, String.class, "publicUrl", false, "PUBLIC_URL");
        public final static Property NetworkUrl = new Property(2, String.class, "networkUrl", false, "NETWORK_URL");
    }


    public PhotoRelationDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index, so with ifNotExists true a
        // repeated call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on the pair makes an insert with an already stored PUBLIC_URL and
        // NETWORK_URL combination fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'PHOTO_RELATION' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PUBLIC_URL' TEXT," + // 1: publicUrl
                "'NETWORK_URL' TEXT);"); // 2: networkUrl
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PHOTO_RELATION_PUBLIC_URL_NETWORK_URL ON PHOTO_RELATION" +
                " (PUBLIC_URL,NETWORK_URL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PHOTO_RELATION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PhotoRelation entity) {
        // The statement is reused, so clearing first makes any field left unbound below NULL
        // rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, so SQLite's AUTOINCREMENT picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String publicUrl = entity.getPublicUrl();
        if (publicUrl != null) {
            stmt.bindString(2, publicUrl);
        }
 
        String networkUrl = entity.getNetworkUrl();
        if (networkUrl != null) {
            stmt.bindString(3, networkUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, so the cursor may carry other columns
        // before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotoRelation readEntity(Cursor cursor, int offset) {
        PhotoRelation entity = new PhotoRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // publicUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // networkUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotoRelation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPublicUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNetworkUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PhotoRelation entity, long rowId) {
        // rowId is the key SQLite assigned; storing it lets later update or delete calls on the
        // same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhotoRelation entity) {
        // A null entity gives a null key instead of an exception.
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
