/*
 * Holds one saved property row for greenDAO. All fields are nullable wrappers or strings, set
 * through the full constructor or the setters. Once a DAO calls __setDaoSession, delete, update
 * and refresh forward to BuildBaseDao. Each of them throws DaoException while no DAO is attached.
 * The session fields are transient, so a deserialized copy must be attached again before those
 * calls work.
 */
package com.bravezo.shoufangbao.greendao.data;

import com.bravezo.shoufangbao.greendao.BuildBaseDao;
import com.bravezo.shoufangbao.greendao.DaoSession;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 表 BuildBase:
 * id                  id
 * uid                 用户ID
 * bid                 服务器楼盘的唯一ID
 * stype               售卖状态
 * state               1：代表收藏；
 * type                家装类型 1：家装城类；2：装修公司类；3：设计机构类；
 * name                楼盘名称；
 * city                城市；
 * price               价格；
 * address             地址；
 * detailurl           详细界面的URL；
 * imageurl            图片的URL；
 * commission          简单描述任务的内容
 * typedes             家装类型的描述；
 * sharecontent        分享内容
 */
public class BuildBase implements Serializable {

    /**
     * Local row key. It stays null until an insert assigns one, unlike bid, which comes from the
     * server.
     */
    private Long id;
    private Integer uid;
    private Integer bid;
    private Integer stype;
    private Integer state;
    private Integer type;
    private String name;
    private String city;
    private String price;
    private String address;
    private String detailurl;
    private String imageurl;
    private String commission;
    private String typedes;
    /**
     * Read and written through getShareContent and setShareContent, spelled with a capital C,
     * which come after refresh.
     */
    private String sharecontent;
    
  //stype
    public static int ONSELL = 0 ; //在售
    /**
     * stype uses ONSELL 0 and SOLD 1. These constants are non-final statics, so any code can
     * reassign them for the whole process.
     */
    public static int SOLD = 1 ; //已售完
  //1：代表租房；2：代表已租完；；
    public static int RENT = 1 ;    //求租
    
 //state;1：代表收藏；
    public static int FAVTYPE_CANCEL=0;
    /**
     * state holds 1 for a favourite and 0 after it is removed; like the others, these values are
     * not final.
     */
    public static int FAVTYPE_ADD=1;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient BuildBaseDao myDao;


    /**
     * Every field starts null.
     */
    public BuildBase() {
    }

    /**
     * Sets only the key, which is useful for building a key-only instance.
     */
    public BuildBase(Long id) {
        this.id = id;
    }

    /**
     * Arguments must come in this exact order; none are checked or converted.
     */
    public BuildBase(Long id, Integer uid, Integer bid, Integer stype, Integer state, Integer type, String name, String city, String price, String address,
    		String detailurl, String imageurl, String commission, String typedes, String sharecontent) {
        this.id = id;
        this.uid = uid;
        this.bid = bid;
        this.stype = stype;
        this.state = state;
        this.type = type;
        this.name = name;
        this.city = city;
        this.price = price;
        this.address = address;
        this.detailurl = detailurl;
        this.imageurl = imageurl;
        this.commission = commission;
        this.typedes = typedes;
        this.sharecontent = sharecontent;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao and detaches the entity.
        myDao = daoSession != null ? daoSession.getBuildBaseDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
    public Integer getBid() {
        return bid;
    }

    public void setBid(Integer bid) {
        this.bid = bid;
    }
    public Integer getStype() {
        return stype;
    }

    public void setStype(Integer stype) {
        this.stype = stype;
    }
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }
    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
    public String getTypedes() {
        return typedes;
    }

    public void setTypedes(String typedes) {
        this.typedes = typedes;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Needs a DAO first; for example, a new BuildBase() that was never loaded or inserted
        // through the DAO throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Writes all current field values to the row matching this id.
        myDao.update(this);
    }
        
    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Reloads every field from the database, overwriting unsaved changes.
        myDao.refresh(this);
    }
	public String getShareContent() {
		return sharecontent;
	}

	/**
	 * Replaces the share content used when building a share.
	 */
	public void setShareContent(String string) {
		this.sharecontent = string;
	}

}
