/*
 * Maps DManageUser objects to the DMANAGE_USER SQLite table on top of greenDAO's AbstractDao. The
 * static methods create or drop the table; bindValues copies an entity's five fields into a
 * prepared statement, and readKey and the two readEntity methods copy a cursor row back, starting
 * at a caller-given column offset. The _id column is the key, and after an insert the generated
 * row id is written back into the entity so later updates and deletes can find the row. The column
 * positions in Properties, the CREATE statement, the bind indexes and the cursor offsets must all
 * stay in step.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DMANAGE_USER.
*/
public class DManageUserDao extends AbstractDao<DManageUser, Long> {

    /**
     * The same name also appears as a quoted literal in createTable and dropTable, so renaming the
     * table means changing those strings as well.
     */
    public static final String TABLENAME = "DMANAGE_USER";

    /**
     * Properties of entity DManageUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position, which is also its cursor offset. The id
         * property is the only one flagged as primary key, and it maps to the "_id" column rather
         * than to an "ID" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Factory_id = new Property(1, String.class, "factory_id", false, "FACTORY_ID");
        public final static Property Men_id = new Property(2, String.class, "men_id", false, "MEN_ID");
        public final static Property Ip = new Property(3, String.class, "ip", false, "IP");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
    };


    public DManageUserDao(DaoConfig config) {
        super(config);
    }
    
    public DManageUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that are not reused
        // after deletes. The other four columns are nullable TEXT, which matches the null checks
        // in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'DMANAGE_USER' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'FACTORY_ID' TEXT," + // 1: factory_id
                "'MEN_ID' TEXT," + // 2: men_id
                "'IP' TEXT," + // 3: ip
                "'PATH' TEXT);"); // 4: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLiteException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DMANAGE_USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DManageUser entity) {
        // The statement is reused across entities, and a null field below skips its bind. Without
        // this reset, that column would keep the previous entity's value; after the reset an
        // unbound parameter is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so column 0 (_id) binds at 1 and path binds at 5. A null
            // id stays NULL, and the AUTOINCREMENT column then receives a new row id.
            stmt.bindLong(1, id);
        }
 
        String factory_id = entity.getFactory_id();
        if (factory_id != null) {
            stmt.bindString(2, factory_id);
        }
 
        String men_id = entity.getMen_id();
        if (men_id != null) {
            stmt.bindString(3, men_id);
        }
 
        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(4, ip);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway into a wider cursor; with offset 3, for
        // example, the key is read from column 3. A NULL _id gives a null key rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DManageUser readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL in the database becomes a Java null
        // instead of whatever getLong or getString would return for NULL.
        DManageUser entity = new DManageUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // factory_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // men_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ip
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // path
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DManageUser entity, int offset) {
        // Overwrites every field of an existing instance in place, nulls included, so the caller's
        // object ends up matching the row exactly rather than merging old and new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFactory_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMen_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DManageUser entity, long rowId) {
        // The row id that SQLite returns from the insert is copied into the entity and also
        // returned as the key. For example, the first insert into an empty table gives rowId 1,
        // and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DManageUser entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type may be updated
        // through this DAO.
        return true;
    }
    
}
