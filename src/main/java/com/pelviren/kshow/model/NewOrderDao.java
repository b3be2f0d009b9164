/*
 * Maps NewOrder objects to the 28-column NEW_ORDER table for greenDAO's AbstractDao, which calls
 * these methods while inserting, loading, refreshing and updating. createTable and dropTable run
 * the schema SQL, bindValues copies fields into a prepared statement, the readEntity pair and
 * readKey copy a cursor row back, and updateKeyAfterInsert stores the new row id. Every method
 * depends on one column order, 0 for _id through 27 for RULES. Bind positions are that ordinal
 * plus one, and cursor positions are offset plus the ordinal. Besides Strings, a Boolean, six
 * Floats and an Integer are converted to INTEGER or REAL columns here.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table NEW_ORDER.
*/
public class NewOrderDao extends AbstractDao<NewOrder, Long> {

    public static final String TABLENAME = "NEW_ORDER";

    /**
     * Properties of entity NewOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each property gives its ordinal, Java type, field name, primary-key flag and column
         * name. Ordinals must stay 0 to 27 without gaps because readEntity reads offset plus
         * ordinal and bindValues binds ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Gid = new Property(3, String.class, "gid", false, "GID");
        public final static Property OtherInfo = new Property(4, String.class, "otherInfo", false, "OTHER_INFO");
        public final static Property ThumbUrl = new Property(5, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(6, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Color = new Property(8, String.class, "color", false, "COLOR");
        public final static Property Style = new Property(9, String.class, "style", false, "STYLE");
        public final static Property Width = new Property(10, String.class, "width", false, "WIDTH");
        public final static Property Height = new Property(11, String.class, "height", false, "HEIGHT");
        public final static Property Thick = new Property(12, String.class, "thick", false, "THICK");
        public final static Property Count = new Property(13, String.class, "count", false, "COUNT");
        /**
         * TitileId and its TITILE_ID column use this spelling throughout, matching the entity's
         * getTitileId and setTitileId, so queries must use the same spelling.
         */
        public final static Property TitileId = new Property(14, String.class, "titileId", false, "TITILE_ID");
        public final static Property TitleName = new Property(15, String.class, "titleName", false, "TITLE_NAME");
        /**
         * Dismiss is a Boolean on the entity but an INTEGER column: bindValues writes 1 or 0, and
         * readEntity turns any nonzero value back into true.
         */
        public final static Property Dismiss = new Property(16, Boolean.class, "dismiss", false, "DISMISS");
        /**
         * The six price properties are Float on the entity and REAL in SQLite. Values are widened
         * to double when bound and narrowed back with getFloat when read.
         */
        public final static Property SquarePrice = new Property(17, Float.class, "squarePrice", false, "SQUARE_PRICE");
        public final static Property EntityPrice = new Property(18, Float.class, "entityPrice", false, "ENTITY_PRICE");
        public final static Property EntityClientPrice = new Property(19, Float.class, "entityClientPrice", false, "ENTITY_CLIENT_PRICE");
        public final static Property Price = new Property(20, Float.class, "price", false, "PRICE");
        public final static Property SquareClientPrice = new Property(21, Float.class, "squareClientPrice", false, "SQUARE_CLIENT_PRICE");
        public final static Property TotalClientPrice = new Property(22, Float.class, "totalClientPrice", false, "TOTAL_CLIENT_PRICE");
        public final static Property Unit = new Property(23, String.class, "unit", false, "UNIT");
        /**
         * FromType is an Integer held in an INTEGER column, bound with bindLong and read back with
         * getInt.
         */
        public final static Property FromType = new Property(24, Integer.class, "fromType", false, "FROM_TYPE");
        public final static Property CommodityType = new Property(25, String.class, "commodityType", false, "COMMODITY_TYPE");
        public final static Property CommodityId = new Property(26, String.class, "commodityId", false, "COMMODITY_ID");
        public final static Property Rules = new Property(27, String.class, "rules", false, "RULES");
    };


    public NewOrderDao(DaoConfig config) {
        super(config);
    }
    
    public NewOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS 'NEW_ORDER' ("
        // and is a no-op on an existing table. With false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column except _id carries a constraint, so every field may be stored and read back as
        // NULL. _id is AUTOINCREMENT, so a row inserted with a NULL id gets a new key that is not
        // reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "'NEW_ORDER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'GID' TEXT," + // 3: gid
                "'OTHER_INFO' TEXT," + // 4: otherInfo
                "'THUMB_URL' TEXT," + // 5: thumbUrl
                "'FILE_URL' TEXT," + // 6: fileUrl
                "'NAME' TEXT," + // 7: name
                "'COLOR' TEXT," + // 8: color
                "'STYLE' TEXT," + // 9: style
                "'WIDTH' TEXT," + // 10: width
                "'HEIGHT' TEXT," + // 11: height
                "'THICK' TEXT," + // 12: thick
                "'COUNT' TEXT," + // 13: count
                "'TITILE_ID' TEXT," + // 14: titileId
                "'TITLE_NAME' TEXT," + // 15: titleName
                "'DISMISS' INTEGER," + // 16: dismiss
                "'SQUARE_PRICE' REAL," + // 17: squarePrice
                "'ENTITY_PRICE' REAL," + // 18: entityPrice
                "'ENTITY_CLIENT_PRICE' REAL," + // 19: entityClientPrice
                "'PRICE' REAL," + // 20: price
                "'SQUARE_CLIENT_PRICE' REAL," + // 21: squareClientPrice
                "'TOTAL_CLIENT_PRICE' REAL," + // 22: totalClientPrice
                "'UNIT' TEXT," + // 23: unit
                "'FROM_TYPE' INTEGER," + // 24: fromType
                "'COMMODITY_TYPE' TEXT," + // 25: commodityType
                "'COMMODITY_ID' TEXT," + // 26: commodityId
                "'RULES' TEXT);"); // 27: rules
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Passing ifExists false makes execSQL throw when NEW_ORDER is absent; passing true makes
        // the drop a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_ORDER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewOrder entity) {
        // Resetting all 28 parameters to NULL is what lets the null checks below simply skip a
        // field. Without it, a skipped position would keep the value bound for whichever entity
        // last used this statement.
        stmt.clearBindings();
 
        // A null id is left as NULL so SQLite assigns the key on insert. Positions here are
        // ordinal plus one, so id at ordinal 0 binds to 1.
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
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(4, gid);
        }
 
        String otherInfo = entity.getOtherInfo();
        if (otherInfo != null) {
            stmt.bindString(5, otherInfo);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(6, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(9, color);
        }
 
        String style = entity.getStyle();
        if (style != null) {
            stmt.bindString(10, style);
        }
 
        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(11, width);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(12, height);
        }
 
        String thick = entity.getThick();
        if (thick != null) {
            stmt.bindString(13, thick);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(14, count);
        }
 
        // titileId binds to position 15 (ordinal 14), matching the TITILE_ID column.
        String titileId = entity.getTitileId();
        if (titileId != null) {
            stmt.bindString(15, titileId);
        }
 
        String titleName = entity.getTitleName();
        if (titleName != null) {
            stmt.bindString(16, titleName);
        }
 
        // A Boolean is written as 1 or 0 through bindLong. A null Boolean stays NULL, so the
        // column keeps three states: true, false and null.
        Boolean dismiss = entity.getDismiss();
        if (dismiss != null) {
            stmt.bindLong(17, dismiss ? 1L: 0L);
        }
 
        // bindDouble widens the Float: 0.1f is bound as 0.10000000149011612, and getFloat narrows
        // it back to 0.1f on read. The entity therefore round-trips exactly, while SQL comparisons
        // against 0.1 see the widened value.
        Float squarePrice = entity.getSquarePrice();
        if (squarePrice != null) {
            stmt.bindDouble(18, squarePrice);
        }
 
        Float entityPrice = entity.getEntityPrice();
        if (entityPrice != null) {
            stmt.bindDouble(19, entityPrice);
        }
 
        Float entityClientPrice = entity.getEntityClientPrice();
        if (entityClientPrice != null) {
            stmt.bindDouble(20, entityClientPrice);
        }
 
        // price goes to position 21 (ordinal 20), the PRICE REAL column, widened like the other
        // Float prices.
        Float price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(21, price);
        }
 
        Float squareClientPrice = entity.getSquareClientPrice();
        if (squareClientPrice != null) {
            stmt.bindDouble(22, squareClientPrice);
        }
 
        Float totalClientPrice = entity.getTotalClientPrice();
        if (totalClientPrice != null) {
            stmt.bindDouble(23, totalClientPrice);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(24, unit);
        }
 
        // The Integer is unboxed and widened to long for bindLong, so any value written here fits
        // the getInt used when reading it back.
        Integer fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindLong(25, fromType);
        }
 
        String commodityType = entity.getCommodityType();
        if (commodityType != null) {
            stmt.bindString(26, commodityType);
        }
 
        String commodityId = entity.getCommodityId();
        if (commodityId != null) {
            stmt.bindString(27, commodityId);
        }
 
        // rules is the last field: ordinal 27, position 28, the final column in CREATE TABLE.
        String rules = entity.getRules();
        if (rules != null) {
            stmt.bindString(28, rules);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id sits at offset plus 0, and a NULL there gives a null key. offset is where this
        // table's columns start in the cursor row, 0 for a plain query on NEW_ORDER.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewOrder readEntity(Cursor cursor, int offset) {
        // Builds a fresh NewOrder from the 28 columns in ordinal order, with isNull checked on
        // each so a NULL becomes null. dismiss is read as getShort(...) != 0, so 0 gives false and
        // any other stored number, 1 or 2 alike, gives true.
        NewOrder entity = new NewOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // otherInfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // color
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // style
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // width
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // height
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // thick
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // count
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // titileId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // titleName
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // dismiss
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // squarePrice
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // entityPrice
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // entityClientPrice
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // price
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // squareClientPrice
            cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // totalClientPrice
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // unit
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // fromType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // commodityType
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // commodityId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // rules
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewOrder entity, int offset) {
        // Reloads an existing object in place from the same 28 columns with the same conversions
        // as the constructor form above. The two forms must be edited together, or a reload and a
        // fresh load of one row would disagree.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOtherInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStyle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWidth(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHeight(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setThick(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCount(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTitileId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTitleName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // NULL becomes null, 0 becomes false and any other stored number becomes true.
        entity.setDismiss(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        // getFloat narrows the stored REAL, so a value written through bindValues from a Float
        // comes back unchanged.
        entity.setSquarePrice(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setEntityPrice(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setEntityClientPrice(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setPrice(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setSquareClientPrice(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setTotalClientPrice(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setUnit(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // A NULL FROM_TYPE stays null rather than becoming 0.
        entity.setFromType(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setCommodityType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCommodityId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRules(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewOrder entity, long rowId) {
        // rowId is the key SQLite gave the new row. Writing it into the entity lets later update,
        // delete or getKey calls on the same object find that row. For example, on an empty table
        // the first insert gets rowId 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewOrder entity) {
        // Null for a null entity and for one never inserted, whose id is still null.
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
