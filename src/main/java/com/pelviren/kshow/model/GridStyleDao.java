/*
 * Maps GridStyle objects to the twenty-column SQLite table GRID_STYLE for greenDAO's AbstractDao.
 * The base class calls bindValues to fill insert and update statements, and readKey and the
 * readEntity overloads to turn cursor rows back into objects. The column order is repeated in the
 * Properties ordinals, the CREATE TABLE list, the bind positions and the cursor offsets, and with
 * twenty columns a single mismatch shifts every later field. _id is the autoincrement primary key
 * and entity key, PRIORITY is the only other numeric column, and the rest are nullable TEXT.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table GRID_STYLE.
*/
public class GridStyleDao extends AbstractDao<GridStyle, Long> {

    public static final String TABLENAME = "GRID_STYLE";

    /**
     * Properties of entity GridStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 19 without gaps; the bind position in bindValues is always the
         * ordinal plus one, and the cursor column is offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gsid = new Property(1, String.class, "gsid", false, "GSID");
        public final static Property GroupIndex = new Property(2, String.class, "groupIndex", false, "GROUP_INDEX");
        public final static Property StyleId = new Property(3, String.class, "styleId", false, "STYLE_ID");
        public final static Property TypeEx = new Property(4, String.class, "typeEx", false, "TYPE_EX");
        public final static Property GridWidth = new Property(5, String.class, "gridWidth", false, "GRID_WIDTH");
        public final static Property SelectArea = new Property(6, String.class, "selectArea", false, "SELECT_AREA");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        /**
         * Priority is the only non-key property typed Integer, which makes it an INTEGER column,
         * bound with bindLong and read with getInt.
         */
        public final static Property Priority = new Property(8, Integer.class, "priority", false, "PRIORITY");
        public final static Property BomId = new Property(9, String.class, "bomId", false, "BOM_ID");
        public final static Property Horizontal = new Property(10, String.class, "horizontal", false, "HORIZONTAL");
        public final static Property Vertical = new Property(11, String.class, "vertical", false, "VERTICAL");
        public final static Property LineEnd1 = new Property(12, String.class, "lineEnd1", false, "LINE_END1");
        public final static Property LineEnd2 = new Property(13, String.class, "lineEnd2", false, "LINE_END2");
        public final static Property SetsIndex = new Property(14, String.class, "setsIndex", false, "SETS_INDEX");
        public final static Property Rotate = new Property(15, String.class, "rotate", false, "ROTATE");
        public final static Property Catelog = new Property(16, String.class, "catelog", false, "CATELOG");
        /**
         * Price, like GridWidth, Rotate and the other non-key properties apart from Priority, is
         * typed String and stored as TEXT, so an ORDER BY on it compares strings and, for example,
         * puts '10' before '9'.
         */
        public final static Property Price = new Property(17, String.class, "price", false, "PRICE");
        public final static Property FileUrl = new Property(18, String.class, "fileUrl", false, "FILE_URL");
        /**
         * The highest ordinal, 19, so thumbUrl is bound at position 20 and is the last column in
         * both createTable and readEntity.
         */
        public final static Property ThumbUrl = new Property(19, String.class, "thumbUrl", false, "THUMB_URL");
    };


    public GridStyleDao(DaoConfig config) {
        super(config);
    }
    
    public GridStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true lets this run on every open without failing once the table exists;
        // false makes execSQL throw if it is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement is what gives each ordinal its meaning; inserting a
        // column in the middle would move every later column's offset and bind position.
        db.execSQL("CREATE TABLE " + constraint + "'GRID_STYLE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GSID' TEXT," + // 1: gsid
                "'GROUP_INDEX' TEXT," + // 2: groupIndex
                "'STYLE_ID' TEXT," + // 3: styleId
                "'TYPE_EX' TEXT," + // 4: typeEx
                "'GRID_WIDTH' TEXT," + // 5: gridWidth
                "'SELECT_AREA' TEXT," + // 6: selectArea
                "'NAME' TEXT," + // 7: name
                "'PRIORITY' INTEGER," + // 8: priority
                "'BOM_ID' TEXT," + // 9: bomId
                "'HORIZONTAL' TEXT," + // 10: horizontal
                "'VERTICAL' TEXT," + // 11: vertical
                "'LINE_END1' TEXT," + // 12: lineEnd1
                "'LINE_END2' TEXT," + // 13: lineEnd2
                "'SETS_INDEX' TEXT," + // 14: setsIndex
                "'ROTATE' TEXT," + // 15: rotate
                "'CATELOG' TEXT," + // 16: catelog
                "'PRICE' TEXT," + // 17: price
                "'FILE_URL' TEXT," + // 18: fileUrl
                "'THUMB_URL' TEXT);"); // 19: thumbUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The table name is written into the statement directly, matching TABLENAME; with ifExists
        // true, dropping a missing table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GRID_STYLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GridStyle entity) {
        // Resets all twenty parameters to NULL; because each field below binds only when non-null,
        // skipping this would let a null field on a reused statement keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL, so SQLite allocates the next autoincrement id; a
        // non-null id writes to that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gsid = entity.getGsid();
        if (gsid != null) {
            stmt.bindString(2, gsid);
        }
 
        String groupIndex = entity.getGroupIndex();
        if (groupIndex != null) {
            stmt.bindString(3, groupIndex);
        }
 
        String styleId = entity.getStyleId();
        if (styleId != null) {
            stmt.bindString(4, styleId);
        }
 
        String typeEx = entity.getTypeEx();
        if (typeEx != null) {
            stmt.bindString(5, typeEx);
        }
 
        String gridWidth = entity.getGridWidth();
        if (gridWidth != null) {
            stmt.bindString(6, gridWidth);
        }
 
        String selectArea = entity.getSelectArea();
        if (selectArea != null) {
            stmt.bindString(7, selectArea);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            // The Integer is widened to long for bindLong; a priority of 7 is stored as the SQLite
            // integer 7, so SQL ordering on PRIORITY is numeric, unlike the TEXT columns.
            stmt.bindLong(9, priority);
        }
 
        String bomId = entity.getBomId();
        if (bomId != null) {
            stmt.bindString(10, bomId);
        }
 
        String horizontal = entity.getHorizontal();
        if (horizontal != null) {
            stmt.bindString(11, horizontal);
        }
 
        String vertical = entity.getVertical();
        if (vertical != null) {
            stmt.bindString(12, vertical);
        }
 
        String lineEnd1 = entity.getLineEnd1();
        if (lineEnd1 != null) {
            stmt.bindString(13, lineEnd1);
        }
 
        String lineEnd2 = entity.getLineEnd2();
        if (lineEnd2 != null) {
            stmt.bindString(14, lineEnd2);
        }
 
        String setsIndex = entity.getSetsIndex();
        if (setsIndex != null) {
            stmt.bindString(15, setsIndex);
        }
 
        String rotate = entity.getRotate();
        if (rotate != null) {
            stmt.bindString(16, rotate);
        }
 
        String catelog = entity.getCatelog();
        if (catelog != null) {
            stmt.bindString(17, catelog);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(18, price);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(19, fileUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            // Position 20 is the last parameter; a statement with fewer placeholders would make
            // this bind fail.
            stmt.bindString(20, thumbUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset + 0 is needed to get the key, so the base class can look an entity up
        // without reading the other nineteen columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GridStyle readEntity(Cursor cursor, int offset) {
        // Creates a new GridStyle from twenty consecutive cursor columns starting at offset; with
        // offset 5, gsid is column 6 and thumbUrl column 24. The constructor argument order must
        // match these offsets.
        GridStyle entity = new GridStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gsid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupIndex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // styleId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeEx
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gridWidth
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // selectArea
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // priority
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bomId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // horizontal
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // vertical
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lineEnd1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lineEnd2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // setsIndex
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rotate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // catelog
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // price
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fileUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // thumbUrl
        );
        // Every NULL column becomes a Java null field, and priority uses getInt, so a NULL
        // priority is null and not 0.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GridStyle entity, int offset) {
        // Fills an existing object from the same twenty offsets as the overload above, overwriting
        // every field, including with null, so stale values do not survive a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGsid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupIndex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStyleId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeEx(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGridWidth(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSelectArea(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The null check on column offset + 8 comes first because Cursor.getInt returns 0 for
        // NULL, which would be indistinguishable from a real priority of 0.
        entity.setPriority(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setBomId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHorizontal(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVertical(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLineEnd1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLineEnd2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSetsIndex(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRotate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCatelog(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPrice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFileUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setThumbUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GridStyle entity, long rowId) {
        // After an insert the SQLite row id becomes the entity's id, so a later update through
        // this DAO targets the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GridStyle entity) {
        // A null entity and a not-yet-inserted entity both yield a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // The flag is a constant, the same for every GridStyle instance.
        return true;
    }
    
}
