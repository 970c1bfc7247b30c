/*
 * Maps Alarm entities to the four-column ALARM table. Properties gives each column's position,
 * which bindValues and readEntity follow: statement slots count from 1 and cursor columns from the
 * given offset. Entities attached through this DAO receive its session.
 */
package com.bravezo.shoufangbao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bravezo.shoufangbao.greendao.data.Alarm;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ALARM.
*/
public class AlarmDao extends AbstractDao<Alarm, Long> {

    public static final String TABLENAME = "ALARM";

    /**
     * Properties of entity Alarm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are position, Java type, property name, primary-key flag and column name; only
         * the id is the key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Alarmdatetime = new Property(1, String.class, "alarmdatetime", false, "ALARMDATETIME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        /**
         * A primitive int, matching the NOT NULL column, so an Alarm always carries a value here.
         */
        public final static Property Repeate = new Property(3, int.class, "repeate", false, "REPEATE");
    };

    /**
     * Handed to every attached entity; stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    public AlarmDao(DaoConfig config) {
        super(config);
    }
    
    public AlarmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated call
        // leaves an existing table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ALARM' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ALARMDATETIME' TEXT," + // 1: alarmdatetime
                "'CONTENT' TEXT," + // 2: content
                "'REPEATE' INTEGER NOT NULL);"); // 3: repeate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALARM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Alarm entity) {
        // The statement may be reused, so clearing first makes every field skipped below go in as
        // NULL rather than a previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String alarmdatetime = entity.getAlarmdatetime();
        if (alarmdatetime != null) {
            stmt.bindString(2, alarmdatetime);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        // Bound unconditionally because the column is NOT NULL and the value primitive.
        stmt.bindLong(4, entity.getRepeate());
    }

    @Override
    protected void attachEntity(Alarm entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null in the key column gives a null key, as for an entity not yet inserted.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Alarm readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, reading offset + 0 to offset + 3.
        Alarm entity = new Alarm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alarmdatetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3) // repeate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Alarm entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlarmdatetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No null check because the column is NOT NULL.
        entity.setRepeate(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Alarm entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Alarm entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Loaded alarms may be changed and written back with an update.
        return true;
    }
    
}
