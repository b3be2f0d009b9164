/*
 * Maps Cases objects to the twenty-column CASES table on top of greenDAO's AbstractDao. One order,
 * 0 to 19, is shared by the Properties ordinals, the createTable columns, the bindValues indexes
 * (ordinal plus one) and the cursor positions (offset plus ordinal), so a new or moved field must
 * be changed in all four places. String columns are nullable and are skipped on write when null.
 * IS_SELECT and OFFLINE are NOT NULL integers that are always bound and are read without a null
 * check. AbstractDao calls bindValues then updateKeyAfterInsert on insert, and readKey or one of
 * the readEntity methods when turning query rows into objects.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CASES.
*/
public class CasesDao extends AbstractDao<Cases, Long> {

    public static final String TABLENAME = "CASES";

    /**
     * Properties of entity Cases.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Cid = new Property(3, String.class, "cid", false, "CID");
        public final static Property Pid = new Property(4, String.class, "pid", false, "PID");
        public final static Property City = new Property(5, String.class, "city", false, "CITY");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Info = new Property(8, String.class, "info", false, "INFO");
        public final static Property ViewTimes = new Property(9, String.class, "viewTimes", false, "VIEW_TIMES");
        public final static Property Hide = new Property(10, String.class, "hide", false, "HIDE");
        public final static Property Count = new Property(11, String.class, "count", false, "COUNT");
        public final static Property ThumbUrl = new Property(12, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(13, String.class, "fileUrl", false, "FILE_URL");
        /**
         * IsSelect and Offline use the primitive boolean.class because Cases stores them as
         * primitives, matching their NOT NULL columns.
         */
        public final static Property IsSelect = new Property(14, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property ClientId = new Property(15, String.class, "clientId", false, "CLIENT_ID");
        public final static Property ClientName = new Property(16, String.class, "clientName", false, "CLIENT_NAME");
        public final static Property Offline = new Property(17, boolean.class, "offline", false, "OFFLINE");
        /**
         * Fid and Name come last, at ordinals 18 and 19, after the two boolean columns.
         */
        public final static Property Fid = new Property(18, String.class, "fid", false, "FID");
        public final static Property Name = new Property(19, String.class, "name", false, "NAME");
    };


    public CasesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao; the single-argument constructor creates the DAO
     * without one.
     */
    public CasesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS 'CASES' (...), which does nothing when
        // the table exists; false makes execSQL throw in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has a default value, so every insert must supply IS_SELECT and OFFLINE, which
        // bindValues always does.
        db.execSQL("CREATE TABLE " + constraint + "'CASES' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'CID' TEXT," + // 3: cid
                "'PID' TEXT," + // 4: pid
                "'CITY' TEXT," + // 5: city
                "'ADDRESS' TEXT," + // 6: address
                "'CREATE_TIME' TEXT," + // 7: createTime
                "'INFO' TEXT," + // 8: info
                "'VIEW_TIMES' TEXT," + // 9: viewTimes
                "'HIDE' TEXT," + // 10: hide
                "'COUNT' TEXT," + // 11: count
                "'THUMB_URL' TEXT," + // 12: thumbUrl
                "'FILE_URL' TEXT," + // 13: fileUrl
                "'IS_SELECT' INTEGER NOT NULL," + // 14: isSelect
                "'CLIENT_ID' TEXT," + // 15: clientId
                "'CLIENT_NAME' TEXT," + // 16: clientName
                "'OFFLINE' INTEGER NOT NULL," + // 17: offline
                "'FID' TEXT," + // 18: fid
                "'NAME' TEXT);"); // 19: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists false makes dropping a missing table throw; true makes it a silent no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CASES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Cases entity) {
        // Clearing first is required because nullable fields are bound only when non-null; without
        // it, a reused statement would carry the previous entity's value into a null field.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite picks the next AUTOINCREMENT key; a non-null
        // id is inserted as that exact key.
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
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(4, cid);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(5, pid);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(9, info);
        }
 
        String viewTimes = entity.getViewTimes();
        if (viewTimes != null) {
            stmt.bindString(10, viewTimes);
        }
 
        String hide = entity.getHide();
        if (hide != null) {
            stmt.bindString(11, hide);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(12, count);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(13, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(14, fileUrl);
        }
 
        // Always bound, as 1 for true and 0 for false, because IS_SELECT is NOT NULL and leaving
        // it unbound would make the insert fail.
        stmt.bindLong(15, entity.getIsSelect() ? 1L: 0L);
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(16, clientId);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(17, clientName);
        }
 
        // The same rule applies to OFFLINE: it is bound on every call, e.g. offline true gives 1
        // at parameter 18.
        stmt.bindLong(18, entity.getOffline() ? 1L: 0L);
 
        // Parameters 19 and 20 follow the booleans, matching ordinals 18 and 19.
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(19, fid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(20, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key, e.g. offset 5 takes _id from column 5 and returns null if that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Cases readEntity(Cursor cursor, int offset) {
        // Creates a new object through the twenty-argument constructor from columns offset to
        // offset plus 19; e.g. with offset 0, isSelect is column 14 and offline is column 17.
        Cases entity = new Cases( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // info
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // viewTimes
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hide
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // count
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // thumbUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fileUrl
            cursor.getShort(offset + 14) != 0, // isSelect
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // clientId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // clientName
            cursor.getShort(offset + 17) != 0, // offline
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Cases entity, int offset) {
        // Overwrites every field of an existing object, so NULL string columns clear stale values
        // instead of leaving them.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setViewTimes(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHide(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setThumbUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFileUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // No isNull check here because IS_SELECT is NOT NULL; any non-zero value reads as true,
        // e.g. 1 or 2 both give true.
        entity.setIsSelect(cursor.getShort(offset + 14) != 0);
        entity.setClientId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setClientName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The same holds for OFFLINE: 0 gives false, anything else true.
        entity.setOffline(cursor.getShort(offset + 17) != 0);
        entity.setFid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Cases entity, long rowId) {
        // Writes the generated key into the entity, e.g. rowId 42 makes getId() return 42, and
        // returns it to AbstractDao.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Cases entity) {
        // Returns null both for a null entity and for one whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True declares the entity class mutable to AbstractDao, which fits the setters that
        // updateKeyAfterInsert and the in-place readEntity call.
        return true;
    }
    
}
