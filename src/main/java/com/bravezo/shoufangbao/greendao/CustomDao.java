/*
 * Maps Custom objects to and from rows of the SQLite table CUSTOM through greenDAO's AbstractDao,
 * keyed by a Long row id. createTable and dropTable manage the table itself. bindValues writes an
 * entity's 39 fields into a prepared statement for AbstractDao's insert and update paths. The two
 * readEntity overloads and readKey turn cursor rows back into objects or keys. All of these, plus
 * the Properties ordinals, share one fixed column order, and after an insert AbstractDao hands the
 * new row id to updateKeyAfterInsert while attachEntity gives each entity the DaoSession held
 * here.
 */
package com.bravezo.shoufangbao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bravezo.shoufangbao.greendao.data.Custom;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table CUSTOM.
*/
public class CustomDao extends AbstractDao<Custom, Long> {

    /**
     * The createTable and dropTable SQL spell out 'CUSTOM' literally instead of using this
     * constant, so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "CUSTOM";

	/**
	 * Properties of entity Custom.
	 * 
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * The true flag marks this as the primary key, and it is the one property whose Java name,
		 * id, maps to a differently spelled column, _id, the column name Android's CursorAdapter
		 * expects.
		 */
		public final static Property Id = new Property(0, Long.class,
				"id", true, "_id");
		/**
		 * Integer.class properties live in SQLite INTEGER columns; bindValues widens their int
		 * values through bindLong and readEntity reads them back with getInt.
		 */
		public final static Property Cid = new Property(1, Integer.class,
				"cid", false, "CID");
		public final static Property Uid = new Property(2, Integer.class,
				"uid", false, "UID");
		public final static Property Name = new Property(3, String.class,
				"name", false, "NAME");
		/**
		 * Ctime, Utime, Stime and LastContantsDate are the Long-typed properties besides the key;
		 * they are read with getLong, so their full 64-bit values survive a round trip.
		 */
		public final static Property Ctime = new Property(4, Long.class,
				"ctime", false, "CTIME");
		public final static Property Utime = new Property(5, Long.class,
				"utime", false, "UTIME");
		public final static Property Stime = new Property(6, Long.class,
				"stime", false, "STIME");
		public final static Property Status = new Property(7,
				Integer.class, "status", false, "STATUS");
		public final static Property Telphone = new Property(8,
				String.class, "telphone", false, "TELPHONE");
		public final static Property Gender = new Property(9,
				Integer.class, "gender", false, "GENDER");
		public final static Property Source = new Property(10,
				Integer.class, "source", false, "SOURCE");
		public final static Property Will = new Property(11, Integer.class,
				"will", false, "WILL");
		public final static Property Layout = new Property(12,
				Integer.class, "layout", false, "LAYOUT");
		public final static Property Size = new Property(13, Integer.class,
				"size", false, "SIZE");
		public final static Property Type = new Property(14, Integer.class,
				"type", false, "TYPE");
		public final static Property Price = new Property(15,
				Integer.class, "price", false, "PRICE");
		public final static Property Focus = new Property(16,
				Integer.class, "focus", false, "FOCUS");
		public final static Property Birthyear = new Property(17,
				Integer.class, "birthyear", false, "BIRTHYEAR");
		public final static Property Birthmonth = new Property(18,
				Integer.class, "birthmonth", false, "BIRTHMONTH");
		public final static Property Birthday = new Property(19,
				Integer.class, "birthday", false, "BIRTHDAY");
		/**
		 * Unlike the other columns, which are the Java name in upper case as one word, this column
		 * name splits the camel-case name with underscores.
		 */
		public final static Property LastContantsDate = new Property(20,
				Long.class, "lastContantsDate", false,
				"LAST_CONTANTS_DATE");
		public final static Property Pid = new Property(21, Integer.class,
				"pid", false, "PID");
		public final static Property Cardnum = new Property(22,
				String.class, "cardnum", false, "CARDNUM");
		public final static Property Cartype = new Property(23,
				String.class, "cartype", false, "CARTYPE");
		public final static Property Remark = new Property(24,
				String.class, "remark", false, "REMARK");
		public final static Property Email = new Property(25, String.class,
				"email", false, "EMAIL");
		public final static Property Address = new Property(26,
				String.class, "address", false, "ADDRESS");
		public final static Property Unit = new Property(27, String.class,
				"unit", false, "UNIT");
		public final static Property Money = new Property(28,
				Integer.class, "money", false, "MONEY");
		public final static Property Issys = new Property(29,
				Integer.class, "issys", false, "ISSYS");
		public final static Property Identity = new Property(30,
				Integer.class, "identity", false, "IDENTITY");
		public final static Property City = new Property(31, String.class,
				"city", false, "CITY");
		public final static Property County = new Property(32,
				String.class, "county", false, "COUNTY");
		public final static Property Business = new Property(33,
				Integer.class, "business", false, "BUSINESS");
		public final static Property Datetimes = new Property(34,
				String.class, "datetimes", false, "DATETIMES");
		public final static Property Cityid = new Property(35,
				Integer.class, "cityid", false, "CITYID");
		public final static Property Areaid = new Property(36,
				Integer.class, "areaid", false, "AREAID");
		public final static Property Businessid = new Property(37,
				Integer.class, "businessid", false, "BUSINESSID");
		/**
		 * Ordinal 38 is the last; a new property would take ordinal 39 and need a matching column,
		 * bind index 40 and cursor offset offset+39.
		 */
		public final static Property Businesscircle = new Property(38,
				String.class, "businesscircle", false, "BUSINESSCIRCLE");
	}

	/**
	 * Set only by the two-argument constructor; with the one-argument constructor it stays null
	 * and attachEntity hands null to every entity.
	 */
	private DaoSession daoSession;


	public CustomDao(DaoConfig config) {
		super(config);
	}
	
	/**
	 * The session goes both to AbstractDao and into the daoSession field that attachEntity reads
	 * later.
	 */
	public CustomDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

    /** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists false and CUSTOM already present, SQLite rejects the statement and
		// execSQL throws; with true a repeated call does nothing.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Column order here is the contract for the whole class. Column N is bound at index N+1 in
		// bindValues, read at offset+N in readEntity, and has ordinal N in Properties.
		// For example, NAME is column 3, bound at 4 and read at offset+3. Adding or moving a
		// column means changing all four places together. AUTOINCREMENT on _id stops SQLite from
		// reusing the rowids of deleted rows.
		db.execSQL("CREATE TABLE " + constraint + "'CUSTOM' (" +
				"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"'CID' INTEGER," + // 1: cid
				"'UID' INTEGER," + // 2: uid
				"'NAME' TEXT," + // 3: name
				"'CTIME' INTEGER," + // 4: ctime
				"'UTIME' INTEGER," + // 5: utime
				"'STIME' INTEGER," + // 6: stime
				"'STATUS' INTEGER," + // 7: status
				"'TELPHONE' TEXT," + // 8: telphone
				"'GENDER' INTEGER," + // 9: gender
				"'SOURCE' INTEGER," + // 10: source
				"'WILL' INTEGER," + // 11: will
				"'LAYOUT' INTEGER," + // 12: layout
				"'SIZE' INTEGER," + // 13: size
				"'TYPE' INTEGER," + // 14: type
				"'PRICE' INTEGER," + // 15: price
				"'FOCUS' INTEGER," + // 16: focus
				"'BIRTHYEAR' INTEGER," + // 17: birthyear
				"'BIRTHMONTH' INTEGER," + // 18: birthmonth
				"'BIRTHDAY' INTEGER," + // 19: birthday
				"'LAST_CONTANTS_DATE' INTEGER," + // 20: lastContantsDate
				"'PID' INTEGER," + // 21: pid
				"'CARDNUM' TEXT," + // 22: cardnum
				"'CARTYPE' TEXT," + // 23: cartype
				"'REMARK' TEXT," + // 24: remark
				"'EMAIL' TEXT," + // 25: email
				"'ADDRESS' TEXT," + // 26: address
				"'UNIT' TEXT," + // 27: unit
				"'MONEY' INTEGER," + // 28: money
				"'ISSYS' INTEGER," + // 29: issys
				"'IDENTITY' INTEGER," + // 30: identity
				"'CITY' TEXT," + // 31: city
				"'COUNTY' TEXT," + // 32: county
				"'BUSINESS' INTEGER," + // 33: business
				"'DATETIMES' TEXT," + // 34: datetimes
				"'CITYID' INTEGER," + // 35: cityid
				"'AREAID' INTEGER," + // 36: areaid
				"'BUSINESSID' INTEGER," + // 37: businessid
				"'BUSINESSCIRCLE' TEXT);"); // 38: businesscircle
	}

    /** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// Same choice as createTable: without IF EXISTS, dropping a missing table makes execSQL
		// throw, while with it the call is a no-op. A successful drop deletes every stored Custom
		// row.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CUSTOM'";
		db.execSQL(sql);
	}

    /**
     * Fills the statement AbstractDao prepared for insert or update. The statement index is the
     * column position plus one because SQLite parameters are 1-based; for example telphone, column
     * 8, goes to index 9.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Custom entity) {
        // Clearing first leaves every parameter NULL, so a field skipped below because it is null
        // is written as SQL NULL; without it a reused statement would keep the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        // When the entity has no id yet, index 1 stays NULL and the INTEGER PRIMARY KEY
        // AUTOINCREMENT column receives a fresh rowid from SQLite. A non-null id is written as
        // given, so a plain INSERT with an id already in the table fails on the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The Integer is unboxed for bindLong only after the null check, so a null field never
        // reaches the unboxing.
        Integer cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }
 
        Integer uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
 
        // String fields use bindString; an empty string is stored as an empty TEXT value, which
        // stays distinct from the NULL written for a null field.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        Long ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(5, ctime);
        }
 
        Long utime = entity.getUtime();
        if (utime != null) {
            stmt.bindLong(6, utime);
        }
 
        Long stime = entity.getStime();
        if (stime != null) {
            stmt.bindLong(7, stime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
 
        String telphone = entity.getTelphone();
        if (telphone != null) {
            stmt.bindString(9, telphone);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(10, gender);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(11, source);
        }
 
        Integer will = entity.getWill();
        if (will != null) {
            stmt.bindLong(12, will);
        }
 
        Integer layout = entity.getLayout();
        if (layout != null) {
            stmt.bindLong(13, layout);
        }
 
        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(14, size);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(15, type);
        }
 
        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(16, price);
        }
 
        Integer focus = entity.getFocus();
        if (focus != null) {
            stmt.bindLong(17, focus);
        }
 
        Integer birthyear = entity.getBirthyear();
        if (birthyear != null) {
            stmt.bindLong(18, birthyear);
        }
 
        Integer birthmonth = entity.getBirthmonth();
        if (birthmonth != null) {
            stmt.bindLong(19, birthmonth);
        }
 
        Integer birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(20, birthday);
        }
 
        // lastContantsDate is column 20, hence index 21; it is the last Long field before the
        // remaining Integer and String ones.
        Long lastContantsDate = entity.getLastContantsDate();
        if (lastContantsDate != null) {
            stmt.bindLong(21, lastContantsDate);
        }
 
        Integer pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(22, pid);
        }
 
        String cardnum = entity.getCardnum();
        if (cardnum != null) {
            stmt.bindString(23, cardnum);
        }
 
        String cartype = entity.getCartype();
        if (cartype != null) {
            stmt.bindString(24, cartype);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(26, email);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(27, address);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(28, unit);
        }
 
        Integer money = entity.getMoney();
        if (money != null) {
            stmt.bindLong(29, money);
        }
 
        Integer issys = entity.getIssys();
        if (issys != null) {
            stmt.bindLong(30, issys);
        }
 
        Integer identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindLong(31, identity);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(32, city);
        }
 
        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(33, county);
        }
 
        Integer business = entity.getBusiness();
        if (business != null) {
            stmt.bindLong(34, business);
        }
 
        String datetimes = entity.getDatetimes();
        if (datetimes != null) {
            stmt.bindString(35, datetimes);
        }
 
        Integer cityid = entity.getCityid();
        if (cityid != null) {
            stmt.bindLong(36, cityid);
        }
 
        Integer areaid = entity.getAreaid();
        if (areaid != null) {
            stmt.bindLong(37, areaid);
        }
 
        Integer businessid = entity.getBusinessid();
        if (businessid != null) {
            stmt.bindLong(38, businessid);
        }
 
        // Index 39 is the highest bound here and corresponds to column 38, the final column in
        // createTable.
        String businesscircle = entity.getBusinesscircle();
        if (businesscircle != null) {
            stmt.bindString(39, businesscircle);
        }
    }

    /**
     * Runs the base attach first, then stores this DAO's session on the entity through
     * __setDaoSession, so the entity carries the same DaoSession this DAO was built with, or null
     * after the one-argument constructor.
     */
    @Override
    protected void attachEntity(Custom entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Custom entity) {
        // A null entity yields null rather than throwing. A non-null entity that was never
        // inserted also yields null, because its id stays null until something sets it, such as
        // updateKeyAfterInsert or readEntity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Custom objects may be changed in place, which
        // matches the setter-based readEntity overload and updateKeyAfterInsert below.
        return true;
    }
    
    /**
     * Receives the rowid SQLite assigned to the inserted row; because _id is an INTEGER PRIMARY
     * KEY it is that rowid, so writing it back gives the entity its key. Example: the first insert
     * into a never-used table gets rowId 1, and getId then returns 1.
     */
    @Override
    protected Long updateKeyAfterInsert(Custom entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Custom readEntity(Cursor cursor, int offset) {
        // Builds a new Custom from the row whose CUSTOM columns start at offset, so the same code
        // reads a plain query at offset 0 or a row where these columns follow others. Each isNull
        // test comes before the getter because getInt and getLong can return 0 for NULL, which
        // would turn a missing value into a real zero. The conditional's type is the boxed Long,
        // Integer or String, so null passes through intact.
        Custom entity = new Custom(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // ctime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // utime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // stime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // telphone
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // gender
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // source
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // will
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // layout
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // size
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // type
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // price
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // focus
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // birthyear
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // birthmonth
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // birthday
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // lastContantsDate
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // pid
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // cardnum
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // cartype
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // remark
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // email
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // address
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // unit
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // money
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // issys
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // identity
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // city
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // county
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // business
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // datetimes
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // cityid
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // areaid
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // businessid
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // businesscircle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Custom entity, int offset) {
        // Overwrites every field of an existing object from the row, at the same offsets as the
        // other overload. A NULL column sets the field to null instead of keeping its old value,
        // so afterwards the object matches the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCtime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUtime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setStime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTelphone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGender(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSource(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setWill(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLayout(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSize(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPrice(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setFocus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setBirthyear(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setBirthmonth(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setBirthday(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setLastContantsDate(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setPid(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setCardnum(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCartype(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEmail(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAddress(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUnit(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMoney(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setIssys(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setIdentity(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setCity(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCounty(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBusiness(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setDatetimes(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCityid(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setAreaid(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setBusinessid(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setBusinesscircle(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first CUSTOM column, giving the key without building a Custom; for
        // columns starting at offset 5, the key comes from cursor column 5, and a NULL there gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
