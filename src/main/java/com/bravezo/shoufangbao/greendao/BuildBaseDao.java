/*
 * Maps BuildBase objects to rows of the SQLite table BUILD_BASE for greenDAO's AbstractDao, which
 * calls these overrides. createTable and dropTable manage the schema. bindValues writes an
 * entity's fifteen fields into a prepared statement, and readKey and the two readEntity methods
 * turn a cursor row back into fields. One column order ties them together: a field's Properties
 * ordinal, its position in createTable, its cursor position from offset, and its bind index minus
 * one must all agree. Adding or reordering a field therefore means changing every method together.
 * Each attached entity receives the DaoSession given at construction.
 */
package com.bravezo.shoufangbao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bravezo.shoufangbao.greendao.data.BuildBase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table BUILD_BASE.
*/
public class BuildBaseDao extends AbstractDao<BuildBase, Long> {

    /**
     * createTable and dropTable spell the table name out again instead of using this constant, so
     * a rename must change all three.
     */
    public static final String TABLENAME = "BUILD_BASE";

    /**
     * Properties of entity BuildBase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in column _id. Every ordinal is also the cursor
         * column relative to the read offset and one less than its bind index, e.g. Name is
         * ordinal 6, read at offset + 6 and bound at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, Integer.class, "uid", false, "UID");
        public final static Property Bid = new Property(2, Integer.class, "bid", false, "BID");
        public final static Property Stype = new Property(3, Integer.class, "stype", false, "STYPE");
        public final static Property State = new Property(4, Integer.class, "state", false, "STATE");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        public final static Property Price = new Property(8, String.class, "price", false, "PRICE");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        public final static Property Detailurl = new Property(10, String.class, "detailurl", false, "DETAILURL");
        public final static Property Imageurl = new Property(11, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Commission = new Property(12, String.class, "commission", false, "COMMISSION");
        public final static Property Typedes = new Property(13, String.class, "typedes", false, "TYPEDES");
        public final static Property Sharecontent = new Property(14, String.class, "sharecontent", false, "SHARECONTENT");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;


    public BuildBaseDao(DaoConfig config) {
        super(config);
    }
    
    public BuildBaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 'BUILD_BASE'", so
        // running it on a database that already has the table does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer fields become INTEGER columns and String fields TEXT columns. No column except
        // _id has a constraint, so every other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'BUILD_BASE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'UID' INTEGER," + // 1: uid
                "'BID' INTEGER," + // 2: bid
                "'STYPE' INTEGER," + // 3: stype
                "'STATE' INTEGER," + // 4: state
                "'TYPE' INTEGER," + // 5: type
                "'NAME' TEXT," + // 6: name
                "'CITY' TEXT," + // 7: city
                "'PRICE' TEXT," + // 8: price
                "'ADDRESS' TEXT," + // 9: address
                "'DETAILURL' TEXT," + // 10: detailurl
                "'IMAGEURL' TEXT," + // 11: imageurl
                "'COMMISSION' TEXT," + // 12: commission
                "'TYPEDES' TEXT," + // 13: typedes
                "'SHARECONTENT' TEXT);"); // 14: sharecontent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BUILD_BASE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BuildBase entity) {
        // The same statement can be bound for many entities, so clearing first resets every
        // parameter to NULL. A field skipped below because it is null is then stored as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns the next row id to the INTEGER PRIMARY KEY
        // column. A set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values are widened through bindLong; readEntity reads them back with getInt.
        Integer uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Integer bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(3, bid);
        }
 
        Integer stype = entity.getStype();
        if (stype != null) {
            stmt.bindLong(4, stype);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(5, state);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        // The string fields take bind indexes 7 to 15, matching the TEXT columns NAME through
        // SHARECONTENT.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(9, price);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        String detailurl = entity.getDetailurl();
        if (detailurl != null) {
            stmt.bindString(11, detailurl);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(12, imageurl);
        }
 
        String commission = entity.getCommission();
        if (commission != null) {
            stmt.bindString(13, commission);
        }
 
        String typedes = entity.getTypedes();
        if (typedes != null) {
            stmt.bindString(14, typedes);
        }
 
        // The getter is getShareContent while the property and column are sharecontent, so queries
        // must use Properties.Sharecontent.
        String sharecontent = entity.getShareContent();
        if (sharecontent != null) {
            stmt.bindString(15, sharecontent);
        }
    }

    /**
     * Runs the base class handling first, then stores this DAO's session in the entity.
     */
    @Override
    protected void attachEntity(BuildBase entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset. A NULL there yields a null key rather than whatever
        // number getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BuildBase readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so rows from a plain
        // query (offset 0) and columns placed after others both work. For example, with offset 15,
        // id comes from column 15 and sharecontent from column 29. Each isNull check keeps SQL
        // NULL as Java null instead of a default number.
        BuildBase entity = new BuildBase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // bid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // stype
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // state
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // price
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // detailurl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageurl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // commission
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // typedes
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // sharecontent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BuildBase entity, int offset) {
        // Overwrites every field of an existing instance, including setting to null those whose
        // column is NULL. It reads the same column positions as the constructor-based overload
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStype(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDetailurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageurl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCommission(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTypedes(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShareContent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BuildBase entity, long rowId) {
        // Copies SQLite's row id into the entity after an insert, so an entity saved with a null
        // id now carries its key; for example, rowId 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BuildBase entity) {
        // A null entity yields a null key instead of throwing, and an entity whose id was never
        // set also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true reports that BuildBase instances may be changed after creation, as the
        // in-place readEntity overload does.
        return true;
    }
    
}
