/*
 * Maps NewFormatTitle objects to the four-column NEW_FORMAT_TITLE table for greenDAO's
 * AbstractDao. The static schema methods create and drop the table. bindValues writes the entity
 * into a statement at positions 1 to 4, and readEntity and readKey read columns offset+0 to
 * offset+3 back. updateKeyAfterInsert copies the assigned row id into the entity. Properties, the
 * CREATE TABLE column list, the bind positions and the cursor offsets all follow one order and
 * must be changed together.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table NEW_FORMAT_TITLE.
*/
public class NewFormatTitleDao extends AbstractDao<NewFormatTitle, Long> {

    public static final String TABLENAME = "NEW_FORMAT_TITLE";

    /**
     * Properties of entity NewFormatTitle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks _id as the key. The ordinals here are the
         * cursor positions readEntity uses, and one less than the bind positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    };


    public NewFormatTitleDao(DaoConfig config) {
        super(config);
    }
    
    public NewFormatTitleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the SQL reads "CREATE TABLE IF NOT EXISTS 'NEW_FORMAT_TITLE' (", so running it
        // on an existing table does nothing instead of making execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'NEW_FORMAT_TITLE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'NAME' TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_FORMAT_TITLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewFormatTitle entity) {
        // Resets all four parameters to NULL so that a null field of this entity is not written
        // with the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id stays NULL so SQLite assigns the key on insert. Bind positions are ordinal
        // plus one; for example, name at ordinal 3 binds to 4.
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewFormatTitle readEntity(Cursor cursor, int offset) {
        // isNull is tested on every column because all four are nullable, so a NULL column stays
        // null in the new entity.
        NewFormatTitle entity = new NewFormatTitle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewFormatTitle entity, int offset) {
        // Refills an object already in memory, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewFormatTitle entity, long rowId) {
        // Writes the new row's id into the entity, so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewFormatTitle entity) {
        // Null for a null entity or for one never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
