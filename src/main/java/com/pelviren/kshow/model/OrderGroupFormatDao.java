/*
 * Maps OrderGroupFormat objects to the ORDER_GROUP_FORMAT table through greenDAO's AbstractDao.
 * Thirteen columns share one fixed order: Properties numbers them 0 to 12, createTable declares
 * them in that order, bindValues fills bind parameters 1 to 13, and readEntity reads cursor
 * columns offset+0 to offset+12. A column that is added or moved has to change in all four places
 * together. Reference fields go to nullable columns, while amount and account are primitives
 * stored in NOT NULL REAL columns and are always bound.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ORDER_GROUP_FORMAT.
*/
public class OrderGroupFormatDao extends AbstractDao<OrderGroupFormat, Long> {

    public static final String TABLENAME = "ORDER_GROUP_FORMAT";

    /**
     * Properties of entity OrderGroupFormat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (fourth argument true), and its column is
         * _id rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Tid = new Property(2, String.class, "tid", false, "TID");
        public final static Property Gid = new Property(3, Integer.class, "gid", false, "GID");
        public final static Property Gids = new Property(4, String.class, "gids", false, "GIDS");
        public final static Property Fid = new Property(5, String.class, "fid", false, "FID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Price = new Property(7, String.class, "price", false, "PRICE");
        public final static Property Unit_price = new Property(8, String.class, "unit_price", false, "UNIT_PRICE");
        public final static Property Priority = new Property(9, String.class, "priority", false, "PRIORITY");
        public final static Property Num = new Property(10, Integer.class, "num", false, "NUM");
        /**
         * double.class, not Double.class, because the entity field is primitive and the column
         * cannot hold NULL.
         */
        public final static Property Amount = new Property(11, double.class, "amount", false, "AMOUNT");
        public final static Property Account = new Property(12, double.class, "account", false, "ACCOUNT");
    };


    public OrderGroupFormatDao(DaoConfig config) {
        super(config);
    }
    
    public OrderGroupFormatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AMOUNT and ACCOUNT are NOT NULL, which holds because bindValues always binds them; the
        // other columns accept NULL for unset fields.
        db.execSQL("CREATE TABLE " + constraint + "'ORDER_GROUP_FORMAT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'TID' TEXT," + // 2: tid
                "'GID' INTEGER," + // 3: gid
                "'GIDS' TEXT," + // 4: gids
                "'FID' TEXT," + // 5: fid
                "'NAME' TEXT," + // 6: name
                "'PRICE' TEXT," + // 7: price
                "'UNIT_PRICE' TEXT," + // 8: unit_price
                "'PRIORITY' TEXT," + // 9: priority
                "'NUM' INTEGER," + // 10: num
                "'AMOUNT' REAL NOT NULL," + // 11: amount
                "'ACCOUNT' REAL NOT NULL);"); // 12: account
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, execSQL fails when the table is missing; the IF EXISTS form lets the
        // drop run anyway.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ORDER_GROUP_FORMAT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OrderGroupFormat entity) {
        // Clearing first matters because fields skipped below for being null must go in as NULL,
        // not as whatever the statement held from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite chooses the AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(3, tid);
        }
 
        Integer gid = entity.getGid();
        if (gid != null) {
            // The Integer is widened to long because SQLite integers are bound through bindLong.
            stmt.bindLong(4, gid);
        }
 
        String gids = entity.getGids();
        if (gids != null) {
            stmt.bindString(5, gids);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(6, fid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
 
        String unit_price = entity.getUnit_price();
        if (unit_price != null) {
            stmt.bindString(9, unit_price);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(10, priority);
        }
 
        Integer num = entity.getNum();
        if (num != null) {
            stmt.bindLong(11, num);
        }
 
        // amount and account have no null check, since primitives cannot be null; a value that was
        // never set is written as 0.0.
        stmt.bindDouble(12, entity.getAmount());
 
        stmt.bindDouble(13, entity.getAccount());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so callers can get the id without building the
        // whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderGroupFormat readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+12; with offset 5, for instance, gid
        // comes from column 8 and account from column 17. Nullable columns are tested first so
        // that SQL NULL becomes Java null.
        OrderGroupFormat entity = new OrderGroupFormat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // gid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gids
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unit_price
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // priority
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // num
            cursor.getDouble(offset + 11), // amount
            cursor.getDouble(offset + 12) // account
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderGroupFormat entity, int offset) {
        // Fills an existing object instead of creating one, using the same column positions as the
        // method above, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setGids(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnit_price(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPriority(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNum(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // No isNull check here, because the NOT NULL columns always hold a number.
        entity.setAmount(cursor.getDouble(offset + 11));
        entity.setAccount(cursor.getDouble(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OrderGroupFormat entity, long rowId) {
        // Writes the new row id back into the entity so it becomes the key for later updates,
        // deletes and getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderGroupFormat entity) {
        // A null entity gives a null key instead of throwing.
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
