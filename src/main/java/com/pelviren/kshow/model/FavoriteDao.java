/*
 * Maps Favorite objects to the FAVORITE SQLite table through greenDAO's AbstractDao, keyed by the
 * Long _id column. The static createTable and dropTable methods manage the schema, bindValues
 * copies an entity into an insert or update statement, and readKey and the two readEntity methods
 * copy a cursor row back. All of them rely on one shared column order: a field's Properties
 * ordinal is its CREATE TABLE position and its cursor offset, and it is one less than its bind
 * index.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table FAVORITE.
*/
public class FavoriteDao extends AbstractDao<Favorite, Long> {

    public static final String TABLENAME = "FAVORITE";

    /**
     * Properties of entity Favorite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag, and the column is named _id, which is the name
         * Android's CursorAdapter requires.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property ThumbUrl = new Property(4, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(5, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Rid = new Property(6, String.class, "rid", false, "RID");
        public final static Property Pid = new Property(7, String.class, "pid", false, "PID");
        /**
         * Worked example of the shared order: colorId has ordinal 8, so it is the ninth column
         * created, is bound at statement index 9 and is read at cursor offset + 8.
         */
        public final static Property ColorId = new Property(8, String.class, "colorId", false, "COLOR_ID");
        public final static Property BomIds = new Property(9, String.class, "bomIds", false, "BOM_IDS");
        public final static Property IsSelect = new Property(10, Boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property IsProduct = new Property(11, Boolean.class, "isProduct", false, "IS_PRODUCT");
    };


    public FavoriteDao(DaoConfig config) {
        super(config);
    }
    
    public FavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'FAVORITE'
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FAVORITE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'NAME' TEXT," + // 3: name
                "'THUMB_URL' TEXT," + // 4: thumbUrl
                "'FILE_URL' TEXT," + // 5: fileUrl
                "'RID' TEXT," + // 6: rid
                "'PID' TEXT," + // 7: pid
                "'COLOR_ID' TEXT," + // 8: colorId
                "'BOM_IDS' TEXT," + // 9: bomIds
                "'IS_SELECT' INTEGER," + // 10: isSelect
                "'IS_PRODUCT' INTEGER);"); // 11: isProduct
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVORITE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Favorite entity) {
        // The clear matters because a statement can be executed again with other values: a field
        // that is null now is simply not bound, so without the clear it would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id bound as NULL, which lets SQLite assign the key on insert.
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(5, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(6, fileUrl);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(7, rid);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(8, pid);
        }
 
        String colorId = entity.getColorId();
        if (colorId != null) {
            stmt.bindString(9, colorId);
        }
 
        String bomIds = entity.getBomIds();
        if (bomIds != null) {
            stmt.bindString(10, bomIds);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            // true is stored as 1 and false as 0, and a null Boolean is skipped and stored as
            // NULL, so all three states survive.
            stmt.bindLong(11, isSelect ? 1L: 0L);
        }
 
        Boolean isProduct = entity.getIsProduct();
        if (isProduct != null) {
            stmt.bindLong(12, isProduct ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0. Here offset is the cursor index of this table's
        // first column, which is nonzero when other columns come first in the query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        // Builds a new instance from twelve consecutive columns. Each isNull check keeps a SQL
        // NULL as a Java null; for the id this matters, because getLong alone would return 0.
        Favorite entity = new Favorite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // colorId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bomIds
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isSelect
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // isProduct
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        // Overwrites every field of an existing instance with the row's values, setting fields to
        // null where columns are NULL, so unsaved local changes are lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColorId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBomIds(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsSelect(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsProduct(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Favorite entity, long rowId) {
        // greenDAO calls this after an insert with the new row id; storing the id in the entity
        // lets a later update or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Favorite entity) {
        // A null entity yields null rather than throwing, and so does an entity that has not been
        // inserted yet, whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO that Favorite instances may be refreshed in place through
        // the three-argument readEntity.
        return true;
    }
    
}
