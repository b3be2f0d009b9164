/*
 * Maps BomProperty entities to the eleven-column BOM_PROPERTY SQLite table for the greenDAO
 * AbstractDao base class, keyed by the Long _id column. createTable and dropTable manage the
 * schema, bindValues copies an entity into a statement, and readKey and the two readEntity methods
 * rebuild or refresh entities from a cursor. Every method uses the same column order, id, sid,
 * bid, then alternating H and V values from first to fourth, so a column added or moved has to
 * change in all of them and in the BomProperty constructor.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table BOM_PROPERTY.
*/
public class BomPropertyDao extends AbstractDao<BomProperty, Long> {

    /**
     * Must equal the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "BOM_PROPERTY";

    /**
     * Properties of entity BomProperty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the cursor index and always one below the bind position: VFourth
         * has index 10, is bound at 11 and is read from offset + 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Bid = new Property(2, String.class, "bid", false, "BID");
        /**
         * The H and V properties alternate, with H fields at even indexes 4 to 10 in bind terms
         * and V fields at odd ones. All are Strings, so a swapped index would not be caught.
         */
        public final static Property HFirst = new Property(3, String.class, "hFirst", false, "H_FIRST");
        public final static Property VFirst = new Property(4, String.class, "vFirst", false, "V_FIRST");
        public final static Property HSecond = new Property(5, String.class, "hSecond", false, "H_SECOND");
        public final static Property VSecond = new Property(6, String.class, "vSecond", false, "V_SECOND");
        public final static Property HThird = new Property(7, String.class, "hThird", false, "H_THIRD");
        public final static Property VThird = new Property(8, String.class, "vThird", false, "V_THIRD");
        public final static Property HFourth = new Property(9, String.class, "hFourth", false, "H_FOURTH");
        public final static Property VFourth = new Property(10, String.class, "vFourth", false, "V_FOURTH");
    };


    public BomPropertyDao(DaoConfig config) {
        super(config);
    }
    
    public BomPropertyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With an empty prefix, the statement fails if BOM_PROPERTY already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns after _id are nullable TEXT with no constraints, so any string or NULL is stored
        // as given.
        db.execSQL("CREATE TABLE " + constraint + "'BOM_PROPERTY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'BID' TEXT," + // 2: bid
                "'H_FIRST' TEXT," + // 3: hFirst
                "'V_FIRST' TEXT," + // 4: vFirst
                "'H_SECOND' TEXT," + // 5: hSecond
                "'V_SECOND' TEXT," + // 6: vSecond
                "'H_THIRD' TEXT," + // 7: hThird
                "'V_THIRD' TEXT," + // 8: vThird
                "'H_FOURTH' TEXT," + // 9: hFourth
                "'V_FOURTH' TEXT);"); // 10: vFourth
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, an error is raised if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BOM_PROPERTY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BomProperty entity) {
        // Null fields are skipped below, so clearing first makes them go in as NULL instead of
        // whatever a previous entity left bound on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(3, bid);
        }
 
        String hFirst = entity.getHFirst();
        if (hFirst != null) {
            stmt.bindString(4, hFirst);
        }
 
        String vFirst = entity.getVFirst();
        if (vFirst != null) {
            stmt.bindString(5, vFirst);
        }
 
        String hSecond = entity.getHSecond();
        if (hSecond != null) {
            stmt.bindString(6, hSecond);
        }
 
        String vSecond = entity.getVSecond();
        if (vSecond != null) {
            stmt.bindString(7, vSecond);
        }
 
        String hThird = entity.getHThird();
        if (hThird != null) {
            stmt.bindString(8, hThird);
        }
 
        String vThird = entity.getVThird();
        if (vThird != null) {
            stmt.bindString(9, vThird);
        }
 
        String hFourth = entity.getHFourth();
        if (hFourth != null) {
            stmt.bindString(10, hFourth);
        }
 
        String vFourth = entity.getVFourth();
        if (vFourth != null) {
            // The eleventh column, V_FOURTH, takes bind position 11 because positions start at 1
            // while cursor indexes start at 0.
            stmt.bindString(11, vFourth);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, which may hold
        // other columns before it; only _id is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BomProperty readEntity(Cursor cursor, int offset) {
        // Values follow column order, so the BomProperty constructor must take the H and V
        // arguments alternating, first to fourth. Since all eight are Strings, a different
        // constructor order would silently mix them up.
        BomProperty entity = new BomProperty( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hFirst
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vFirst
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hSecond
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vSecond
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hThird
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vThird
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hFourth
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // vFourth
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BomProperty entity, int offset) {
        // Every field is overwritten, with NULL columns becoming null, so a refreshed instance
        // keeps nothing from before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHFirst(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVFirst(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHSecond(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVSecond(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHThird(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVThird(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHFourth(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVFourth(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BomProperty entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, rowId is the new _id: an entity stored as row 12
        // gets id 12, and that is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BomProperty entity) {
        // Gives null both for a null entity and for one whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // BomProperty has setters for all eleven columns, and updateKeyAfterInsert and the
        // in-place readEntity rely on them.
        return true;
    }
    
}
