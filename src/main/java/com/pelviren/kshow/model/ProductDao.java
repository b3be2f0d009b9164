/*
 * Maps Product objects to and from the PRODUCT SQLite table for greenDAO. Twenty-six properties,
 * ordinals 0 to 25, fix the column order in createTable and the positions used elsewhere:
 * bindValues writes ordinal n to statement parameter n + 1, and both readEntity methods read it
 * from cursor column offset + n. Two Boolean fields are kept as INTEGER 1 or 0, every other
 * non-key field is TEXT, and the _id assigned on insert is copied back into the object.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table PRODUCT.
*/
public class ProductDao extends AbstractDao<Product, Long> {

    public static final String TABLENAME = "PRODUCT";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument true marks this as the only primary key; its _id column holds the
         * SQLite row id that identifies each row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Cid = new Property(3, String.class, "cid", false, "CID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property ThumbUrl = new Property(5, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(6, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ChangeCount = new Property(7, String.class, "changeCount", false, "CHANGE_COUNT");
        /**
         * Price and the other price and count fields are declared String and stored as TEXT, so
         * SQL comparisons and ORDER BY on them compare characters: '10' sorts before '9'.
         */
        public final static Property Price = new Property(8, String.class, "price", false, "PRICE");
        public final static Property SalePrice = new Property(9, String.class, "salePrice", false, "SALE_PRICE");
        public final static Property Rids = new Property(10, String.class, "rids", false, "RIDS");
        /**
         * Boolean properties map to INTEGER columns; bindValues and readEntity convert between
         * true/false and 1/0.
         */
        public final static Property IsSelect = new Property(11, Boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Unit = new Property(13, String.class, "unit", false, "UNIT");
        public final static Property ClientId = new Property(14, String.class, "clientId", false, "CLIENT_ID");
        public final static Property IsOffline = new Property(15, Boolean.class, "isOffline", false, "IS_OFFLINE");
        public final static Property BasePrice = new Property(16, String.class, "basePrice", false, "BASE_PRICE");
        public final static Property Note = new Property(17, String.class, "note", false, "NOTE");
        /**
         * IsTrial is declared String rather than Boolean, so it is stored and read back as text
         * with no 1/0 conversion.
         */
        public final static Property IsTrial = new Property(18, String.class, "isTrial", false, "IS_TRIAL");
        public final static Property TrialEndTime = new Property(19, String.class, "trialEndTime", false, "TRIAL_END_TIME");
        public final static Property IdInMTW = new Property(20, String.class, "idInMTW", false, "ID_IN_MTW");
        public final static Property Mark = new Property(21, String.class, "mark", false, "MARK");
        public final static Property GridBomId = new Property(22, String.class, "gridBomId", false, "GRID_BOM_ID");
        public final static Property RetailPrice = new Property(23, String.class, "retailPrice", false, "RETAIL_PRICE");
        public final static Property CcContent = new Property(24, String.class, "ccContent", false, "CC_CONTENT");
        public final static Property SettopTime = new Property(25, String.class, "settopTime", false, "SETTOP_TIME");
    };


    public ProductDao(DaoConfig config) {
        super(config);
    }
    
    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists; without it,
        // execSQL throws on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. A new column must be appended here, in Properties, in
        // bindValues and in both readEntity methods at the same position, or values will land in
        // the wrong fields.
        db.execSQL("CREATE TABLE " + constraint + "'PRODUCT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'CID' TEXT," + // 3: cid
                "'NAME' TEXT," + // 4: name
                "'THUMB_URL' TEXT," + // 5: thumbUrl
                "'FILE_URL' TEXT," + // 6: fileUrl
                "'CHANGE_COUNT' TEXT," + // 7: changeCount
                "'PRICE' TEXT," + // 8: price
                "'SALE_PRICE' TEXT," + // 9: salePrice
                "'RIDS' TEXT," + // 10: rids
                "'IS_SELECT' INTEGER," + // 11: isSelect
                "'CREATE_TIME' TEXT," + // 12: createTime
                "'UNIT' TEXT," + // 13: unit
                "'CLIENT_ID' TEXT," + // 14: clientId
                "'IS_OFFLINE' INTEGER," + // 15: isOffline
                "'BASE_PRICE' TEXT," + // 16: basePrice
                "'NOTE' TEXT," + // 17: note
                "'IS_TRIAL' TEXT," + // 18: isTrial
                "'TRIAL_END_TIME' TEXT," + // 19: trialEndTime
                "'ID_IN_MTW' TEXT," + // 20: idInMTW
                "'MARK' TEXT," + // 21: mark
                "'GRID_BOM_ID' TEXT," + // 22: gridBomId
                "'RETAIL_PRICE' TEXT," + // 23: retailPrice
                "'CC_CONTENT' TEXT," + // 24: ccContent
                "'SETTOP_TIME' TEXT);"); // 25: settopTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Product entity) {
        // Clears values left from an earlier use of the statement; each null field below is then
        // skipped, so its parameter stays NULL rather than keeping a previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value, e.g. 8 when
        // the largest id ever used in the table is 7.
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
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(4, cid);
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
            stmt.bindString(7, fileUrl);
        }
 
        String changeCount = entity.getChangeCount();
        if (changeCount != null) {
            stmt.bindString(8, changeCount);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(9, price);
        }
 
        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(10, salePrice);
        }
 
        String rids = entity.getRids();
        if (rids != null) {
            stmt.bindString(11, rids);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            // true binds 1 and false binds 0, while a null Boolean binds nothing and stays NULL,
            // so the column has three possible states.
            stmt.bindLong(12, isSelect ? 1L: 0L);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(15, clientId);
        }
 
        Boolean isOffline = entity.getIsOffline();
        if (isOffline != null) {
            // Uses the same 1/0 encoding as isSelect, with null again left as NULL.
            stmt.bindLong(16, isOffline ? 1L: 0L);
        }
 
        String basePrice = entity.getBasePrice();
        if (basePrice != null) {
            stmt.bindString(17, basePrice);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(18, note);
        }
 
        String isTrial = entity.getIsTrial();
        if (isTrial != null) {
            // Bound as the string itself, unlike the two Boolean fields.
            stmt.bindString(19, isTrial);
        }
 
        String trialEndTime = entity.getTrialEndTime();
        if (trialEndTime != null) {
            stmt.bindString(20, trialEndTime);
        }
 
        String idInMTW = entity.getIdInMTW();
        if (idInMTW != null) {
            stmt.bindString(21, idInMTW);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(22, mark);
        }
 
        String gridBomId = entity.getGridBomId();
        if (gridBomId != null) {
            stmt.bindString(23, gridBomId);
        }
 
        String retailPrice = entity.getRetailPrice();
        if (retailPrice != null) {
            stmt.bindString(24, retailPrice);
        }
 
        String ccContent = entity.getCcContent();
        if (ccContent != null) {
            stmt.bindString(25, ccContent);
        }
 
        String settopTime = entity.getSettopTime();
        if (settopTime != null) {
            // Position 26 is the highest, equal to the number of properties; a property added
            // without a matching bind here is always inserted as NULL because of the clearBindings
            // call above.
            stmt.bindString(26, settopTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at the given offset without building an entity; isNull is checked first
        // because getLong alone does not define what a NULL column returns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // Cursor column offset + n feeds the constructor parameter for ordinal n. For isSelect and
        // isOffline a NULL stays null, and any other value reads as true when nonzero: a stored 1
        // or 5 gives true, and 0 gives false.
        Product entity = new Product( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // changeCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // price
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // salePrice
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // rids
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isSelect
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // unit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // clientId
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isOffline
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // basePrice
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // note
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // isTrial
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // trialEndTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // idInMTW
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // mark
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // gridBomId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // retailPrice
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ccContent
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // settopTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Refills an existing object in place, overwriting all 26 fields, and writes null wherever
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChangeCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSalePrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRids(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Nonzero reads as true and 0 as false, matching the 1/0 written by bindValues; NULL gives
        // null.
        entity.setIsSelect(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClientId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Same decoding as isSelect.
        entity.setIsOffline(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setBasePrice(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNote(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsTrial(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTrialEndTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIdInMTW(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setGridBomId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRetailPrice(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCcContent(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Column offset + 25 is the last one read, so each cursor row must hold at least offset +
        // 26 columns.
        entity.setSettopTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Product entity, long rowId) {
        // Runs after an insert with the new row id, which is stored in the object so later updates
        // and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Product entity) {
        // A null entity yields a null key instead of a NullPointerException.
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
