/*
 * Maps ConsumerOrderGroup entities to the SQLite table CONSUMER_ORDER_GROUP through greenDAO's
 * AbstractDao. The sixteen columns (key, text fields for ids, price, contact details, times,
 * address, payment, note, measure data and a related group id, plus a nullable integer offline
 * flag) appear in the same order in Properties, createTable, bindValues and readEntity. Writes
 * bind entity getters to a reused statement. Reads build or refill an entity from a cursor at a
 * caller-given offset. updateKeyAfterInsert copies the assigned row id back.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CONSUMER_ORDER_GROUP.
*/
public class ConsumerOrderGroupDao extends AbstractDao<ConsumerOrderGroup, Long> {

    public static final String TABLENAME = "CONSUMER_ORDER_GROUP";

    /**
     * Properties of entity ConsumerOrderGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset and one less than its bind index, so Offline
         * at 15 is read at offset + 15 and bound at 16.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property TotalPrice = new Property(3, String.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property MeasureTime = new Property(6, String.class, "measureTime", false, "MEASURE_TIME");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Address = new Property(8, String.class, "address", false, "ADDRESS");
        public final static Property DownPayment = new Property(9, String.class, "downPayment", false, "DOWN_PAYMENT");
        public final static Property Ps = new Property(10, String.class, "ps", false, "PS");
        public final static Property MeasureState = new Property(11, String.class, "measureState", false, "MEASURE_STATE");
        public final static Property MeasureUser = new Property(12, String.class, "measureUser", false, "MEASURE_USER");
        public final static Property PreMeasureTime = new Property(13, String.class, "preMeasureTime", false, "PRE_MEASURE_TIME");
        public final static Property RelatedOrdergroupId = new Property(14, String.class, "relatedOrdergroupId", false, "RELATED_ORDERGROUP_ID");
        /**
         * Declared as a nullable Integer rather than a primitive, so the column has no NOT NULL
         * and a missing value round-trips as null.
         */
        public final static Property Offline = new Property(15, Integer.class, "offline", false, "OFFLINE");
    };


    public ConsumerOrderGroupDao(DaoConfig config) {
        super(config);
    }
    
    public ConsumerOrderGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Times, prices and phone are TEXT columns, so their format is whatever the entity holds.
        // OFFLINE is the only INTEGER column besides the key.
        db.execSQL("CREATE TABLE " + constraint + "'CONSUMER_ORDER_GROUP' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'UID' TEXT," + // 2: uid
                "'TOTAL_PRICE' TEXT," + // 3: totalPrice
                "'NAME' TEXT," + // 4: name
                "'PHONE' TEXT," + // 5: phone
                "'MEASURE_TIME' TEXT," + // 6: measureTime
                "'CREATE_TIME' TEXT," + // 7: createTime
                "'ADDRESS' TEXT," + // 8: address
                "'DOWN_PAYMENT' TEXT," + // 9: downPayment
                "'PS' TEXT," + // 10: ps
                "'MEASURE_STATE' TEXT," + // 11: measureState
                "'MEASURE_USER' TEXT," + // 12: measureUser
                "'PRE_MEASURE_TIME' TEXT," + // 13: preMeasureTime
                "'RELATED_ORDERGROUP_ID' TEXT," + // 14: relatedOrdergroupId
                "'OFFLINE' INTEGER);"); // 15: offline
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that was never created succeeds
        // instead of throwing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSUMER_ORDER_GROUP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConsumerOrderGroup entity) {
        // Null fields below are skipped, so the bindings left from the previous entity must be
        // cleared or they would be written again.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL and AUTOINCREMENT assigns the key; a non-null id is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(4, totalPrice);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindString(7, measureTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        String downPayment = entity.getDownPayment();
        if (downPayment != null) {
            stmt.bindString(10, downPayment);
        }
 
        String ps = entity.getPs();
        if (ps != null) {
            stmt.bindString(11, ps);
        }
 
        String measureState = entity.getMeasureState();
        if (measureState != null) {
            stmt.bindString(12, measureState);
        }
 
        String measureUser = entity.getMeasureUser();
        if (measureUser != null) {
            stmt.bindString(13, measureUser);
        }
 
        String preMeasureTime = entity.getPreMeasureTime();
        if (preMeasureTime != null) {
            stmt.bindString(14, preMeasureTime);
        }
 
        String relatedOrdergroupId = entity.getRelatedOrdergroupId();
        if (relatedOrdergroupId != null) {
            stmt.bindString(15, relatedOrdergroupId);
        }
 
        // The Integer unboxes and widens to long for bindLong. A null leaves parameter 16 NULL
        // instead of storing 0.
        Integer offline = entity.getOffline();
        if (offline != null) {
            stmt.bindLong(16, offline);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, read at offset + 0; NULL yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConsumerOrderGroup readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, matching column order; a
        // misplaced line would shift values, for instance putting the phone into name.
        ConsumerOrderGroup entity = new ConsumerOrderGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // totalPrice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // measureTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // address
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // downPayment
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ps
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // measureState
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // measureUser
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // preMeasureTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // relatedOrdergroupId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // offline
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConsumerOrderGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMeasureTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDownPayment(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPs(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMeasureState(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMeasureUser(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPreMeasureTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRelatedOrdergroupId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Read with getInt behind an isNull check, so a NULL stays null rather than becoming 0 and
        // the offline flag keeps three states.
        entity.setOffline(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConsumerOrderGroup entity, long rowId) {
        // Stores the row id SQLite assigned during insert, so the entity's key matches its row
        // from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConsumerOrderGroup entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refill existing ConsumerOrderGroup instances from a
        // cursor through the in-place readEntity.
        return true;
    }
    
}
