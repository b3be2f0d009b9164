/*
 * Maps ConsumerOrder beans to the SQLite table CONSUMER_ORDER through greenDAO's AbstractDao.
 * Sixteen columns, one per constructor parameter, appear in the same order in Properties,
 * createTable, bindValues and readEntity. All columns except _id are TEXT, so prices and amounts
 * are stored and compared as strings. The bean's public measureFormatAttr and oid fields are never
 * read or written here. After an insert, updateKeyAfterInsert puts the SQLite row id into the
 * bean's id.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CONSUMER_ORDER.
*/
public class ConsumerOrderDao extends AbstractDao<ConsumerOrder, Long> {

    public static final String TABLENAME = "CONSUMER_ORDER";

    /**
     * Properties of entity ConsumerOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id; every other property's ordinal is both its
         * cursor offset and one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Gid = new Property(2, String.class, "gid", false, "GID");
        public final static Property Rules = new Property(3, String.class, "rules", false, "RULES");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Amount = new Property(5, String.class, "amount", false, "AMOUNT");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property ThumbUrl = new Property(7, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(8, String.class, "fileUrl", false, "FILE_URL");
        /**
         * Prices are declared String, so query conditions on these columns compare text: "100"
         * sorts before "20".
         */
        public final static Property OriginalPrice = new Property(9, String.class, "originalPrice", false, "ORIGINAL_PRICE");
        public final static Property VipPrice = new Property(10, String.class, "vipPrice", false, "VIP_PRICE");
        public final static Property OtherPrice = new Property(11, String.class, "otherPrice", false, "OTHER_PRICE");
        public final static Property Ps = new Property(12, String.class, "ps", false, "PS");
        public final static Property Unit = new Property(13, String.class, "unit", false, "UNIT");
        public final static Property CommodityType = new Property(14, String.class, "commodityType", false, "COMMODITY_TYPE");
        public final static Property CommodityId = new Property(15, String.class, "commodityId", false, "COMMODITY_ID");
    };


    public ConsumerOrderDao(DaoConfig config) {
        super(config);
    }
    
    public ConsumerOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement adds IF NOT EXISTS, so it can run against a schema
        // that already holds the table.
        db.execSQL("CREATE TABLE " + constraint + "'CONSUMER_ORDER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'GID' TEXT," + // 2: gid
                "'RULES' TEXT," + // 3: rules
                "'NAME' TEXT," + // 4: name
                "'AMOUNT' TEXT," + // 5: amount
                "'LOCATION' TEXT," + // 6: location
                "'THUMB_URL' TEXT," + // 7: thumbUrl
                "'FILE_URL' TEXT," + // 8: fileUrl
                "'ORIGINAL_PRICE' TEXT," + // 9: originalPrice
                "'VIP_PRICE' TEXT," + // 10: vipPrice
                "'OTHER_PRICE' TEXT," + // 11: otherPrice
                "'PS' TEXT," + // 12: ps
                "'UNIT' TEXT," + // 13: unit
                "'COMMODITY_TYPE' TEXT," + // 14: commodityType
                "'COMMODITY_ID' TEXT);"); // 15: commodityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; true turns that into a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSUMER_ORDER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConsumerOrder entity) {
        // Required because each null field below is skipped; without clearing, a reused statement
        // would keep the previous order's value for that parameter.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, letting AUTOINCREMENT assign the key; a set id is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(3, gid);
        }
 
        String rules = entity.getRules();
        if (rules != null) {
            stmt.bindString(4, rules);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        // Example of the index rule: amount has ordinal 5, so it binds to parameter 6 and is read
        // back at offset + 5.
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(6, amount);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(8, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(9, fileUrl);
        }
 
        String originalPrice = entity.getOriginalPrice();
        if (originalPrice != null) {
            stmt.bindString(10, originalPrice);
        }
 
        String vipPrice = entity.getVipPrice();
        if (vipPrice != null) {
            stmt.bindString(11, vipPrice);
        }
 
        String otherPrice = entity.getOtherPrice();
        if (otherPrice != null) {
            stmt.bindString(12, otherPrice);
        }
 
        String ps = entity.getPs();
        if (ps != null) {
            stmt.bindString(13, ps);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }
 
        String commodityType = entity.getCommodityType();
        if (commodityType != null) {
            stmt.bindString(15, commodityType);
        }
 
        // commodityId is the last column, ordinal 15 bound at 16; adding a column means extending
        // this list, the schema and both readers at the same position.
        String commodityId = entity.getCommodityId();
        if (commodityId != null) {
            stmt.bindString(16, commodityId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so offset + 0 whatever the offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConsumerOrder readEntity(Cursor cursor, int offset) {
        // Values are passed in constructor parameter order, which equals column order; each is
        // null-checked so NULL columns become null fields.
        ConsumerOrder entity = new ConsumerOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rules
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // amount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // originalPrice
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // vipPrice
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // otherPrice
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ps
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // unit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // commodityType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // commodityId
        );
        // A new instance per row. The unmapped measureFormatAttr and oid start out null.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConsumerOrder entity, int offset) {
        // Overwrites the sixteen mapped fields of an existing instance but leaves
        // measureFormatAttr and oid as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRules(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAmount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOriginalPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVipPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOtherPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPs(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCommodityType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCommodityId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConsumerOrder entity, long rowId) {
        // rowId is the key SQLite assigned to the inserted row; it replaces whatever id the bean
        // held, including null.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConsumerOrder entity) {
        // Null-safe, so a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refill existing ConsumerOrder instances through the
        // in-place readEntity.
        return true;
    }
    
}
