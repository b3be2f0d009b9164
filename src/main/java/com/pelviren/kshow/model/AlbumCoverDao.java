/*
 * Maps AlbumCover objects to the ten-column ALBUM_COVER SQLite table for greenDAO's AbstractDao,
 * which drives every query and write and calls these methods to convert between entities,
 * statements and cursors. Seven columns are TEXT and three are INTEGER. The Integer fields uid and
 * priority are widened to long when bound and read back with getInt. Property ordinals, the CREATE
 * TABLE order, the 1-based bind indexes and the cursor offsets must stay in step, so a new column
 * touches all of them.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ALBUM_COVER.
*/
public class AlbumCoverDao extends AbstractDao<AlbumCover, Long> {

    /**
     * Matches the table name in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "ALBUM_COVER";

    /**
     * Properties of entity AlbumCover.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id, at ordinal 0, is the single primary key and lives in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        /**
         * Uid and Priority are the only Integer properties; apart from Id, the rest are String.
         */
        public final static Property Uid = new Property(3, Integer.class, "uid", false, "UID");
        public final static Property Uname = new Property(4, String.class, "uname", false, "UNAME");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property ThumbUrl = new Property(6, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(7, String.class, "fileUrl", false, "FILE_URL");
        public final static Property Mark = new Property(8, String.class, "mark", false, "MARK");
        public final static Property Priority = new Property(9, Integer.class, "priority", false, "PRIORITY");
    };


    /**
     * The second constructor also passes the owning DaoSession to AbstractDao.
     */
    public AlbumCoverDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumCoverDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call into a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ALBUM_COVER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'UID' INTEGER," + // 3: uid
                "'UNAME' TEXT," + // 4: uname
                "'NAME' TEXT," + // 5: name
                "'THUMB_URL' TEXT," + // 6: thumbUrl
                "'FILE_URL' TEXT," + // 7: fileUrl
                "'MARK' TEXT," + // 8: mark
                "'PRIORITY' INTEGER);"); // 9: priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALBUM_COVER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AlbumCover entity) {
        // The statement is reused for many entities; clearing it means each null field skipped
        // below ends up NULL instead of a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the key unbound when null lets SQLite allocate the next AUTOINCREMENT id.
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
 
        Integer uid = entity.getUid();
        if (uid != null) {
            // bindLong takes the Integer after unboxing and widening it to long; parameter 4 is
            // UID at ordinal 3.
            stmt.bindLong(4, uid);
        }
 
        String uname = entity.getUname();
        if (uname != null) {
            stmt.bindString(5, uname);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(7, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(8, fileUrl);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(9, mark);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            // Parameter 10, the last, is PRIORITY; a null priority is stored as NULL, not 0.
            stmt.bindLong(10, priority);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key gives null; getLong alone would return 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlbumCover readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read from 0 to 9; uid and priority use getInt to match
        // their Integer fields, and each isNull check keeps NULL as null.
        AlbumCover entity = new AlbumCover( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mark
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // priority
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlbumCover entity, int offset) {
        // Refills the given entity in place, overwriting every field, including those that become
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPriority(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AlbumCover entity, long rowId) {
        // Puts SQLite's new row id into the entity so that later updates and deletes of the same
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlbumCover entity) {
        // Returns null both for a null entity and for one that has not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True means AbstractDao may update existing ALBUM_COVER rows.
        return true;
    }
    
}
