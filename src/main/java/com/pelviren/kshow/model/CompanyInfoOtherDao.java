/*
 * Persists CompanyInfoOther name and value rows in the COMPANY_INFO_OTHER table through greenDAO's
 * AbstractDao. bindValues writes an entity's four fields into an insert or update statement, and
 * readKey and the two readEntity methods read them back from a cursor starting at a given offset.
 * updateKeyAfterInsert stores the assigned row id on the entity. The Properties ordinals, the
 * CREATE TABLE column order, the bind indices and the cursor offsets all follow the order id,
 * companyInfoId, name, value.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COMPANY_INFO_OTHER.
*/
public class CompanyInfoOtherDao extends AbstractDao<CompanyInfoOther, Long> {

    public static final String TABLENAME = "COMPANY_INFO_OTHER";

    /**
     * Properties of entity CompanyInfoOther.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as TEXT with no foreign key constraint, so the table accepts any companyInfoId,
         * including one with no matching row anywhere.
         */
        public final static Property CompanyInfoId = new Property(1, String.class, "companyInfoId", false, "COMPANY_INFO_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    };


    public CompanyInfoOtherDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyInfoOtherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained, so the same companyInfoId and name may appear in several rows;
        // nothing enforces one value per name.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_INFO_OTHER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'COMPANY_INFO_ID' TEXT," + // 1: companyInfoId
                "'NAME' TEXT," + // 2: name
                "'VALUE' TEXT);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_INFO_OTHER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyInfoOther entity) {
        // Resets all four parameters so that a field skipped below as null is written as NULL, not
        // as the value from an entity bound earlier on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indices run one above the ordinals: id binds at 1, companyInfoId at 2,
            // name at 3 and value at 4.
            stmt.bindLong(1, id);
        }
 
        String companyInfoId = entity.getCompanyInfoId();
        if (companyInfoId != null) {
            stmt.bindString(2, companyInfoId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyInfoOther readEntity(Cursor cursor, int offset) {
        // With offset 0, row columns 0 to 3 fill id, companyInfoId, name and value; a NULL column
        // becomes a null field.
        CompanyInfoOther entity = new CompanyInfoOther( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // companyInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyInfoOther entity, int offset) {
        // Refreshes an existing object in place, replacing every field and writing null where a
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyInfoOther entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that later updates address the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyInfoOther entity) {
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
