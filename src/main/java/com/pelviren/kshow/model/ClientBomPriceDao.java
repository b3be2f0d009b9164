/*
 * Maps ClientBomPrice objects to the CLIENT_BOM_PRICE SQLite table through greenDAO's AbstractDao,
 * which calls the overrides here. Inserts and updates call bindValues, and queries call readEntity
 * once per cursor row. After an insert, updateKeyAfterInsert gives the entity its new key. The
 * static createTable and dropTable handle the schema and must lay out columns in the same order as
 * Properties, because every bind and read goes by position, not by name. For each field, the
 * column position, the property ordinal and the bind index minus one are always the same number.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CLIENT_BOM_PRICE.
*/
public class ClientBomPriceDao extends AbstractDao<ClientBomPrice, Long> {

    public static final String TABLENAME = "CLIENT_BOM_PRICE";

    /**
     * Properties of entity ClientBomPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary-key property, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClientId = new Property(1, String.class, "clientId", false, "CLIENT_ID");
        public final static Property Bid = new Property(2, String.class, "bid", false, "BID");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
    };


    public ClientBomPriceDao(DaoConfig config) {
        super(config);
    }
    
    public ClientBomPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name that follows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every value column is TEXT, so SQL ordering on PRICE compares strings; for example, "10"
        // sorts before "9".
        db.execSQL("CREATE TABLE " + constraint + "'CLIENT_BOM_PRICE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CLIENT_ID' TEXT," + // 1: clientId
                "'BID' TEXT," + // 2: bid
                "'PRICE' TEXT);"); // 3: price
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLIENT_BOM_PRICE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClientBomPrice entity) {
        // The compiled statement is reused across entities, so old bindings are cleared first. A
        // field skipped below because it is null is then bound as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite assigns the next AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(2, clientId);
        }
 
        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(3, bid);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClientBomPrice readEntity(Cursor cursor, int offset) {
        // With offset 2, id is read from column 2 and price from column 5; a NULL column becomes a
        // null field rather than 0 or an empty string.
        ClientBomPrice entity = new ClientBomPrice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // clientId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // price
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClientBomPrice entity, int offset) {
        // Fills an existing instance in place, so every field is overwritten, including with null
        // when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClientId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ClientBomPrice entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id value itself, so storing
        // it lets later updates and deletes by key find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClientBomPrice entity) {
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
        // Returning true lets greenDAO update stored rows and write cursor values into existing
        // instances.
        return true;
    }
    
}
