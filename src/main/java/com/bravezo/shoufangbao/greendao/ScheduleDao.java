/*
 * Maps Schedule objects to the ten-column SCHEDULE table for greenDAO's AbstractDao. Each column's
 * place is fixed by its Properties ordinal. CREATE TABLE lists the columns in that order,
 * bindValues binds ordinal n at index n + 1, and both readEntity methods read it at offset + n, so
 * adding or moving a column means changing all four together. Only _id is a key; SCHID and UID are
 * plain nullable integers. attachEntity hands this DAO's session to entities, and their own
 * delete, update and refresh rely on it.
 */
package com.bravezo.shoufangbao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bravezo.shoufangbao.greendao.data.Schedule;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SCHEDULE.
*/
public class ScheduleDao extends AbstractDao<Schedule, Long> {

    public static final String TABLENAME = "SCHEDULE";

    /**
     * Properties of entity Schedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Usable in a QueryBuilder; for example, Properties.WarnTime names column WARN_TIME,
         * ordinal 8, which binds at index 9 and is read at offset + 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Schid = new Property(1, Integer.class, "schid", false, "SCHID");
        public final static Property Uid = new Property(2, Integer.class, "uid", false, "UID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Datetime = new Property(5, String.class, "datetime", false, "DATETIME");
        public final static Property UpdateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Warntype = new Property(7, Integer.class, "warntype", false, "WARNTYPE");
        public final static Property WarnTime = new Property(8, Long.class, "warnTime", false, "WARN_TIME");
        public final static Property Issys = new Property(9, Integer.class, "issys", false, "ISSYS");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument one it stays null, and
     * attached entities get no session.
     */
    private DaoSession daoSession;


    public ScheduleDao(DaoConfig config) {
        super(config);
    }
    
    public ScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'SCHEDULE' (...),
        // so running it on a database that already has the table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATETIME is stored as TEXT, while UPDATE_TIME and WARN_TIME are INTEGER; the entity
        // keeps the first as String and the others as Long, matching bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "'SCHEDULE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SCHID' INTEGER," + // 1: schid
                "'UID' INTEGER," + // 2: uid
                "'TITLE' TEXT," + // 3: title
                "'CONTENT' TEXT," + // 4: content
                "'DATETIME' TEXT," + // 5: datetime
                "'UPDATE_TIME' INTEGER," + // 6: updateTime
                "'WARNTYPE' INTEGER," + // 7: warntype
                "'WARN_TIME' INTEGER," + // 8: warnTime
                "'ISSYS' INTEGER);"); // 9: issys
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCHEDULE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Schedule entity) {
        // Needed because the statement is reused: a null field is skipped below, and only clearing
        // ensures it goes in as NULL rather than as the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id on insert leaves _id NULL, so SQLite assigns the next AUTOINCREMENT
            // value, and updateKeyAfterInsert then copies it into the entity.
            stmt.bindLong(1, id);
        }
 
        Integer schid = entity.getSchid();
        if (schid != null) {
            // Integer fields are widened to long for binding and read back with getInt.
            stmt.bindLong(2, schid);
        }
 
        Integer uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String datetime = entity.getDatetime();
        if (datetime != null) {
            stmt.bindString(6, datetime);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
 
        Integer warntype = entity.getWarntype();
        if (warntype != null) {
            stmt.bindLong(8, warntype);
        }
 
        Long warnTime = entity.getWarnTime();
        if (warnTime != null) {
            stmt.bindLong(9, warnTime);
        }
 
        Integer issys = entity.getIssys();
        if (issys != null) {
            stmt.bindLong(10, issys);
        }
    }

    @Override
    protected void attachEntity(Schedule entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key is column 0; a larger offset lets this row's columns start after
        // other columns in the same cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Schedule readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before it is read because the cursor getters do not give
        // null for a NULL column; for example, a row with WARN_TIME NULL yields a Schedule whose
        // getWarnTime() is null, not a number.
        Schedule entity = new Schedule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // schid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // datetime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // warntype
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // warnTime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // issys
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Schedule entity, int offset) {
        // Overwrites every field of an existing entity, nulls included, so values changed in
        // memory but not stored are replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSchid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDatetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWarntype(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setWarnTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIssys(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Schedule entity, long rowId) {
        // rowId is the value SQLite returned for the insert; storing it lets later update and
        // delete find the row by _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Schedule entity) {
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
        // true: the entity has setters that this DAO writes through, as readEntity into an
        // existing object and updateKeyAfterInsert do.
        return true;
    }
    
}
