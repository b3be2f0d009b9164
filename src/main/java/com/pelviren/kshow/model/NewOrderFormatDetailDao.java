/*
 * Maps NewOrderFormatDetail objects to the NEW_ORDER_FORMAT_DETAIL table for greenDAO. createTable
 * and dropTable build the schema, bindValues writes an entity's fields into a statement by
 * parameter position, and the read methods turn a cursor row back into fields using the same
 * column order. The key is a Long backed by an autoincrement _id. After each insert the new row id
 * is copied back into the entity, so later updates and deletes can find the row.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table NEW_ORDER_FORMAT_DETAIL.
*/
public class NewOrderFormatDetailDao extends AbstractDao<NewOrderFormatDetail, Long> {

    public static final String TABLENAME = "NEW_ORDER_FORMAT_DETAIL";

    /**
     * Properties of entity NewOrderFormatDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position; it must agree with the column order in
         * createTable, with the offsets in readEntity, and, plus one, with the bind indexes in
         * bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Fid = new Property(2, String.class, "fid", false, "FID");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
    };


    public NewOrderFormatDetailDao(DaoConfig config) {
        super(config);
    }
    
    public NewOrderFormatDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'NEW_ORDER_FORMAT_DETAIL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'FID' TEXT," + // 2: fid
                "'TEXT' TEXT," + // 3: text
                "'IMAGE' TEXT);"); // 4: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NEW_ORDER_FORMAT_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NewOrderFormatDetail entity) {
        // Clearing first matters because a null field below binds nothing; without it, a statement
        // used for an earlier entity would keep that entity's value in the slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so column 0 (_id) is parameter 1; a null id leaves it
            // unbound, and SQLite then picks a new autoincrement value.
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(3, fid);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so the same code works when
        // they do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewOrderFormatDetail readEntity(Cursor cursor, int offset) {
        NewOrderFormatDetail entity = new NewOrderFormatDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // image
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewOrderFormatDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NewOrderFormatDetail entity, long rowId) {
        // Called with the id SQLite assigned; storing it makes the object's key match its row,
        // e.g. a first insert with a null id into an empty table leaves getId() returning 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewOrderFormatDetail entity) {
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
