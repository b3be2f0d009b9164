/*
 * Maps ProductCatalog objects to and from the PRODUCT_CATALOG SQLite table for greenDAO.
 * Properties fixes each field's ordinal and column name, and createTable lays out the columns in
 * that same order. bindValues writes ordinal n to statement parameter n + 1, and both readEntity
 * methods read it from cursor column offset + n, so all four must change together when a column is
 * added or moved. The key is the auto-incremented _id, which is written back into the object after
 * each insert.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table PRODUCT_CATALOG.
*/
public class ProductCatalogDao extends AbstractDao<ProductCatalog, Long> {

    public static final String TABLENAME = "PRODUCT_CATALOG";

    /**
     * Properties of entity ProductCatalog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key (true in the fourth argument); its column _id holds
         * the SQLite row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property LId = new Property(3, String.class, "lId", false, "L_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property FId = new Property(5, String.class, "fId", false, "F_ID");
        public final static Property Priority = new Property(6, String.class, "priority", false, "PRIORITY");
        public final static Property ShareIds = new Property(7, String.class, "shareIds", false, "SHARE_IDS");
    };


    public ProductCatalogDao(DaoConfig config) {
        super(config);
    }
    
    public ProductCatalogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists; without it,
        // execSQL throws on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PRODUCT_CATALOG' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'L_ID' TEXT," + // 3: lId
                "'NAME' TEXT," + // 4: name
                "'F_ID' TEXT," + // 5: fId
                "'PRIORITY' TEXT," + // 6: priority
                "'SHARE_IDS' TEXT);"); // 7: shareIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists likewise turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT_CATALOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductCatalog entity) {
        // Clears values left from an earlier use of the statement; each null field below is then
        // skipped, so its parameter stays NULL rather than keeping a previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value, e.g. 8 when
        // the largest id ever used in the table is 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String lId = entity.getLId();
        if (lId != null) {
            stmt.bindString(4, lId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String fId = entity.getFId();
        if (fId != null) {
            stmt.bindString(6, fId);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(7, priority);
        }
 
        String shareIds = entity.getShareIds();
        if (shareIds != null) {
            stmt.bindString(8, shareIds);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at the given offset without building an entity; isNull is checked first
        // because getLong alone does not define what a NULL column returns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductCatalog readEntity(Cursor cursor, int offset) {
        // Cursor column offset + n feeds the constructor parameter for ordinal n, so offset lets
        // these columns start later in a row that holds other columns first.
        ProductCatalog entity = new ProductCatalog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // priority
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // shareIds
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductCatalog entity, int offset) {
        // Refills an existing object in place, overwriting every field, and writes null wherever
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPriority(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShareIds(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProductCatalog entity, long rowId) {
        // Runs after an insert with the new row id, which is stored in the object so later updates
        // and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductCatalog entity) {
        // A null entity yields a null key instead of a NullPointerException.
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
