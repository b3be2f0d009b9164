/*
 * Persists Feedback objects in the FEEDBACK table through greenDAO's AbstractDao, with the
 * nullable Long id as the key. createTable and dropTable manage the schema. bindValues writes an
 * entity's fields into an insert or update statement, readEntity and readKey read a cursor row
 * back, and updateKeyAfterInsert stores the generated id. Every step relies on the column order
 * set by the Properties ordinals: ordinal n is read at cursor offset + n and bound at index n + 1.
 */
package com.pelviren.kshow.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table FEEDBACK.
*/
public class FeedbackDao extends AbstractDao<Feedback, Long> {

    public static final String TABLENAME = "FEEDBACK";

    /**
     * Properties of entity Feedback.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Fid = new Property(2, String.class, "fid", false, "FID");
        public final static Property Cid = new Property(3, String.class, "cid", false, "CID");
        public final static Property ClientName = new Property(4, String.class, "clientName", false, "CLIENT_NAME");
        public final static Property FeedbackType = new Property(5, String.class, "feedbackType", false, "FEEDBACK_TYPE");
        /**
         * Worked example: feedback has ordinal 6, so it is bound at statement index 7 and read at
         * cursor offset + 6.
         */
        public final static Property Feedback = new Property(6, String.class, "feedback", false, "FEEDBACK");
        public final static Property FeedbackTime = new Property(7, String.class, "feedbackTime", false, "FEEDBACK_TIME");
        public final static Property Reply = new Property(8, String.class, "reply", false, "REPLY");
        /**
         * Ordinal 9 is the last one, so a row spans cursor positions offset through offset + 9.
         */
        public final static Property ReplyTime = new Property(9, String.class, "replyTime", false, "REPLY_TIME");
    };


    public FeedbackDao(DaoConfig config) {
        super(config);
    }
    
    public FeedbackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so the call can be repeated without failing when
        // FEEDBACK already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FEEDBACK' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'FID' TEXT," + // 2: fid
                "'CID' TEXT," + // 3: cid
                "'CLIENT_NAME' TEXT," + // 4: clientName
                "'FEEDBACK_TYPE' TEXT," + // 5: feedbackType
                "'FEEDBACK' TEXT," + // 6: feedback
                "'FEEDBACK_TIME' TEXT," + // 7: feedbackTime
                "'REPLY' TEXT," + // 8: reply
                "'REPLY_TIME' TEXT);"); // 9: replyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is missing makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FEEDBACK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Feedback entity) {
        // Parameters are NULL after clearBindings, so each null field below is stored as NULL
        // instead of keeping a value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound when id is null lets SQLite's AUTOINCREMENT choose the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(3, fid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(4, cid);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(5, clientName);
        }
 
        String feedbackType = entity.getFeedbackType();
        if (feedbackType != null) {
            stmt.bindString(6, feedbackType);
        }
 
        String feedback = entity.getFeedback();
        if (feedback != null) {
            stmt.bindString(7, feedback);
        }
 
        String feedbackTime = entity.getFeedbackTime();
        if (feedbackTime != null) {
            stmt.bindString(8, feedbackTime);
        }
 
        String reply = entity.getReply();
        if (reply != null) {
            stmt.bindString(9, reply);
        }
 
        String replyTime = entity.getReplyTime();
        if (replyTime != null) {
            // Index 10 is the last placeholder, matching the ten columns; bind indices start at 1,
            // while cursor offsets start at 0.
            stmt.bindString(10, replyTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only offset + 0, so the key can be taken from a row without building the whole
        // Feedback.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Feedback readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first; for the id, getLong alone would give 0 for a
        // NULL, and the check keeps it null instead.
        Feedback entity = new Feedback( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // clientName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // feedbackType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // feedback
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // feedbackTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // reply
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // replyTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Feedback entity, int offset) {
        // Refreshes an existing instance in place; every field is overwritten, so local changes
        // not yet saved are lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFeedbackType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFeedback(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFeedbackTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReply(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReplyTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Feedback entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it into the entity makes getKey
        // return it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Feedback entity) {
        // Returns null both for a null entity and for one whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing Feedback objects through the
        // three-argument readEntity.
        return true;
    }
    
}
