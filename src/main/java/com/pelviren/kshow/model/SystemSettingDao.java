/*
 * Maps SystemSetting objects to the SYSTEM_SETTING table for greenDAO's AbstractDao, which runs
 * the queries and calls these hooks. createTable and dropTable manage the schema. bindValues
 * copies an entity's 18 fields into a reused statement, the two readEntity methods build or refill
 * an entity from a cursor row, and updateKeyAfterInsert returns the generated key to the entity.
 * All 17 non-key fields are plain Strings, so there is no type conversion anywhere. Everything
 * hinges on one column order shared by the Properties ordinals, the CREATE TABLE list, the 1-based
 * bind indices and the cursor offsets.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table SYSTEM_SETTING.
*/
public class SystemSettingDao extends AbstractDao<SystemSetting, Long> {

    /**
     * The SQL below writes the name literally rather than using this constant, so a rename must
     * change both.
     */
    public static final String TABLENAME = "SYSTEM_SETTING";

    /**
     * Properties of entity SystemSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property: ordinal 0, flag true, column _id. Every other property is read at
         * offset plus its ordinal and bound at its ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property WelcomeMusic = new Property(2, String.class, "welcomeMusic", false, "WELCOME_MUSIC");
        public final static Property LabelDisplay = new Property(3, String.class, "labelDisplay", false, "LABEL_DISPLAY");
        public final static Property GenerateColor = new Property(4, String.class, "generateColor", false, "GENERATE_COLOR");
        public final static Property FactoryQq = new Property(5, String.class, "factoryQq", false, "FACTORY_QQ");
        public final static Property ShowFrameview = new Property(6, String.class, "showFrameview", false, "SHOW_FRAMEVIEW");
        public final static Property ShowContent = new Property(7, String.class, "showContent", false, "SHOW_CONTENT");
        /**
         * Like the other show... and is... properties, this is a String, not a Boolean. It is
         * stored and returned exactly as given, with no 1/0 mapping.
         */
        public final static Property IsProductBind = new Property(8, String.class, "isProductBind", false, "IS_PRODUCT_BIND");
        public final static Property OrderUrl = new Property(9, String.class, "orderUrl", false, "ORDER_URL");
        public final static Property ShowColorTab = new Property(10, String.class, "showColorTab", false, "SHOW_COLOR_TAB");
        public final static Property ShowProductTab = new Property(11, String.class, "showProductTab", false, "SHOW_PRODUCT_TAB");
        public final static Property ShowRoomTab = new Property(12, String.class, "showRoomTab", false, "SHOW_ROOM_TAB");
        public final static Property ClientUpload = new Property(13, String.class, "clientUpload", false, "CLIENT_UPLOAD");
        public final static Property UserName = new Property(14, String.class, "userName", false, "USER_NAME");
        public final static Property SetPriceEachClient = new Property(15, String.class, "setPriceEachClient", false, "SET_PRICE_EACH_CLIENT");
        public final static Property PutInRoom = new Property(16, String.class, "putInRoom", false, "PUT_IN_ROOM");
        /**
         * The last ordinal, 17. It binds at 18 and is read at offset + 17.
         */
        public final static Property Priority = new Property(17, String.class, "priority", false, "PRIORITY");
    };


    public SystemSettingDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the session to the superclass. The one-argument constructor passes only the
     * configuration.
     */
    public SystemSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'SYSTEM_SETTING'
        // (...) and does nothing on an existing table. With false, execSQL throws in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is INTEGER. All 17 other columns are TEXT, and the trailing comments give each
        // column's index, which must stay in step with Properties.
        db.execSQL("CREATE TABLE " + constraint + "'SYSTEM_SETTING' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'WELCOME_MUSIC' TEXT," + // 2: welcomeMusic
                "'LABEL_DISPLAY' TEXT," + // 3: labelDisplay
                "'GENERATE_COLOR' TEXT," + // 4: generateColor
                "'FACTORY_QQ' TEXT," + // 5: factoryQq
                "'SHOW_FRAMEVIEW' TEXT," + // 6: showFrameview
                "'SHOW_CONTENT' TEXT," + // 7: showContent
                "'IS_PRODUCT_BIND' TEXT," + // 8: isProductBind
                "'ORDER_URL' TEXT," + // 9: orderUrl
                "'SHOW_COLOR_TAB' TEXT," + // 10: showColorTab
                "'SHOW_PRODUCT_TAB' TEXT," + // 11: showProductTab
                "'SHOW_ROOM_TAB' TEXT," + // 12: showRoomTab
                "'CLIENT_UPLOAD' TEXT," + // 13: clientUpload
                "'USER_NAME' TEXT," + // 14: userName
                "'SET_PRICE_EACH_CLIENT' TEXT," + // 15: setPriceEachClient
                "'PUT_IN_ROOM' TEXT," + // 16: putInRoom
                "'PRIORITY' TEXT);"); // 17: priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SYSTEM_SETTING'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SystemSetting entity) {
        // The statement is reused for each row, and the null checks below skip binding. Clearing
        // first makes every skipped parameter NULL instead of the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, so on insert SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String welcomeMusic = entity.getWelcomeMusic();
        if (welcomeMusic != null) {
            stmt.bindString(3, welcomeMusic);
        }
 
        String labelDisplay = entity.getLabelDisplay();
        if (labelDisplay != null) {
            stmt.bindString(4, labelDisplay);
        }
 
        String generateColor = entity.getGenerateColor();
        if (generateColor != null) {
            stmt.bindString(5, generateColor);
        }
 
        String factoryQq = entity.getFactoryQq();
        if (factoryQq != null) {
            stmt.bindString(6, factoryQq);
        }
 
        String showFrameview = entity.getShowFrameview();
        if (showFrameview != null) {
            stmt.bindString(7, showFrameview);
        }
 
        String showContent = entity.getShowContent();
        if (showContent != null) {
            stmt.bindString(8, showContent);
        }
 
        String isProductBind = entity.getIsProductBind();
        if (isProductBind != null) {
            stmt.bindString(9, isProductBind);
        }
 
        String orderUrl = entity.getOrderUrl();
        if (orderUrl != null) {
            stmt.bindString(10, orderUrl);
        }
 
        String showColorTab = entity.getShowColorTab();
        if (showColorTab != null) {
            stmt.bindString(11, showColorTab);
        }
 
        String showProductTab = entity.getShowProductTab();
        if (showProductTab != null) {
            stmt.bindString(12, showProductTab);
        }
 
        String showRoomTab = entity.getShowRoomTab();
        if (showRoomTab != null) {
            stmt.bindString(13, showRoomTab);
        }
 
        String clientUpload = entity.getClientUpload();
        if (clientUpload != null) {
            stmt.bindString(14, clientUpload);
        }
 
        // Example of the index rule: userName has ordinal 14, binds at 15 and is read back at
        // offset + 14.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(15, userName);
        }
 
        String setPriceEachClient = entity.getSetPriceEachClient();
        if (setPriceEachClient != null) {
            stmt.bindString(16, setPriceEachClient);
        }
 
        String putInRoom = entity.getPutInRoom();
        if (putInRoom != null) {
            stmt.bindString(17, putInRoom);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(18, priority);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first cursor column belonging to this entity, 0 when the cursor covers
        // only this table. The key is that first column, and NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SystemSetting readEntity(Cursor cursor, int offset) {
        // Passes 18 values to the SystemSetting constructor in column order, each from offset plus
        // its ordinal. For example, with offset 2 the id is column 2 and priority is column 19.
        // NULL columns become null, never empty strings.
        SystemSetting entity = new SystemSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // welcomeMusic
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // labelDisplay
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // generateColor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // factoryQq
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // showFrameview
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // showContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isProductBind
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orderUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // showColorTab
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // showProductTab
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // showRoomTab
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // clientUpload
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // setPriceEachClient
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // putInRoom
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemSetting entity, int offset) {
        // Refills a given entity instead of constructing one. Every field is overwritten, and NULL
        // columns set null, so nothing from its previous state is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWelcomeMusic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabelDisplay(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGenerateColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFactoryQq(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShowFrameview(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShowContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsProductBind(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowColorTab(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShowProductTab(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShowRoomTab(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClientUpload(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSetPriceEachClient(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPutInRoom(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPriority(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SystemSetting entity, long rowId) {
        // The inserted row's id equals its _id because that column is an INTEGER PRIMARY KEY, so
        // the entity now carries the key that updates and deletes use.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SystemSetting entity) {
        // Returns null for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, like the other DAOs here, which marks SystemSetting entities as updatable
        // for the base class.
        return true;
    }
    
}
