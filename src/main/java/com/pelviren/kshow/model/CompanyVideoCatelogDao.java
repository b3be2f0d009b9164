/*
 * Maps CompanyVideoCatelog beans to rows of the SQLite table COMPANY_VIDEO_CATELOG through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, and bindValues writes a
 * bean into a prepared statement. readEntity rebuilds or refills a bean from a cursor, and
 * updateKeyAfterInsert stores the row id SQLite assigns. Column order is shared by Properties, the
 * CREATE TABLE text, the bind indices and the cursor offsets, so all four must change together.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COMPANY_VIDEO_CATELOG.
*/
public class CompanyVideoCatelogDao extends AbstractDao<CompanyVideoCatelog, Long> {

    public static final String TABLENAME = "COMPANY_VIDEO_CATELOG";

    /**
     * Properties of entity CompanyVideoCatelog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the column's position, so Id at 0 is read at offset + 0 and bound at
         * index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Brand = new Property(3, String.class, "brand", false, "BRAND");
    };


    public CompanyVideoCatelogDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyVideoCatelogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_VIDEO_CATELOG' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CID' TEXT," + // 1: cid
                "'NAME' TEXT," + // 2: name
                "'BRAND' TEXT);"); // 3: brand
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_VIDEO_CATELOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyVideoCatelog entity) {
        // The statement is reused across entities and null fields below stay unbound, so clearing
        // first makes them NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above the ordinal: id goes to 1 and brand (ordinal 3) to
        // 4. A null id stays NULL, so AUTOINCREMENT picks the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(4, brand);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyVideoCatelog readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL comes back as a null field rather
        // than whatever the cursor getter returns for NULL.
        CompanyVideoCatelog entity = new CompanyVideoCatelog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // brand
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyVideoCatelog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyVideoCatelog entity, long rowId) {
        // Copies the row id assigned on insert into the bean, so later updates and deletes address
        // the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyVideoCatelog entity) {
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
