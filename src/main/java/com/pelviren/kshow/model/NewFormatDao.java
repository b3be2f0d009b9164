/*
 * Maps NewFormat objects to the NEW_FORMAT SQLite table for greenDAO's AbstractDao, which calls
 * these hooks while it inserts, loads, refreshes and updates rows. createTable and dropTable run
 * the schema SQL. bindValues copies an entity into a prepared statement, the two readEntity forms
 * and readKey copy a cursor row back, and updateKeyAfterInsert stores the assigned row id in the
 * entity. All of them rely on one fixed column order, 0 for _id through 15 for TOTAL_PRICE, shared
 * with Properties. Adding or moving a column therefore means changing every method here in step.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table NEW_FORMAT.
*/
public class NewFormatDao extends AbstractDao<NewFormat, Long> {

    public static final String TABLENAME = "NEW_FORMAT";

    /**
     * Properties of entity NewFormat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each property's first argument is its ordinal. It is the cursor position (offset plus
         * ordinal) in readEntity, and plus one it is the bind position in bindValues. Id is the
         * only property flagged as primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Tid = new Property(3, String.class, "tid", false, "TID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Unit = new Property(5, String.class, "unit", false, "UNIT");
        public final static Property Price = new Property(6, String.class, "price", false, "PRICE");
        public final static Property Cids = new Property(7, String.class, "cids", false, "CIDS");
        public final static Property Fid = new Property(8, String.class, "fid", false, "FID");
        public final static Property DetailId = new Property(9, String.class, "detailId", false, "DETAIL_ID");
        public final static Property IsDefault = new Property(10, String.class, "isDefault", false, "IS_DEFAULT");
        public final static Property Priority = new Property(11, String.class, "priority", false, "PRIORITY");
        /**
         * Amount and Num use primitive double.class, unlike the other columns, matching the NOT
         * NULL REAL columns and the entity's primitive fields.
         */
        public final static Property Amount = new Property(12, double.class, "amount", false, "AMOUNT");
        public final static Property Num = new Property(13, double.class, "num", false, "NUM");
        public final static Property Unit_price = new Property(14, String.class, "unit_price", false, "UNIT_PRICE");
        public final static Property Total_price = new Property(15, String.class, "total_price", false, "TOTAL_PRICE");
    };


    public NewFormatDao(DaoConfig config) {
        super(config);
    }
    
    public NewFormatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the table name. With ifNotExists true
        // the statement begins "CREATE TABLE IF NOT EXISTS 'NEW_FORMAT' (" and does nothing on an
        // existing table. With false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a fresh
        // row id that SQLite does not reuse after deletes.
        db.execSQL("CREATE TABLE " + constraint + "'NEW_FORMAT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'TID' TEXT," + // 3: tid
                "'NAME' TEXT," + // 4: name
                "'UNIT' TEXT," + // 5: unit
                "'PRICE' TEXT," + // 6: price
                "'CIDS' TEXT," + // 7: cids
                "'FID' TEXT," + // 8: fid
                "'DETAIL_ID' TEXT," + // 9: detailId
                "'IS_DEFAULT' TEXT," + // 10: isDefault
                "'PRIORITY' TEXT," + // 11: priority
                "'AMOUNT' REAL NOT NULL," + // 12: amount
                "'NUM' REAL NOT NULL," + // 13: num
                "'UNIT_PRICE' TEXT," + // 14: unit_price
                "'TOTAL_PRICE' TEXT);"); // 15: total_price
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true the drop is
        // a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_FORMAT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewFormat entity) {
        // Clearing first sets every parameter to NULL, so a field skipped below because it is null
        // is written as NULL. Without it, that position would keep whatever value was bound for
        // the previous entity on the same statement.
        stmt.clearBindings();
 
        // A null id stays unbound, so on insert SQLite picks the key. Positions are ordinal plus
        // one because SQLite parameters count from 1: id at ordinal 0 binds to 1, and total_price
        // at ordinal 15 binds to 16.
        Long id = entity.getId();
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
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(4, tid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(6, unit);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(7, price);
        }
 
        String cids = entity.getCids();
        if (cids != null) {
            stmt.bindString(8, cids);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(9, fid);
        }
 
        String detailId = entity.getDetailId();
        if (detailId != null) {
            stmt.bindString(10, detailId);
        }
 
        String isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindString(11, isDefault);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(12, priority);
        }
 
        // amount and num are primitives and are always bound, which the NOT NULL constraint on
        // AMOUNT and NUM requires.
        stmt.bindDouble(13, entity.getAmount());
 
        stmt.bindDouble(14, entity.getNum());
 
        String unit_price = entity.getUnit_price();
        if (unit_price != null) {
            stmt.bindString(15, unit_price);
        }
 
        String total_price = entity.getTotal_price();
        if (total_price != null) {
            stmt.bindString(16, total_price);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset plus 0 is _id, and a NULL there yields a null key. offset is where this
        // table's columns begin in the cursor row, 0 for a plain query on NEW_FORMAT.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewFormat readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from columns offset+0 to offset+15 in ordinal order. Each nullable
        // column is tested with isNull first so a NULL yields a null field rather than whatever
        // getLong or getString returns for it. amount and num skip the test because their columns
        // are NOT NULL.
        NewFormat entity = new NewFormat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // unit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // price
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cids
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // detailId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isDefault
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // priority
            cursor.getDouble(offset + 12), // amount
            cursor.getDouble(offset + 13), // num
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // unit_price
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // total_price
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewFormat entity, int offset) {
        // Overwrites every field of an object already in memory, letting the base class reload it
        // from the row. It uses the same offsets and order as the constructor form above, so the
        // two must change together or a reload and a fresh load of one row would disagree.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCids(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDetailId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsDefault(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPriority(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAmount(cursor.getDouble(offset + 12));
        entity.setNum(cursor.getDouble(offset + 13));
        entity.setUnit_price(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTotal_price(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewFormat entity, long rowId) {
        // rowId is the key SQLite gave the new row. Storing it lets later update or delete calls
        // on the same object target that row. For example, the first insert into an empty table
        // gets rowId 1, so getId then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewFormat entity) {
        // Returns null both for a null entity and for one never inserted, whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True marks the entity as changeable in place, which lets the base class set its id
        // through updateKeyAfterInsert after an insert.
        return true;
    }
    
}
