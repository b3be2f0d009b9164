/*
 * Maps Color objects to the eleven-column COLOR SQLite table by filling in the hooks of greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, and bindValues copies a Color into a
 * prepared statement for insert or update. updateKeyAfterInsert writes the new row id back, and
 * the two readEntity methods turn cursor rows into new or existing Color objects. The column order
 * is repeated in the CREATE TABLE list, the Properties ordinals, the bind indices and the cursor
 * offsets, so adding or moving a column means editing all four consistently.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COLOR.
*/
public class ColorDao extends AbstractDao<Color, Long> {

    /**
     * Not used by the SQL strings below, which repeat 'COLOR' literally; keep them in step when
     * renaming.
     */
    public static final String TABLENAME = "COLOR";

    /**
     * Properties of entity Color.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; Id is
         * the only key and maps to the _id column, and the ordinal equals the cursor offset used
         * in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Cid = new Property(2, String.class, "cid", false, "CID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property ThumbUrl = new Property(5, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(6, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FromType = new Property(7, String.class, "fromType", false, "FROM_TYPE");
        public final static Property Unit = new Property(8, String.class, "unit", false, "UNIT");
        public final static Property Price = new Property(9, String.class, "price", false, "PRICE");
        /**
         * As the highest ordinal, 10, this column binds at index 11 and is read at offset + 10.
         */
        public final static Property IsChanging = new Property(10, String.class, "isChanging", false, "IS_CHANGING");
    };


    /**
     * Passes the DaoConfig unchanged to AbstractDao; the second constructor also hands over a
     * DaoSession.
     */
    public ColorDao(DaoConfig config) {
        super(config);
    }
    
    public ColorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty prefix makes CREATE TABLE fail if COLOR already exists; true yields CREATE
        // TABLE IF NOT EXISTS 'COLOR' (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY keeps SQLite from reusing row ids of deleted
        // rows; every other column is untyped TEXT and accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'COLOR' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'CID' TEXT," + // 2: cid
                "'USER_NAME' TEXT," + // 3: userName
                "'NAME' TEXT," + // 4: name
                "'THUMB_URL' TEXT," + // 5: thumbUrl
                "'FILE_URL' TEXT," + // 6: fileUrl
                "'FROM_TYPE' TEXT," + // 7: fromType
                "'UNIT' TEXT," + // 8: unit
                "'PRICE' TEXT," + // 9: price
                "'IS_CHANGING' TEXT);"); // 10: isChanging
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE 'COLOR', which raises an error when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COLOR'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Color entity) {
        // Resets every parameter to NULL before binding, because the statement is reused and the
        // null checks below skip binding; otherwise a null field would inherit the previous
        // Color's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are one-based, so each field binds at its Properties ordinal plus
            // one; a null id stays NULL, letting the AUTOINCREMENT key pick a new row id.
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(6, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            // A Color whose fileUrl is null leaves index 7 unbound, so FILE_URL is stored as NULL
            // and comes back as null through readEntity's isNull check.
            stmt.bindString(7, fileUrl);
        }
 
        String fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindString(8, fromType);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(9, unit);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            // Price is bound as a string exactly as held, so its formatting is whatever the caller
            // set.
            stmt.bindString(10, price);
        }
 
        String isChanging = entity.getIsChanging();
        if (isChanging != null) {
            stmt.bindString(11, isChanging);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column; a NULL there gives null rather than the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Color readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding id, with the other ten fields following it; at
        // offset 0 isChanging comes from column 10, at offset 4 from column 14.
        Color entity = new Color( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fromType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // price
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // isChanging
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Color entity, int offset) {
        // Refreshes an existing Color in place, replacing every field, including turning fields to
        // null where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFromType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsChanging(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Color entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a Color passed to insert knows its
        // key afterwards and can be updated or deleted by it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Color entity) {
        // Returns null for a null Color and also for one not yet inserted, since its id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports true; Color exposes setters for every column, which the in-place readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }
    
}
