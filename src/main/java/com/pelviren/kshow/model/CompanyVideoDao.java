/*
 * Maps CompanyVideo entities to the SQLite table COMPANY_VIDEO through greenDAO's AbstractDao. The
 * eight columns are listed once in Properties and again in createTable, bindValues and both
 * readEntity methods, in the same order. Inserts go through bindValues, and the new row id is then
 * written back by updateKeyAfterInsert. Reads go through readKey and readEntity at a caller-given
 * cursor offset. isDownload is the only column that is not nullable; it is stored as 0 or 1.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COMPANY_VIDEO.
*/
public class CompanyVideoDao extends AbstractDao<CompanyVideo, Long> {

    public static final String TABLENAME = "COMPANY_VIDEO";

    /**
     * Properties of entity CompanyVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position in the CREATE TABLE text; Properties is
         * what queries use to name columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property FileUrl = new Property(3, String.class, "fileUrl", false, "FILE_URL");
        public final static Property ThumbUrl = new Property(4, String.class, "thumbUrl", false, "THUMB_URL");
        /**
         * A primitive boolean property, so the column is declared INTEGER NOT NULL and is never
         * read or bound as null.
         */
        public final static Property IsDownload = new Property(5, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property Cid = new Property(6, String.class, "cid", false, "CID");
        public final static Property NetFileUrl = new Property(7, String.class, "netFileUrl", false, "NET_FILE_URL");
    };


    public CompanyVideoDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets used by readEntity: USER_NAME is offset + 1
        // and NET_FILE_URL offset + 7.
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY_VIDEO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'NAME' TEXT," + // 2: name
                "'FILE_URL' TEXT," + // 3: fileUrl
                "'THUMB_URL' TEXT," + // 4: thumbUrl
                "'IS_DOWNLOAD' INTEGER NOT NULL," + // 5: isDownload
                "'CID' TEXT," + // 6: cid
                "'NET_FILE_URL' TEXT);"); // 7: netFileUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY_VIDEO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyVideo entity) {
        // Clearing is needed because null strings below are skipped rather than bound; without it
        // a reused statement would keep the last entity's text in those slots.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the AUTOINCREMENT key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(4, fileUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(5, thumbUrl);
        }
 
        // Always bound, even when false, which the NOT NULL column requires: true becomes 1 and
        // false becomes 0.
        stmt.bindLong(6, entity.getIsDownload() ? 1L: 0L);
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(7, cid);
        }
 
        String netFileUrl = entity.getNetFileUrl();
        if (netFileUrl != null) {
            stmt.bindString(8, netFileUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyVideo readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's parameter order, which matches column
        // order; a shift here would silently put, for example, the thumb URL into fileUrl.
        CompanyVideo entity = new CompanyVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbUrl
            cursor.getShort(offset + 5) != 0, // isDownload
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // netFileUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyVideo entity, int offset) {
        // Refills an existing instance in place, with the same offsets and null handling as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsDownload(cursor.getShort(offset + 5) != 0);
        entity.setCid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNetFileUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyVideo entity, long rowId) {
        // rowId is the key SQLite just assigned; storing it on the entity makes it identifiable
        // for later update or delete.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyVideo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write cursor values back into existing instances through
        // the three-argument readEntity.
        return true;
    }
    
}
