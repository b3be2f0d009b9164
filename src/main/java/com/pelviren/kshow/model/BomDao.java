/*
 * Maps Bom entities to the fifteen-column BOM SQLite table for the greenDAO AbstractDao base
 * class, keyed by the Long _id column. createTable builds the schema. bindValues writes an entity
 * into an insert or update statement. readKey, readEntity and the in-place readEntity read rows
 * back from a cursor. All of them, plus the Properties ordinals, follow one fixed column order
 * from id to isChanging, so reordering or adding a column means changing every method here and the
 * Bom constructor together.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table BOM.
*/
public class BomDao extends AbstractDao<Bom, Long> {

    /**
     * Has to equal the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "BOM";

    /**
     * Properties of entity Bom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the cursor index and is always one less than the bind position:
         * IsChanging has index 14, is bound at position 15 and is read from offset + 14.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Cid = new Property(4, String.class, "cid", false, "CID");
        public final static Property ThumbUrl = new Property(5, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property FileUrl = new Property(6, String.class, "fileUrl", false, "FILE_URL");
        /**
         * Every field after Id, Price included, is a String stored in a TEXT column, so ordering
         * by PRICE compares text, and "10" sorts before "9".
         */
        public final static Property FromType = new Property(7, String.class, "fromType", false, "FROM_TYPE");
        public final static Property IsUnder = new Property(8, String.class, "isUnder", false, "IS_UNDER");
        public final static Property Price = new Property(9, String.class, "price", false, "PRICE");
        public final static Property Unit = new Property(10, String.class, "unit", false, "UNIT");
        public final static Property IsReplace = new Property(11, String.class, "isReplace", false, "IS_REPLACE");
        public final static Property StyleId = new Property(12, String.class, "styleId", false, "STYLE_ID");
        public final static Property BindBomId = new Property(13, String.class, "bindBomId", false, "BIND_BOM_ID");
        public final static Property IsChanging = new Property(14, String.class, "isChanging", false, "IS_CHANGING");
    };


    public BomDao(DaoConfig config) {
        super(config);
    }
    
    public BomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail if BOM already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column other than _id is nullable TEXT with no constraints, so any string or NULL
        // is accepted.
        db.execSQL("CREATE TABLE " + constraint + "'BOM' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'USER_NAME' TEXT," + // 2: userName
                "'NAME' TEXT," + // 3: name
                "'CID' TEXT," + // 4: cid
                "'THUMB_URL' TEXT," + // 5: thumbUrl
                "'FILE_URL' TEXT," + // 6: fileUrl
                "'FROM_TYPE' TEXT," + // 7: fromType
                "'IS_UNDER' TEXT," + // 8: isUnder
                "'PRICE' TEXT," + // 9: price
                "'UNIT' TEXT," + // 10: unit
                "'IS_REPLACE' TEXT," + // 11: isReplace
                "'STYLE_ID' TEXT," + // 12: styleId
                "'BIND_BOM_ID' TEXT," + // 13: bindBomId
                "'IS_CHANGING' TEXT);"); // 14: isChanging
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BOM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Bom entity) {
        // Null fields are never bound below, so this reset keeps values from a previous entity off
        // a reused statement and lets those columns go in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id bound, _id is NULL on insert and SQLite assigns the next row id.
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
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(5, cid);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(6, thumbUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }
 
        String fromType = entity.getFromType();
        if (fromType != null) {
            stmt.bindString(8, fromType);
        }
 
        String isUnder = entity.getIsUnder();
        if (isUnder != null) {
            stmt.bindString(9, isUnder);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(10, price);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(11, unit);
        }
 
        String isReplace = entity.getIsReplace();
        if (isReplace != null) {
            stmt.bindString(12, isReplace);
        }
 
        String styleId = entity.getStyleId();
        if (styleId != null) {
            stmt.bindString(13, styleId);
        }
 
        String bindBomId = entity.getBindBomId();
        if (bindBomId != null) {
            stmt.bindString(14, bindBomId);
        }
 
        String isChanging = entity.getIsChanging();
        if (isChanging != null) {
            // Bind positions start at 1, so the fifteenth column, IS_CHANGING, takes position 15.
            stmt.bindString(15, isChanging);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first of this entity's columns in a possibly wider row; only the _id
        // column at that index is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Bom readEntity(Cursor cursor, int offset) {
        // Values are passed in column order, so Bom's constructor has to accept its fifteen values
        // in the same order. NULL columns become null fields, not empty strings.
        Bom entity = new Bom( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fromType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isUnder
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // price
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // unit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isReplace
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // styleId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bindBomId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // isChanging
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Bom entity, int offset) {
        // Every field of an existing instance is overwritten, NULL columns included, so nothing
        // set on it earlier is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFromType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsUnder(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsReplace(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStyleId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBindBomId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsChanging(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Bom entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so rowId equals the new _id. A Bom inserted with a null
        // id that is stored as row 7 ends up with id 7, and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Bom entity) {
        // A null entity, or one whose id is null, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Bom exposes setters for its columns, and updateKeyAfterInsert and the in-place
        // readEntity above rely on them.
        return true;
    }
    
}
