/*
 * Maps AllDemand entities to the 22-column ALL_DEMAND table, every column nullable. Properties
 * fixes each column's position; bindValues writes property p into statement slot p + 1, and both
 * readEntity forms read it from cursor column offset + p, so all three must change together. disqu
 * and cityid are read with null turned into 0, while every other nullable column keeps null.
 * Entities attached through this DAO receive its session.
 */
package com.bravezo.shoufangbao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bravezo.shoufangbao.greendao.data.AllDemand;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ALL_DEMAND.
*/
public class AllDemandDao extends AbstractDao<AllDemand, Long> {

    public static final String TABLENAME = "ALL_DEMAND";

    /**
     * Properties of entity AllDemand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only the id is the primary key, stored in the "_id" column; the other properties map to
         * columns named in upper case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Addr = new Property(1, String.class, "addr", false, "ADDR");
        /**
         * Boxed types throughout let every field hold null, matching the nullable columns below.
         */
        public final static Property Btype = new Property(2, Integer.class, "btype", false, "BTYPE");
        /**
         * ctime and ftime use Long and INTEGER columns.
         */
        public final static Property Ctime = new Property(3, Long.class, "ctime", false, "CTIME");
        public final static Property District = new Property(4, Integer.class, "district", false, "DISTRICT");
        public final static Property Face = new Property(5, String.class, "face", false, "FACE");
        public final static Property Ftime = new Property(6, Long.class, "ftime", false, "FTIME");
        public final static Property Htype = new Property(7, Integer.class, "htype", false, "HTYPE");
        public final static Property Layout = new Property(8, String.class, "layout", false, "LAYOUT");
        public final static Property Nid = new Property(9, Integer.class, "nid", false, "NID");
        public final static Property Price = new Property(10, Integer.class, "price", false, "PRICE");
        public final static Property Realname = new Property(11, String.class, "realname", false, "REALNAME");
        public final static Property Remark = new Property(12, String.class, "remark", false, "REMARK");
        public final static Property Size = new Property(13, Integer.class, "size", false, "SIZE");
        public final static Property Status = new Property(14, Integer.class, "status", false, "STATUS");
        public final static Property Title = new Property(15, String.class, "title", false, "TITLE");
        public final static Property Ttype = new Property(16, Integer.class, "ttype", false, "TTYPE");
        public final static Property Uid = new Property(17, Integer.class, "uid", false, "UID");
        public final static Property Collect = new Property(18, Integer.class, "collect", false, "COLLECT");
        public final static Property Mobile = new Property(19, String.class, "mobile", false, "MOBILE");
        /**
         * Declared as Integer like the others, but the readers below turn a NULL column into 0.
         */
        public final static Property Disqu = new Property(20, Integer.class, "disqu", false, "DISQU");
        /**
         * Last position, 21; a new property would take 22 and need matching edits in createTable,
         * bindValues and both readers.
         */
        public final static Property Cityid = new Property(21, Integer.class, "cityid", false, "CITYID");
    };

    /**
     * Handed to every attached entity; stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    public AllDemandDao(DaoConfig config) {
        super(config);
    }
    
    public AllDemandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated call
        // leaves an existing table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id"; no column here is NOT NULL, so a row with only an id is valid.
        db.execSQL("CREATE TABLE " + constraint + "'ALL_DEMAND' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ADDR' TEXT," + // 1: addr
                "'BTYPE' INTEGER," + // 2: btype
                "'CTIME' INTEGER," + // 3: ctime
                "'DISTRICT' INTEGER," + // 4: district
                "'FACE' TEXT," + // 5: face
                "'FTIME' INTEGER," + // 6: ftime
                "'HTYPE' INTEGER," + // 7: htype
                "'LAYOUT' TEXT," + // 8: layout
                "'NID' INTEGER," + // 9: nid
                "'PRICE' INTEGER," + // 10: price
                "'REALNAME' TEXT," + // 11: realname
                "'REMARK' TEXT," + // 12: remark
                "'SIZE' INTEGER," + // 13: size
                "'STATUS' INTEGER," + // 14: status
                "'TITLE' TEXT," + // 15: title
                "'TTYPE' INTEGER," + // 16: ttype
                "'UID' INTEGER," + // 17: uid
                "'COLLECT' INTEGER," + // 18: collect
                "'MOBILE' TEXT," + // 19: mobile
                "'DISQU' INTEGER," + // 20: disqu
                "'CITYID' INTEGER);"); // 21: cityid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALL_DEMAND'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AllDemand entity) {
        // The statement may be reused, so clearing first makes every null field below go in as
        // NULL rather than a previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String addr = entity.getAddr();
        if (addr != null) {
            stmt.bindString(2, addr);
        }
 
        // Integers bind through bindLong; slot 3 is property 2, one past its position.
        Integer btype = entity.getBtype();
        if (btype != null) {
            stmt.bindLong(3, btype);
        }
 
        // ctime goes to slot 4; the same +1 shift holds for every field.
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(4, ctime);
        }
 
        Integer district = entity.getDistrict();
        if (district != null) {
            stmt.bindLong(5, district);
        }
 
        String face = entity.getFace();
        if (face != null) {
            stmt.bindString(6, face);
        }
 
        Long ftime = entity.getFtime();
        if (ftime != null) {
            stmt.bindLong(7, ftime);
        }
 
        Integer htype = entity.getHtype();
        if (htype != null) {
            stmt.bindLong(8, htype);
        }
 
        String layout = entity.getLayout();
        if (layout != null) {
            stmt.bindString(9, layout);
        }
 
        Integer nid = entity.getNid();
        if (nid != null) {
            stmt.bindLong(10, nid);
        }
 
        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(11, price);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(12, realname);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(13, remark);
        }
 
        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(14, size);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(15, status);
        }
 
        // title is property 15, so it binds to slot 16 and is read from offset + 15.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(16, title);
        }
 
        Integer ttype = entity.getTtype();
        if (ttype != null) {
            stmt.bindLong(17, ttype);
        }
 
        Integer uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(18, uid);
        }
 
        Integer collect = entity.getCollect();
        if (collect != null) {
            stmt.bindLong(19, collect);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(20, mobile);
        }
 
        // A null disqu is written as NULL, yet the readers return it as 0, so null does not
        // survive a save and reload.
        Integer disqu = entity.getDisqu();
        if (disqu != null) {
            stmt.bindLong(21, disqu);
        }
 
        Integer cityid = entity.getCityid();
        if (cityid != null) {
            // cityid is the last slot, 22, one past its position 21.
            stmt.bindLong(22, cityid);
        }
    }

    @Override
    protected void attachEntity(AllDemand entity) {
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
    public AllDemand readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, offset + 0 through offset + 21; a nonzero offset lets
        // these columns start later in a wider cursor, for example offset 5 reads the id from
        // column 5.
        AllDemand entity = new AllDemand( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addr
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // btype
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ctime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // district
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // face
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // ftime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // htype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // layout
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // nid
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // price
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // realname
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remark
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // size
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // title
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // ttype
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // uid
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // collect
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // mobile
            cursor.isNull(offset + 20) ? 0 : cursor.getInt(offset + 20), // disqu
            cursor.isNull(offset + 21) ? 0 : cursor.getInt(offset + 21) // cityid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AllDemand entity, int offset) {
        // Refills an existing entity in place with the same column mapping and null handling as
        // the constructor form above, so the two readers must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBtype(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCtime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDistrict(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFace(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFtime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setHtype(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLayout(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNid(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRealname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRemark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSize(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTtype(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setUid(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setCollect(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setMobile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // As in the constructor form, a NULL disqu or cityid becomes 0.
        entity.setDisqu(cursor.isNull(offset + 20) ? 0 : cursor.getInt(offset + 20));
        entity.setCityid(cursor.isNull(offset + 21) ? 0 : cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AllDemand entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AllDemand entity) {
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
        // Loaded entities may be changed and written back with an update.
        return true;
    }
    
}
