/*
 * Persists CustomRecord objects in the SQLite table CUSTOM_RECORD through greenDAO's AbstractDao,
 * using seven columns in one fixed order that createTable, bindValues, readKey and both readEntity
 * methods share. Each entity attached by the DAO receives the DaoSession held here.
 */
package com.bravezo.shoufangbao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bravezo.shoufangbao.greendao.data.CustomRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CUSTOM_RECORD.
*/
public class CustomRecordDao extends AbstractDao<CustomRecord, Long> {

    public static final String TABLENAME = "CUSTOM_RECORD";

    /**
     * Properties of entity CustomRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, Integer.class, "uid", false, "UID");
        public final static Property Rid = new Property(2, Integer.class, "rid", false, "RID");
        public final static Property Cid = new Property(3, Integer.class, "cid", false, "CID");
        public final static Property Action = new Property(4, String.class, "action", false, "ACTION");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        /**
         * Ctime is a Long and is read with getLong, so it keeps its full width, unlike the Integer
         * fields, which are read with getInt.
         */
        public final static Property Ctime = new Property(6, Long.class, "ctime", false, "CTIME");
    };

    /**
     * Null unless the two-argument constructor supplied a session.
     */
    private DaoSession daoSession;


    public CustomRecordDao(DaoConfig config) {
        super(config);
    }
    
    public CustomRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CTIME is the only INTEGER column besides _id that holds a Long field, and no column
        // except _id is constrained, so NULLs are allowed.
        db.execSQL("CREATE TABLE " + constraint + "'CUSTOM_RECORD' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'UID' INTEGER," + // 1: uid
                "'RID' INTEGER," + // 2: rid
                "'CID' INTEGER," + // 3: cid
                "'ACTION' TEXT," + // 4: action
                "'CONTENT' TEXT," + // 5: content
                "'CTIME' INTEGER);"); // 6: ctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table is ignored instead of making execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CUSTOM_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CustomRecord entity) {
        // Resets every parameter to NULL first, so a null field is stored as NULL rather than a
        // value left from an earlier bind.
        stmt.clearBindings();
 
        // An unbound id lets SQLite pick the row id for the INTEGER PRIMARY KEY AUTOINCREMENT
        // column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Integer rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(3, rid);
        }
 
        Integer cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(4, cid);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(5, action);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        // ctime is bound with bindLong at index 7, the last column.
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(7, ctime);
        }
    }

    @Override
    protected void attachEntity(CustomRecord entity) {
        super.attachEntity(entity);
        // Stores the session after the base attach logic has run.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at offset gives a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomRecord readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor; for example, offset 3 reads id from
        // column 3 and ctime from column 9.
        CustomRecord entity = new CustomRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // rid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // action
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // ctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomRecord entity, int offset) {
        // Overwrites all seven fields of an existing object, setting to null those whose column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAction(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCtime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CustomRecord entity, long rowId) {
        // The row id from the insert becomes the entity's id and the returned key; for example,
        // rowId 7 sets id to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomRecord entity) {
        // A null entity or one with an unset id gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true reports that CustomRecord instances can be updated in place, as the second
        // readEntity does.
        return true;
    }
    
}
