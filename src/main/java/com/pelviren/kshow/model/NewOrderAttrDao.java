/*
 * Maps NewOrderAttr objects to the six-column NEW_ORDER_ATTR table for greenDAO's AbstractDao.
 * createTable and dropTable run the schema SQL. bindValues writes oid, fid, label, value and
 * detailId after the id into statement positions 1 to 6, and readEntity and readKey read them back
 * from cursor columns offset+0 to offset+5. updateKeyAfterInsert stores the row id SQLite assigns.
 * Properties, the CREATE TABLE list, the bind positions and the cursor offsets all share one
 * order, so a column change must touch each of them.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table NEW_ORDER_ATTR.
*/
public class NewOrderAttrDao extends AbstractDao<NewOrderAttr, Long> {

    public static final String TABLENAME = "NEW_ORDER_ATTR";

    /**
     * Properties of entity NewOrderAttr.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are both the CREATE TABLE column order and the cursor offsets used in
         * readEntity. Bind positions are one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Oid = new Property(1, String.class, "oid", false, "OID");
        public final static Property Fid = new Property(2, String.class, "fid", false, "FID");
        public final static Property Label = new Property(3, String.class, "label", false, "LABEL");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
        public final static Property DetailId = new Property(5, String.class, "detailId", false, "DETAIL_ID");
    };


    public NewOrderAttrDao(DaoConfig config) {
        super(config);
    }
    
    public NewOrderAttrDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the SQL starts "CREATE TABLE IF NOT EXISTS 'NEW_ORDER_ATTR' (", so an existing
        // table is left alone. With false, execSQL throws on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable TEXT, so any of the five string fields may come back
        // null.
        db.execSQL("CREATE TABLE " + constraint + "'NEW_ORDER_ATTR' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'OID' TEXT," + // 1: oid
                "'FID' TEXT," + // 2: fid
                "'LABEL' TEXT," + // 3: label
                "'VALUE' TEXT," + // 4: value
                "'DETAIL_ID' TEXT);"); // 5: detailId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_ORDER_ATTR'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewOrderAttr entity) {
        // Resetting every parameter to NULL means a field skipped below because it is null is
        // stored as NULL, not as the value left from the previous entity bound to this statement.
        stmt.clearBindings();
 
        // A null id stays NULL so SQLite assigns the key. Positions are ordinal plus one; for
        // example, value at ordinal 4 binds to 5.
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
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
 
        String detailId = entity.getDetailId();
        if (detailId != null) {
            stmt.bindString(6, detailId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is at offset plus 0, and a NULL there gives a null key. offset is where this table's
        // columns start in the cursor row, 0 for a plain query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewOrderAttr readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity with an isNull test on each column, so NULL columns become null
        // fields.
        NewOrderAttr entity = new NewOrderAttr( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // oid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // label
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // value
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // detailId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewOrderAttr entity, int offset) {
        // Reloads an existing object in place using the same offsets as the constructor form
        // above; the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetailId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewOrderAttr entity, long rowId) {
        // Stores the row id SQLite assigned. For example, the first insert into an empty table
        // gives 1, and getKey then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewOrderAttr entity) {
        // Null for a null entity and for one never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class change the entity in place, which is what allows
        // updateKeyAfterInsert to set its id.
        return true;
    }
    
}
