/*
 * Maps DefaultOrderFormat objects to and from rows of the DEFAULT_ORDER_FORMAT SQLite table for
 * greenDAO's AbstractDao, which owns the generic insert, query, update and delete logic and calls
 * back into this class. createTable and dropTable manage the schema, bindValues copies an entity's
 * fields into a prepared statement, and the readEntity and readKey methods copy cursor columns
 * back. All of these depend on one fixed column order, id, sid, name, priority, userName,
 * isDefault, detailId, which must stay the same in the Properties ordinals, the CREATE statement,
 * the bind indexes and the cursor offsets.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DEFAULT_ORDER_FORMAT.
*/
public class DefaultOrderFormatDao extends AbstractDao<DefaultOrderFormat, Long> {

    /**
     * createTable and dropTable write this same quoted name directly instead of using this
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "DEFAULT_ORDER_FORMAT";

    /**
     * Properties of entity DefaultOrderFormat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property's ordinal is its cursor position relative to offset, and its bind index in
         * bindValues is the ordinal plus one, so for example Sid has ordinal 1 and bind index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Priority = new Property(3, String.class, "priority", false, "PRIORITY");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property IsDefault = new Property(5, String.class, "isDefault", false, "IS_DEFAULT");
        public final static Property DetailId = new Property(6, String.class, "detailId", false, "DETAIL_ID");
    };


    public DefaultOrderFormatDao(DaoConfig config) {
        super(config);
    }
    
    public DefaultOrderFormatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set to true, the statement reads "CREATE TABLE IF NOT EXISTS
        // 'DEFAULT_ORDER_FORMAT' (...", so calling it when the table already exists does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DEFAULT_ORDER_FORMAT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'NAME' TEXT," + // 2: name
                "'PRIORITY' TEXT," + // 3: priority
                "'USER_NAME' TEXT," + // 4: userName
                "'IS_DEFAULT' TEXT," + // 5: isDefault
                "'DETAIL_ID' TEXT);"); // 6: detailId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set to false, execSQL throws an SQLException if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DEFAULT_ORDER_FORMAT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DefaultOrderFormat entity) {
        // The statement is reused, and null fields below are skipped instead of being bound, so
        // this clear step makes a skipped index NULL and stops it keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // If id is null, index 1 stays NULL, so AUTOINCREMENT picks the key and
        // updateKeyAfterInsert writes it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(4, priority);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindString(6, isDefault);
        }
 
        String detailId = entity.getDetailId();
        if (detailId != null) {
            stmt.bindString(7, detailId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns begin anywhere in a wider row: with an offset of 3,
        // the id is read from column 3 and the detailId from column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DefaultOrderFormat readEntity(Cursor cursor, int offset) {
        DefaultOrderFormat entity = new DefaultOrderFormat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // priority
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isDefault
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // detailId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DefaultOrderFormat entity, int offset) {
        // Every field is overwritten, including with null where the column is NULL, so a refreshed
        // entity ends up matching the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPriority(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsDefault(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetailId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DefaultOrderFormat entity, long rowId) {
        // Stores the new row id in the caller's own object, so after an insert that entity has its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DefaultOrderFormat entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh rows of this entity.
        return true;
    }
    
}
