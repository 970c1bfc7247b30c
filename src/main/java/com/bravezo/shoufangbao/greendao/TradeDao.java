/*
 * Maps Trade entities to and from the SQLite table TRADE for greenDAO, which supplies the insert,
 * update, delete and query logic in AbstractDao and calls back into the hooks here. The table has
 * 18 columns in one fixed order. createTable creates them, Properties numbers them, bindValues
 * writes them to statement indices 1 to 18, and both readEntity methods read them at cursor
 * offsets 0 to 17, so all four must change together. After an insert, updateKeyAfterInsert copies
 * the generated row id into the entity. attachEntity passes the session held by this DAO to each
 * entity it attaches.
 */
package com.bravezo.shoufangbao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bravezo.shoufangbao.greendao.data.Trade;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TRADE".
*/
public class TradeDao extends AbstractDao<Trade, Long> {

    /**
     * Kept equal to the literal in createTable and dropTable, which write the table name out
     * instead of reading this constant.
     */
    public static final String TABLENAME = "TRADE";

    /**
     * Properties of entity Trade.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal is the column's position in createTable and its cursor offset
         * in readEntity, and it is one less than its bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property name is fuid, the column is UID and the entity accessors are getUid and
         * setUid, so queries built on Uid filter the UID column.
         */
        public final static Property Uid = new Property(1, Integer.class, "fuid", false, "UID");
        public final static Property Tuid = new Property(2, Integer.class, "tuid", false, "TUID");
        public final static Property Pstatus = new Property(3, Integer.class, "pstatus", false, "PSTATUS");
        /**
         * The five ctime values are Long in Java and INTEGER in SQLite, bound with bindLong and
         * read with getLong.
         */
        public final static Property Ctime1 = new Property(4, Long.class, "ctime1", false, "CTIME1");
        public final static Property Ctime2 = new Property(5, Long.class, "ctime2", false, "CTIME2");
        public final static Property Ctime3 = new Property(6, Long.class, "ctime3", false, "CTIME3");
        public final static Property Ctime4 = new Property(7, Long.class, "ctime4", false, "CTIME4");
        public final static Property Ctime5 = new Property(8, Long.class, "ctime5", false, "CTIME5");
        public final static Property Ptype = new Property(9, Integer.class, "ptype", false, "PTYPE");
        public final static Property Sid = new Property(10, Integer.class, "sid", false, "SID");
        public final static Property Status = new Property(11, Integer.class, "status", false, "STATUS");
        /**
         * The four string columns are TEXT and are bound with bindString; a null value stays SQL
         * NULL.
         */
        public final static Property Fusername = new Property(12, String.class, "fusername", false, "FUSERNAME");
        public final static Property Tusername = new Property(13, String.class, "tusername", false, "TUSERNAME");
        public final static Property Fmobile = new Property(14, String.class, "fmobile", false, "FMOBILE");
        public final static Property Tmobile = new Property(15, String.class, "tmobile", false, "TMOBILE");
        public final static Property Type = new Property(16, Integer.class, "type", false, "TYPE");
        public final static Property Pid = new Property(17, Integer.class, "pid", false, "PID");
    };

    /**
     * Null when the one-argument constructor was used, and attachEntity then hands null to each
     * entity.
     */
    private DaoSession daoSession;


    public TradeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is stored here as well as in the superclass because attachEntity passes it to
     * entities.
     */
    public TradeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, true yields "CREATE TABLE IF NOT EXISTS 'TRADE' (", so running it again on
        // an existing table does nothing; false makes SQLite fail if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns the key when the id is left
        // NULL. Every other column is nullable.
        db.execSQL("CREATE TABLE " + constraint + "'TRADE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'UID' INTEGER," + // 1: fuid
                "'TUID' INTEGER," + // 2: tuid
                "'PSTATUS' INTEGER," + // 3: pstatus
                "'CTIME1' INTEGER," + // 4: ctime1
                "'CTIME2' INTEGER," + // 5: ctime2
                "'CTIME3' INTEGER," + // 6: ctime3
                "'CTIME4' INTEGER," + // 7: ctime4
                "'CTIME5' INTEGER," + // 8: ctime5
                "'PTYPE' INTEGER," + // 9: ptype
                "'SID' INTEGER," + // 10: sid
                "'STATUS' INTEGER," + // 11: status
                "'FUSERNAME' TEXT," + // 12: fusername
                "'TUSERNAME' TEXT," + // 13: tusername
                "'FMOBILE' TEXT," + // 14: fmobile
                "'TMOBILE' TEXT," + // 15: tmobile
                "'TYPE' INTEGER," + // 16: type
                "'PID' INTEGER);"); // 17: pid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when TRADE is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TRADE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Trade entity) {
        // The same compiled statement is reused for many entities. Clearing first makes every
        // parameter that is not bound below NULL. Without it, a null field would keep the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and the AUTOINCREMENT key then receives a new row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer uid = entity.getUid();
        if (uid != null) {
            // The Integer is widened to long. The bind index is always the Properties ordinal plus
            // one; for example uid has ordinal 1 and index 2.
            stmt.bindLong(2, uid);
        }
 
        Integer tuid = entity.getTuid();
        if (tuid != null) {
            stmt.bindLong(3, tuid);
        }
 
        Integer pstatus = entity.getPstatus();
        if (pstatus != null) {
            stmt.bindLong(4, pstatus);
        }
 
        Long ctime1 = entity.getCtime1();
        if (ctime1 != null) {
            stmt.bindLong(5, ctime1);
        }
 
        Long ctime2 = entity.getCtime2();
        if (ctime2 != null) {
            stmt.bindLong(6, ctime2);
        }
 
        Long ctime3 = entity.getCtime3();
        if (ctime3 != null) {
            stmt.bindLong(7, ctime3);
        }
 
        Long ctime4 = entity.getCtime4();
        if (ctime4 != null) {
            stmt.bindLong(8, ctime4);
        }
 
        Long ctime5 = entity.getCtime5();
        if (ctime5 != null) {
            stmt.bindLong(9, ctime5);
        }
 
        Integer ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindLong(10, ptype);
        }
 
        Integer sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(11, sid);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(12, status);
        }
 
        String fusername = entity.getFusername();
        if (fusername != null) {
            stmt.bindString(13, fusername);
        }
 
        String tusername = entity.getTusername();
        if (tusername != null) {
            stmt.bindString(14, tusername);
        }
 
        String fmobile = entity.getFmobile();
        if (fmobile != null) {
            stmt.bindString(15, fmobile);
        }
 
        String tmobile = entity.getTmobile();
        if (tmobile != null) {
            stmt.bindString(16, tmobile);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(17, type);
        }
 
        Integer pid = entity.getPid();
        if (pid != null) {
            // pid is the last column: ordinal 17, bind index 18, read back at offset + 17.
            stmt.bindLong(18, pid);
        }
    }

    @Override
    protected void attachEntity(Trade entity) {
        // The base handling runs first, then the entity gets this DAO's session so its own
        // session-based methods can reach the DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. Column offset + 0 is _id,
        // so the key can be read without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Trade readEntity(Cursor cursor, int offset) {
        // Builds a new Trade from one cursor row. Each column is checked with isNull so SQL NULL
        // becomes Java null and not 0. The argument order must match the Trade constructor's
        // parameter order.
        Trade entity = new Trade( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // fuid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // tuid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // pstatus
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // ctime1
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ctime2
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // ctime3
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // ctime4
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // ctime5
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // ptype
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // sid
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fusername
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tusername
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fmobile
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tmobile
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // type
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // pid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Trade entity, int offset) {
        // Overwrites every field of an existing instance from the row, so refreshing an entity
        // keeps the same object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTuid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPstatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCtime1(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCtime2(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCtime3(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCtime4(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCtime5(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPtype(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSid(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFusername(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTusername(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFmobile(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTmobile(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPid(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Trade entity, long rowId) {
        // Writes the generated row id back. For example, inserting an entity whose id is null into
        // a table whose last row id is 4 sets its id to 5, and 5 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Trade entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update on Trade entities.
        return true;
    }
    
}
