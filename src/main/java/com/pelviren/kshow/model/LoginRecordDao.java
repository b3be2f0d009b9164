/*
 * Maps LoginRecord objects to rows of LOGIN_RECORD through greenDAO's AbstractDao. Writes go
 * through bindValues, followed after an insert by updateKeyAfterInsert, and reads come back
 * through readKey and readEntity. All of them share one column order: id, userName, userId,
 * loginType, loginAddress, loginTime. That order also fixes the Properties ordinals and the CREATE
 * TABLE text, so adding or moving a column means changing every one of these places together.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table LOGIN_RECORD.
*/
public class LoginRecordDao extends AbstractDao<LoginRecord, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant.
     */
    public static final String TABLENAME = "LOGIN_RECORD";

    /**
     * Properties of entity LoginRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 5 are the column positions; bindValues uses them plus one, and
         * readEntity uses them as offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property LoginType = new Property(3, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property LoginAddress = new Property(4, String.class, "loginAddress", false, "LOGIN_ADDRESS");
        public final static Property LoginTime = new Property(5, String.class, "loginTime", false, "LOGIN_TIME");
    };


    public LoginRecordDao(DaoConfig config) {
        super(config);
    }
    
    public LoginRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Leaving this empty makes CREATE TABLE throw when LOGIN_RECORD already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LOGIN_RECORD' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'USER_ID' TEXT," + // 2: userId
                "'LOGIN_TYPE' TEXT," + // 3: loginType
                "'LOGIN_ADDRESS' TEXT," + // 4: loginAddress
                "'LOGIN_TIME' TEXT);"); // 5: loginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOGIN_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoginRecord entity) {
        // Without this, a field that is null on this entity would keep the value bound for the
        // previous entity, because that position is skipped below.
        stmt.clearBindings();
 
        // Left unbound when null, so _id is NULL and AUTOINCREMENT assigns the next key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(4, loginType);
        }
 
        String loginAddress = entity.getLoginAddress();
        if (loginAddress != null) {
            stmt.bindString(5, loginAddress);
        }
 
        String loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.bindString(6, loginTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so offset alone locates it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoginRecord readEntity(Cursor cursor, int offset) {
        // offset shifts all six reads together: offset 0 reads columns 0 to 5, and offset 6 reads
        // columns 6 to 11. Each NULL column becomes a null field.
        LoginRecord entity = new LoginRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loginType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // loginAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // loginTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoginRecord entity, int offset) {
        // Overwrites all six fields of the given object, including id, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoginType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLoginAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoginTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LoginRecord entity, long rowId) {
        // Copies the assigned row id into the entity so the object and its row stay linked for
        // later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LoginRecord entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, since the entity exposes setters for every column.
        return true;
    }
    
}
