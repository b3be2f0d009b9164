/*
 * Maps Album objects to rows of the ALBUM table through greenDAO's AbstractDao, keyed by the Long
 * _id column. Four places share one column numbering: the Properties ordinals, the column order in
 * createTable, the 1-based parameter indexes in bindValues and the cursor offsets in both
 * readEntity methods. Adding or moving a column therefore means changing all four together. On
 * insert, AbstractDao fills a statement with bindValues and then passes the new row id to
 * updateKeyAfterInsert. Reads go the other way, through readKey and readEntity.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ALBUM.
*/
public class AlbumDao extends AbstractDao<Album, Long> {

    /**
     * The same name is repeated as a literal in the createTable and dropTable SQL, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "ALBUM";

    /**
     * Properties of entity Album.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set, and its column is "_id" rather than an
         * upper-case name; ordinal 0 is why readKey reads column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Aid = new Property(3, String.class, "aid", false, "AID");
        public final static Property ThumbUrl = new Property(4, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(5, String.class, "fileUrl", false, "FILE_URL");
        /**
         * Priority is the only value column stored as INTEGER; it is an Integer rather than an int
         * so that a missing priority can be stored as NULL.
         */
        public final static Property Priority = new Property(6, Integer.class, "priority", false, "PRIORITY");
        public final static Property Tagids = new Property(7, String.class, "tagids", false, "TAGIDS");
    };


    public AlbumDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the call succeeds without error on a database that already has
        // the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When the bound id is NULL, "_id" INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign a
        // fresh row id, and AUTOINCREMENT keeps it from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'ALBUM' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'AID' TEXT," + // 3: aid
                "'THUMB_URL' TEXT," + // 4: thumbUrl
                "'FILE_URL' TEXT," + // 5: fileUrl
                "'PRIORITY' INTEGER," + // 6: priority
                "'TAGIDS' TEXT);"); // 7: tagids
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALBUM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Album entity) {
        // The statement is reused from one entity to the next. clearBindings resets every
        // parameter to NULL, so a field skipped below because it is null is written as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Each parameter index is the property ordinal plus one, because SQLite parameters
            // start at 1. A null id stays NULL, which lets the autoincrement key choose one.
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
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(4, aid);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(5, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(6, fileUrl);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            // The Integer is widened to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(7, priority);
        }
 
        String tagids = entity.getTagids();
        if (tagids != null) {
            stmt.bindString(8, tagids);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row. With offset 0 the key is
        // column 0; with offset 5, when five columns of another entity come first, it is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Album readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so a NULL id or priority becomes null instead
        // of the 0 that getLong or getInt would return.
        Album entity = new Album( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // aid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // priority
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // tagids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Album entity, int offset) {
        // Every field of the existing instance is overwritten, including fields that are NULL in
        // the row, so no old value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPriority(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTagids(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Album entity, long rowId) {
        // For example, inserting an Album with a null id that SQLite stores as row 12 sets its id
        // to 12. Later updates and deletes through getKey then find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Album entity) {
        // A null entity gives a null key rather than an exception, and so does an entity that has
        // not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Album has a setter for every column, so instances can be changed in place, as
        // readEntity(cursor, entity, offset) and updateKeyAfterInsert do.
        return true;
    }
    
}
