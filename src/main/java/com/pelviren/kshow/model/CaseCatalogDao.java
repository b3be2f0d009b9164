/*
 * Maps CaseCatalog objects to the thirteen-column CASE_CATALOG table on top of greenDAO's
 * AbstractDao. Four things follow the same 0 to 12 order: the Properties ordinals, the column
 * order in createTable, the bind indexes in bindValues (ordinal plus one) and the cursor positions
 * in both readEntity methods (offset plus ordinal). Adding or moving a field therefore means
 * changing all four together. Every column except _id is nullable: null fields are left unbound on
 * write and come back as null on read. AbstractDao calls bindValues and then updateKeyAfterInsert
 * on insert, and readKey or readEntity when turning a query cursor back into objects.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CASE_CATALOG.
*/
public class CaseCatalogDao extends AbstractDao<CaseCatalog, Long> {

    public static final String TABLENAME = "CASE_CATALOG";

    /**
     * Properties of entity CaseCatalog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key; it maps to the _id column rather than an
         * ID column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property LId = new Property(3, String.class, "lId", false, "L_ID");
        public final static Property FId = new Property(4, String.class, "fId", false, "F_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Priority = new Property(6, String.class, "priority", false, "PRIORITY");
        public final static Property ClientId = new Property(7, String.class, "clientId", false, "CLIENT_ID");
        public final static Property ClientName = new Property(8, String.class, "clientName", false, "CLIENT_NAME");
        /**
         * Offline is a nullable Boolean stored as an INTEGER, so it has three states: null, 0 and
         * 1.
         */
        public final static Property Offline = new Property(9, Boolean.class, "offline", false, "OFFLINE");
        public final static Property Area = new Property(10, String.class, "area", false, "AREA");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "CREATE_TIME");
        /**
         * The column name here must stay identical to the one in createTable, since queries built
         * from this property address the table by that name.
         */
        public final static Property CatelogCover = new Property(12, String.class, "catelogCover", false, "CATELOG_COVER");
    };


    public CaseCatalogDao(DaoConfig config) {
        super(config);
    }
    
    public CaseCatalogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'CASE_CATALOG'
        // (...) and does nothing when the table already exists; with false, an existing table
        // makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CASE_CATALOG' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'L_ID' TEXT," + // 3: lId
                "'F_ID' TEXT," + // 4: fId
                "'NAME' TEXT," + // 5: name
                "'PRIORITY' TEXT," + // 6: priority
                "'CLIENT_ID' TEXT," + // 7: clientId
                "'CLIENT_NAME' TEXT," + // 8: clientName
                "'OFFLINE' INTEGER," + // 9: offline
                "'AREA' TEXT," + // 10: area
                "'CREATE_TIME' TEXT," + // 11: createTime
                "'CATELOG_COVER' TEXT);"); // 12: catelogCover
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true it silently
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CASE_CATALOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CaseCatalog entity) {
        // Clearing all bindings first means every null field below is written as NULL, rather than
        // keeping a value bound for a previous entity on the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite generates the key; a set id is inserted as
        // given.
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
 
        String lId = entity.getLId();
        if (lId != null) {
            stmt.bindString(4, lId);
        }
 
        String fId = entity.getFId();
        if (fId != null) {
            stmt.bindString(5, fId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String priority = entity.getPriority();
        if (priority != null) {
            stmt.bindString(7, priority);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(8, clientId);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(9, clientName);
        }
 
        Boolean offline = entity.getOffline();
        if (offline != null) {
            // Booleans are stored as 1 or 0; a null Boolean is left unbound and stored as NULL.
            stmt.bindLong(10, offline ? 1L: 0L);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(11, area);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String catelogCover = entity.getCatelogCover();
        if (catelogCover != null) {
            stmt.bindString(13, catelogCover);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, e.g. with offset 4 the _id is taken from cursor column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CaseCatalog readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from thirteen consecutive columns starting at offset, so the same
        // code works on a cursor that has other columns before this table's.
        CaseCatalog entity = new CaseCatalog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // priority
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // clientId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // clientName
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // offline
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // area
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // catelogCover
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CaseCatalog entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, setting fields to null
        // where the column is NULL, so no stale value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPriority(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClientId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClientName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any non-zero value reads as true, e.g. a stored 2 becomes true; NULL stays null rather
        // than false.
        entity.setOffline(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setArea(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCatelogCover(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CaseCatalog entity, long rowId) {
        // Stores the row id SQLite assigned, so the same object can then be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CaseCatalog entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true declares the entity class mutable to AbstractDao, which fits the setters
        // that updateKeyAfterInsert and the in-place readEntity call.
        return true;
    }
    
}
