/*
 * Stores BusinessBase objects in the SQLite table BUSINESS_BASE for greenDAO's AbstractDao, which
 * builds the table through createTable, writes rows through bindValues and reads them through
 * readKey and readEntity. All of these share one fixed order of eleven columns: _id first, then
 * BUSINESS_ID through SHARECONTENT. A field's Properties ordinal therefore equals its cursor
 * position from offset and its bind index minus one. The DaoSession passed to the two-argument
 * constructor is kept and set on each entity in attachEntity.
 */
package com.bravezo.shoufangbao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bravezo.shoufangbao.greendao.data.BusinessBase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table BUSINESS_BASE.
*/
public class BusinessBaseDao extends AbstractDao<BusinessBase, Long> {

    public static final String TABLENAME = "BUSINESS_BASE";

    /**
     * Properties of entity BusinessBase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * BusinessId is an ordinary INTEGER column separate from the _id primary key; only Id is
         * flagged as the key, so readKey and getKey use _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BusinessId = new Property(1, Integer.class, "businessId", false, "BUSINESS_ID");
        public final static Property Uid = new Property(2, Integer.class, "uid", false, "UID");
        public final static Property Bid = new Property(3, Integer.class, "bid", false, "BID");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Details = new Property(6, String.class, "details", false, "DETAILS");
        public final static Property Price = new Property(7, String.class, "price", false, "PRICE");
        public final static Property Infourl = new Property(8, String.class, "infourl", false, "INFOURL");
        public final static Property Imageurl = new Property(9, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Sharecontent = new Property(10, String.class, "sharecontent", false, "SHARECONTENT");
    };

    /**
     * Null when the one-argument constructor is used, so attached entities then get a null
     * session.
     */
    private DaoSession daoSession;


    public BusinessBaseDao(DaoConfig config) {
        super(config);
    }
    
    public BusinessBaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain "CREATE TABLE 'BUSINESS_BASE'", which
        // fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer fields map to INTEGER and String fields to TEXT; every column except _id accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "'BUSINESS_BASE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'BUSINESS_ID' INTEGER," + // 1: businessId
                "'UID' INTEGER," + // 2: uid
                "'BID' INTEGER," + // 3: bid
                "'TYPE' INTEGER," + // 4: type
                "'NAME' TEXT," + // 5: name
                "'DETAILS' TEXT," + // 6: details
                "'PRICE' TEXT," + // 7: price
                "'INFOURL' TEXT," + // 8: infourl
                "'IMAGEURL' TEXT," + // 9: imageurl
                "'SHARECONTENT' TEXT);"); // 10: sharecontent
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BUSINESS_BASE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BusinessBase entity) {
        // Clearing resets all eleven parameters to NULL, so a null field below is stored as NULL
        // rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        // A null id is left unbound, letting SQLite assign a new row id through AUTOINCREMENT.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // In this table index 2 is BUSINESS_ID and UID is index 3, so every index must follow this
        // table's own order, not another DAO's.
        Integer businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindLong(2, businessId);
        }
 
        Integer uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
 
        Integer bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(4, bid);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(7, details);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
 
        String infourl = entity.getInfourl();
        if (infourl != null) {
            stmt.bindString(9, infourl);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(10, imageurl);
        }
 
        // The getter is named getShareContent, but the column is SHARECONTENT at index 11.
        String sharecontent = entity.getShareContent();
        if (sharecontent != null) {
            stmt.bindString(11, sharecontent);
        }
    }

    @Override
    protected void attachEntity(BusinessBase entity) {
        // The base handling runs before the session is stored in the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check turns a NULL _id into a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BusinessBase readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor; for example, with offset
        // 7, businessId is read from column 8 and sharecontent from column 17.
        BusinessBase entity = new BusinessBase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // businessId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // bid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // details
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // infourl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imageurl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // sharecontent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BusinessBase entity, int offset) {
        // Refreshes an existing instance in place, overwriting all eleven fields, with NULL
        // columns becoming null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBusinessId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetails(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInfourl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShareContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BusinessBase entity, long rowId) {
        // Stores the row id SQLite produced into the entity and returns it as the key, so a
        // freshly inserted entity has its id set.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BusinessBase entity) {
        // Returns null both for a null entity and for one whose id was never assigned.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true reports that BusinessBase instances may be modified, as the in-place readEntity
        // does.
        return true;
    }
    
}
