/*
 * Maps NewOrderGroup objects to the twelve-column NEW_ORDER_GROUP table for greenDAO. createTable
 * and dropTable manage the schema, bindValues writes fields into a statement by parameter
 * position, and readKey and the two readEntity methods rebuild fields from a cursor in the same
 * column order. The key is an Integer on a plain INTEGER PRIMARY KEY. The insert hook returns the
 * entity's own id rather than the row id SQLite reports, so an insert never changes the object.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table NEW_ORDER_GROUP.
*/
public class NewOrderGroupDao extends AbstractDao<NewOrderGroup, Integer> {

    public static final String TABLENAME = "NEW_ORDER_GROUP";

    /**
     * Properties of entity NewOrderGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Integer key type, so every key read or bound goes through int; position 0 here must
         * match offset + 0 in the readers and bind index 1 in bindValues.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "_id");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Customer = new Property(3, String.class, "customer", false, "CUSTOMER");
        public final static Property Tel = new Property(4, String.class, "tel", false, "TEL");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property Ps = new Property(6, String.class, "ps", false, "PS");
        public final static Property OrderCode = new Property(7, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property Money = new Property(8, String.class, "money", false, "MONEY");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
        public final static Property PayStatus = new Property(10, String.class, "payStatus", false, "PAY_STATUS");
        /**
         * CreateTime holds the last position, 11; a new column would take 12 and need matching
         * changes in createTable, bindValues and both readEntity methods.
         */
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
    };


    public NewOrderGroupDao(DaoConfig config) {
        super(config);
    }
    
    public NewOrderGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT, so when an insert leaves it NULL, SQLite picks a rowid that
        // can repeat one from a deleted row; a given id is stored as is, and a duplicate fails the
        // primary key.
        db.execSQL("CREATE TABLE " + constraint + "'NEW_ORDER_GROUP' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CID' TEXT," + // 1: cid
                "'NAME' TEXT," + // 2: name
                "'CUSTOMER' TEXT," + // 3: customer
                "'TEL' TEXT," + // 4: tel
                "'ADDRESS' TEXT," + // 5: address
                "'PS' TEXT," + // 6: ps
                "'ORDER_CODE' TEXT," + // 7: orderCode
                "'MONEY' TEXT," + // 8: money
                "'STATUS' TEXT," + // 9: status
                "'PAY_STATUS' TEXT," + // 10: payStatus
                "'CREATE_TIME' TEXT);"); // 11: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_ORDER_GROUP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewOrderGroup entity) {
        // Clears earlier bindings so that each null field below, which is skipped, ends up as NULL
        // rather than a value left from a previous entity.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            // The Integer is widened to long for binding; parameter indexes run one above the
            // column positions, e.g. payStatus at position 10 binds to 11.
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
 
        String customer = entity.getCustomer();
        if (customer != null) {
            stmt.bindString(4, customer);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(5, tel);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String ps = entity.getPs();
        if (ps != null) {
            stmt.bindString(7, ps);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(8, orderCode);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(9, money);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String payStatus = entity.getPayStatus();
        if (payStatus != null) {
            stmt.bindString(11, payStatus);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads the key with getInt to fit the Integer key type; offset is where this table's
        // columns start in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewOrderGroup readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity, passing columns offset + 0 to offset + 11 in constructor order; a
        // NULL column becomes a null field instead of 0 or an empty string.
        NewOrderGroup entity = new NewOrderGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tel
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ps
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orderCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // money
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // payStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewOrderGroup entity, int offset) {
        // Overwrites every field of an existing object from the row, writing null where a column
        // is NULL, so no old value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrderCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMoney(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPayStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(NewOrderGroup entity, long rowId) {
        // The rowId argument is not used: the result is the id the entity already held, and the
        // entity is left as is, e.g. id 7 gives 7, while a null id gives null even though the row
        // received a rowid.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(NewOrderGroup entity) {
        // A null entity yields a null key rather than an exception.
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
