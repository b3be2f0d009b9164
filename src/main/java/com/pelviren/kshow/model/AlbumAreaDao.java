/*
 * Maps AlbumArea objects to the ALBUM_AREA SQLite table through greenDAO's AbstractDao.
 * AbstractDao calls bindValues on insert and update, updateKeyAfterInsert right after an insert,
 * and readKey or readEntity when reading rows. Property ordinals, CREATE TABLE column order and
 * the 1-based bind indexes must all line up: ordinal n is cursor column offset plus n, and bind
 * index n plus 1.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ALBUM_AREA.
*/
public class AlbumAreaDao extends AbstractDao<AlbumArea, Long> {

    /**
     * Kept equal to the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ALBUM_AREA";

    /**
     * Properties of entity AlbumArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only primary-key property, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Aid = new Property(2, String.class, "aid", false, "AID");
        public final static Property Pid = new Property(3, String.class, "pid", false, "PID");
        public final static Property SelectArea = new Property(4, String.class, "selectArea", false, "SELECT_AREA");
    };


    public AlbumAreaDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false and the table already exists, execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ALBUM_AREA' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'AID' TEXT," + // 2: aid
                "'PID' TEXT," + // 3: pid
                "'SELECT_AREA' TEXT);"); // 4: selectArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from throwing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALBUM_AREA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AlbumArea entity) {
        // Clearing first matters because the statement is reused: a null field below skips its
        // bind and must come out as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            // userName goes to parameter 2, matching ordinal 1 and the USER_NAME column.
            stmt.bindString(2, userName);
        }
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(3, aid);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(4, pid);
        }
 
        String selectArea = entity.getSelectArea();
        if (selectArea != null) {
            stmt.bindString(5, selectArea);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the given offset; a NULL key yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlbumArea readEntity(Cursor cursor, int offset) {
        // The second readEntity form refills an existing object; this one builds a new AlbumArea,
        // passing columns in constructor order.
        AlbumArea entity = new AlbumArea( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // aid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // selectArea
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlbumArea entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelectArea(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AlbumArea entity, long rowId) {
        // The row id from SQLite becomes the entity's id, so updating or deleting the same object
        // later reaches this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlbumArea entity) {
        // Returns null for a null entity as well as for an entity whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update stored rows.
        return true;
    }
    
}
