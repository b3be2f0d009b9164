/*
 * Maps ProductArea objects to the PRODUCT_AREA table through greenDAO's AbstractDao. Fifteen
 * columns keep one order across the class: Properties numbers them 0 to 14, createTable declares
 * them in that order, bindValues fills parameters 1 to 15, and readEntity reads cursor columns
 * offset+0 to offset+14. createTable and dropTable set up or remove the schema, and the bind and
 * read methods convert between entity and row. updateKeyAfterInsert completes an insert by storing
 * the new row id in the entity. Every column except the key accepts NULL.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table PRODUCT_AREA.
*/
public class ProductAreaDao extends AbstractDao<ProductArea, Long> {

    public static final String TABLENAME = "PRODUCT_AREA";

    /**
     * Properties of entity ProductArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal in each Property is the column's index in a cursor and one less than its
         * bind parameter; Id alone is marked as primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Pid = new Property(3, String.class, "pid", false, "PID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property SelectArea = new Property(5, String.class, "selectArea", false, "SELECT_AREA");
        public final static Property ShelterArea = new Property(6, String.class, "shelterArea", false, "SHELTER_AREA");
        public final static Property Bids = new Property(7, String.class, "bids", false, "BIDS");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Ellipse = new Property(9, String.class, "ellipse", false, "ELLIPSE");
        public final static Property Horizontal = new Property(10, String.class, "horizontal", false, "HORIZONTAL");
        public final static Property Vertical = new Property(11, String.class, "vertical", false, "VERTICAL");
        /**
         * Priority is the only Integer-typed property, and every other non-key property is a
         * String.
         */
        public final static Property Priority = new Property(12, Integer.class, "priority", false, "PRIORITY");
        public final static Property DefaultBid = new Property(13, String.class, "defaultBid", false, "DEFAULT_BID");
        public final static Property Rotate = new Property(14, String.class, "rotate", false, "ROTATE");
    };


    public ProductAreaDao(DaoConfig config) {
        super(config);
    }
    
    public ProductAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id allows NULL, so any unset field of the entity can be stored;
        // PRIORITY is the only INTEGER column besides the key.
        db.execSQL("CREATE TABLE " + constraint + "'PRODUCT_AREA' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'PID' TEXT," + // 3: pid
                "'NAME' TEXT," + // 4: name
                "'SELECT_AREA' TEXT," + // 5: selectArea
                "'SHELTER_AREA' TEXT," + // 6: shelterArea
                "'BIDS' TEXT," + // 7: bids
                "'TYPE' TEXT," + // 8: type
                "'ELLIPSE' TEXT," + // 9: ellipse
                "'HORIZONTAL' TEXT," + // 10: horizontal
                "'VERTICAL' TEXT," + // 11: vertical
                "'PRIORITY' INTEGER," + // 12: priority
                "'DEFAULT_BID' TEXT," + // 13: defaultBid
                "'ROTATE' TEXT);"); // 14: rotate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL fails if PRODUCT_AREA is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT_AREA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductArea entity) {
        // Clearing first ensures that a field skipped below because it is null is written as NULL,
        // instead of keeping a value bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the next AUTOINCREMENT key during
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each field binds to its Property ordinal plus one: sid at ordinal 1 goes to parameter 2,
        // and rotate at 14 goes to parameter 15.
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(4, pid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String selectArea = entity.getSelectArea();
        if (selectArea != null) {
            stmt.bindString(6, selectArea);
        }
 
        String shelterArea = entity.getShelterArea();
        if (shelterArea != null) {
            stmt.bindString(7, shelterArea);
        }
 
        String bids = entity.getBids();
        if (bids != null) {
            stmt.bindString(8, bids);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String ellipse = entity.getEllipse();
        if (ellipse != null) {
            stmt.bindString(10, ellipse);
        }
 
        String horizontal = entity.getHorizontal();
        if (horizontal != null) {
            stmt.bindString(11, horizontal);
        }
 
        String vertical = entity.getVertical();
        if (vertical != null) {
            stmt.bindString(12, vertical);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            // The Integer is widened to long, because SQLite integers are bound with bindLong.
            stmt.bindLong(13, priority);
        }
 
        String defaultBid = entity.getDefaultBid();
        if (defaultBid != null) {
            stmt.bindString(14, defaultBid);
        }
 
        String rotate = entity.getRotate();
        if (rotate != null) {
            stmt.bindString(15, rotate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset, so the id can be had without building the entity; a NULL
        // column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductArea readEntity(Cursor cursor, int offset) {
        // Creates a new entity from columns offset through offset+14 in constructor order. With
        // offset 0, rotate comes from column 14; with offset 15, the same fields are read from
        // columns 15 to 29. Every column is checked with isNull so that SQL NULL becomes Java
        // null.
        ProductArea entity = new ProductArea( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // selectArea
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shelterArea
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bids
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ellipse
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // horizontal
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // vertical
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // priority
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // defaultBid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // rotate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductArea entity, int offset) {
        // Overwrites every field of an existing object from the row at offset, using the same
        // positions as the constructor path above. A field that is NULL in the row is reset to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelectArea(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShelterArea(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBids(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEllipse(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHorizontal(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVertical(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // getInt rather than getLong, because the entity field is an Integer.
        entity.setPriority(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDefaultBid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRotate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProductArea entity, long rowId) {
        // Stores the row id SQLite assigned, so later getKey calls return it and updates or
        // deletes reach the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductArea entity) {
        // Guards against a null entity by returning a null key.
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
