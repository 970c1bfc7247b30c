/*
 * Customer record whose private wrapper fields hold ids, timestamps, contact details, preference
 * codes and location, next to string key constants and label arrays for those codes. A code picks
 * its label by index, for example STATUSITEMS[STATE_DEAL] is the first status label. The public
 * ints dataaction and isDelete sit outside the constructors and start at 0. The DAO link is set
 * through __setDaoSession and must exist before delete, refresh or update; it is transient, so a
 * Java-serialized copy comes back detached.
 */
package com.bravezo.shoufangbao.greendao.data;

import com.bravezo.shoufangbao.greendao.CustomDao;
import com.bravezo.shoufangbao.greendao.DaoSession;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

//客户
public class Custom implements Serializable{
	/**
	 * Changing this value makes previously serialized Custom objects fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4796836037187687334L;

	/**
	 * Most key strings match the lowercase constant name, but seven do not, for example
	 * LASTCONTACT is "ftime" and CITYID is "city", so always use the constant instead of spelling
	 * the key.
	 */
	public static final String ID = "id";
	public static final String CID = "cid";
	public static final String UID = "uid";
	public static final String NAME = "name";
	public static final String CTIME = "ctime";
	public static final String UTIME = "utime";
	public static final String STIME = "stime";
	public static final String STATUS = "status";
	public static final String TEL = "tel";
	public static final String GENDER = "gender";
	public static final String SOURCE = "source";
	public static final String WILL = "will";
	public static final String LAYOUT = "layout";
	public static final String SIZE = "size";
	public static final String TYPE = "type";
	public static final String PRICE = "price";
	public static final String FOCUS = "focus";
	public static final String BIRTHYEAR = "birthyear";
	public static final String BIRTHMONTH = "birthmonth";
	public static final String BIRTHDAY = "birthday";
	public static final String LASTCONTACT = "ftime";//最近联系日期
	public static final String PID = "pid";
	public static final String CARDTYPE = "cardtype";//证件类型
	public static final String CARDNUM = "cardnum";
	public static final String REMARK = "remark";
	public static final String EMAIL = "email";
	public static final String ADDRESS = "address";
	public static final String UNIT = "unit";
	public static final String MONEY = "money";
	public static final String IDENTITY = "identity";
	public static final String DATETIMES = "datetimes";
	public static final String BUSINESS = "business";

	/**
	 * Location keys come in id and name pairs, CITYID with CITY, AREAID with COUNTY and BUSINESSID
	 * with BUSINESSCIRCLE, where each name key is its id key plus "name".
	 */
	public static final String CITYID = "city";
	public static final String CITY = "cityname";
	public static final String AREAID = "country";
	public static final String COUNTY = "countryname";
	/**
	 * Same string as BUSINESS, so the two constants are interchangeable as keys.
	 */
	public static final String BUSINESSID = "business";
	public static final String BUSINESSCIRCLE = "businessname";//商圈

	
	// 0男1女
	public static final int GENDER_MAN = 0;
	/**
	 * Codes double as indexes into GENDERITEMS: GENDER_WOMEN (1) selects GENDERITEMS[1], and a
	 * code of 2 or more would throw ArrayIndexOutOfBoundsException.
	 */
	public static final int GENDER_WOMEN = 1;
	public static final String[] GENDERITEMS = { "先生", "女士" };
	
	// 0已成交1已来看房2未来看房3其他
	public static final int STATE_DEAL = 0;
	/**
	 * Only STATE_DEAL is named; status codes 1 to 3 exist only as positions in STATUSITEMS.
	 */
	public static final String[] STATUSITEMS = { "已成交", "已来看房", "未来看房", "其他" };
	
	// 0网络1短信2广告3电开4朋友介绍5老业主介绍6自然到访7其他
	public static final String[] SOURCEITEMS = { "网络", "短信", "广告", "电开", "朋友介绍", "老业主介绍", "自然到访", "其他" };

	public static final String[] WILLITEMS = { "A", "B", "C", "D" };

	/**
	 * LAYOUTITEMS, SIZEITEMS and PRICEITEMS each hold six labels with 不限 at index 0, so specific
	 * choices start at index 1.
	 */
	public static final String[] LAYOUTITEMS = { "不限", "一居室", "两居室", "三居室","四居室", "五居室及以上" };
	public static final String[] SIZEITEMS = { "不限", "50-100", "100-150","150-200", "200-300", "300以上" };

	/**
	 * TYPEITEMS has no 不限 entry, so index 0 is already a specific kind and valid indexes run 0 to
	 * 4.
	 */
	public static final String[] TYPEITEMS = { "住宅", "别墅", "写字楼", "公寓", "商铺" };

	public static final String[] PRICEITEMS = { "不限", "100w以下", "100-200w","200-500w", "500-1000w", "1000w以上" };

	/**
	 * Ten labels, indexes 0 to 9.
	 */
	public static final String[] FOCUSITEMS = { "学区房", "性价比", "位置", "园林绿化", "周边配套", "品牌", "物业", "升值空间", "投资回报", "规划设计" };

	/**
	 * Three identity codes, 0 to 2, with no label array defined here.
	 */
	public static final int IDENTITY_NEW = 0;
	public static final int IDENTITY_USED = 1;
	public static final int IDENTITY_OWNER = 2;

	/**
	 * Unlike the other label arrays these are not final, so other code can replace them; until
	 * then each holds only the single 不限 entry.
	 */
	public static String[] PROJECTITEMS = { "不限" };
	public static String[] BUSINESSITEMS = { "不限" };

	/**
	 * 数据记录动作
	 */
	public static final int ACTION_ADD = 0;//添加
	/**
	 * Since no constructor sets dataaction, a new Custom starts as ACTION_ADD (0).
	 */
	public static final int ACTION_UPDATE = 1;//修改
	public int dataaction;
	/**
	 * Also starts at 0, and unlike daoSession and myDao it is not transient, so it survives Java
	 * serialization along with dataaction.
	 */
	public int isDelete;

	/**
	 * Wrapper fields stay null until set; unboxing one, for instance using getGender() as an array
	 * index, throws NullPointerException when it is null.
	 */
	private Long id;
	private Integer cid;
	private Integer uid;
	private String name;
	private Long ctime;
	private Long utime;
	private Long stime;
	private Integer status;
	private String telphone;
	private Integer gender;
	private Integer source;
	private Integer will;
	private Integer layout;
	private Integer size;
	private Integer type;
	private Integer price;
	private Integer focus;
	private Integer birthyear;
	private Integer birthmonth;
	private Integer birthday;
	private Long lastContantsDate;
	private Integer pid;
	private String cardnum;
	private String cartype;
	private String remark;
	private String email;
	private String address;
	private String unit;
	private Integer money;
	private Integer issys;
	private Integer identity;
	private String city;
	private String county;
	/**
	 * business and businessid are separate Integer fields even though BUSINESS and BUSINESSID
	 * share one key string.
	 */
	private Integer business;
	private String datetimes;
	private Integer cityid;
	private Integer areaid;

	private Integer businessid;
	private String businesscircle;
	/** Used to resolve relations */
private transient DaoSession daoSession;
	/**
	 * No constructor fills it, so it stays null until setSortLetters is called.
	 */
	private String sortLetters; // 显示数据拼音的首字母

	/** Used for active entity operations. */
	private transient CustomDao myDao;
	
	public Custom() {
	}

	public Custom(Long id) {
		this.id = id;
	}

	/**
	 * Arguments are positional and many share a type, such as city and county (String) or cityid,
	 * areaid and businessid (Integer), so swapped arguments compile silently; sortLetters,
	 * dataaction and isDelete are not set here.
	 */
	public Custom(Long id, Integer cid, Integer uid, String name, Long ctime,
			Long utime, Long stime, Integer status, String telphone,
			Integer gender, Integer source, Integer will, Integer layout,
			Integer size, Integer type, Integer price, Integer focus,
			Integer birthyear, Integer birthmonth, Integer birthday,
			Long lastContantsDate, Integer pid, String cardnum, String cartype,
			String remark, String email, String address, String unit,
			Integer money, Integer issys, Integer identity, String city,
			String county, Integer business, String datetimes, Integer cityid,
			Integer areaid, Integer businessid, String businesscircle) {
		this.id = id;
		this.cid = cid;
		this.uid = uid;
		this.name = name;
		this.ctime = ctime;
		this.utime = utime;
		this.stime = stime;
		this.status = status;
		this.telphone = telphone;
		this.gender = gender;
		this.source = source;
		this.will = will;
		this.layout = layout;
		this.size = size;
		this.type = type;
		this.price = price;
		this.focus = focus;
		this.birthyear = birthyear;
		this.birthmonth = birthmonth;
		this.birthday = birthday;
		this.lastContantsDate = lastContantsDate;
		this.pid = pid;
		this.cardnum = cardnum;
		this.cartype = cartype;
		this.remark = remark;
		this.email = email;
		this.address = address;
		this.unit = unit;
		this.money = money;
		this.issys = issys;
		this.identity = identity;
		this.city = city;
		this.county = county;
		this.business = business;
		this.datetimes = datetimes;
		this.cityid = cityid;
		this.areaid = areaid;
		this.businessid = businessid;
		this.businesscircle = businesscircle;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// Passing null clears myDao too, detaching the entity.
		myDao = daoSession != null ? daoSession.getCustomDao() : null;
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast with DaoException rather than a NullPointerException when no DAO is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

	public String getAddress() {
		return address;
	}

	public Integer getAreaid() {
		return areaid;
	}

	public Integer getBirthday() {
		return birthday;
	}

	public Integer getBirthmonth() {
		return birthmonth;
	}

	public Integer getBirthyear() {
		return birthyear;
	}

	public Integer getBusiness() {
		return business;
	}

	public String getBusinesscircle() {
		return businesscircle;
	}

	public Integer getBusinessid() {
		return businessid;
	}

	public String getCardnum() {
		return cardnum;
	}

	public String getCartype() {
		return cartype;
	}

	public Integer getCid() {
		return cid;
	}

	public String getCity() {
		return city;
	}

	public Integer getCityid() {
		return cityid;
	}

	public String getCounty() {
		return county;
	}

	public Long getCtime() {
		return ctime;
	}

	public String getDatetimes() {
		return datetimes;
	}

	public String getEmail() {
		return email;
	}

	public Integer getFocus() {
		return focus;
	}

	public Integer getGender() {
		return gender;
	}

	public Long getId() {
		return id;
	}

	public Integer getIdentity() {
		return identity;
	}

	public Integer getIssys() {
		return issys;
	}

	public Long getLastContantsDate() {
		return lastContantsDate;
	}

	public Integer getLayout() {
		return layout;
	}

	public Integer getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public Integer getPid() {
		return pid;
	}

	public Integer getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getSize() {
		return size;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public Integer getSource() {
		return source;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getStime() {
		return stime;
	}

	public String getTelphone() {
		return telphone;
	}

	public Integer getType() {
		return type;
	}

	public Integer getUid() {
		return uid;
	}

	public String getUnit() {
		return unit;
	}

	public Long getUtime() {
		return utime;
	}

	public Integer getWill() {
		return will;
	}

	/** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Same detached-entity guard; refresh needs the DAO to reload this object.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAreaid(Integer areaid) {
		this.areaid = areaid;
	}

	public void setBirthday(Integer birthday) {
		this.birthday = birthday;
	}

	public void setBirthmonth(Integer birthmonth) {
		this.birthmonth = birthmonth;
	}

	public void setBirthyear(Integer birthyear) {
		this.birthyear = birthyear;
	}

	public void setBusiness(Integer business) {
		this.business = business;
	}

	public void setBusinesscircle(String businesscircle) {
		this.businesscircle = businesscircle;
	}

	public void setBusinessid(Integer businessid) {
		this.businessid = businessid;
	}

	public void setCardnum(String cardnum) {
		this.cardnum = cardnum;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityid(Integer cityid) {
		this.cityid = cityid;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setCtime(Long ctime) {
		this.ctime = ctime;
	}

	public void setDatetimes(String datetimes) {
		this.datetimes = datetimes;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFocus(Integer focus) {
		this.focus = focus;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIdentity(Integer identity) {
		this.identity = identity;
	}

	public void setIssys(Integer issys) {
		this.issys = issys;
	}

	public void setLastContantsDate(Long lastContantsDate) {
		this.lastContantsDate = lastContantsDate;
	}

	public void setLayout(Integer layout) {
		this.layout = layout;
	}

	public void setMoney(Integer money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStime(Long stime) {
		this.stime = stime;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUtime(Long utime) {
		this.utime = utime;
	}

	public void setWill(Integer will) {
		this.will = will;
	}

	/** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same guard again; setter changes stay only in this object until update succeeds.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }
}
