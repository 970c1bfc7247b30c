/*
 * Holds one business entry: ids, an Integer type code, name, details, price, two URL strings and
 * share text, plus a public action flag that no constructor sets. Constructors and setters only
 * assign fields. The DAO link comes from __setDaoSession, which must run with a non-null session
 * before delete, refresh or update, or those throw DaoException.
 */
package com.bravezo.shoufangbao.greendao.data;

import com.bravezo.shoufangbao.greendao.BusinessBaseDao;
import com.bravezo.shoufangbao.greendao.DaoSession;

import de.greenrobot.dao.DaoException;

public class BusinessBase {
	/**
	 * Plain static int codes, not final, so any code can reassign them; unlike the Integer type
	 * field they can never be null.
	 */
	public static int BTYPE_USER = 0;
	public static int BTYPE_FENXIAO = 1;
	/**
	 * ACTION_ADD and ACTION_DELETE are the two values the action field below takes.
	 */
	public static int ACTION_ADD=0;
	public static int ACTION_DELETE=1;

	private Long id;
	private Integer businessId;
	private Integer uid;
	private Integer bid;
	private Integer type;
	private String name;
	private String details;
	private String price;
	private String imageurl;
	private String infourl;
	private String sharecontent;
	/**
	 * No constructor assigns it, so a new instance starts at 0, which equals ACTION_ADD.
	 */
	public int action;//客户端缓存action: 0=添加 1=删除
	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient BusinessBaseDao myDao;

	public BusinessBase() {
	}

	public BusinessBase(Long id) {
		this.id = id;
	}

	/**
	 * Arguments are positional and infourl comes before imageurl, the reverse of the field order
	 * above; both are String, so swapping them still compiles.
	 */
	public BusinessBase(Long id, Integer businessId, Integer uid,
			Integer bid, Integer type, String name, String details,
			String price, String infourl, String imageurl,
			String sharecontent) {
		this.id = id;
		this.businessId = businessId;
		this.uid = uid;
		this.bid = bid;
		this.type = type;
		this.name = name;
		this.details = details;
		this.price = price;
		this.infourl = infourl;
		this.imageurl = imageurl;
		this.sharecontent = sharecontent;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session also clears myDao, which detaches the entity so the guarded calls below
		// throw.
		myDao = daoSession != null ? daoSession.getBusinessBaseDao() : null;
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast with DaoException rather than a NullPointerException when the entity was
        // never attached or was detached with a null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

	public Integer getBid() {
		return bid;
	}

	public Integer getBusinessId() {
		return businessId;
	}

	public String getDetails() {
		return details;
	}

	public Long getId() {
		return id;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getInfourl() {
		return infourl;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * The accessor pair is spelled ShareContent while the field and constructor argument are
	 * sharecontent.
	 */
	public String getShareContent() {
		return sharecontent;
	}

	public Integer getType() {
		return type;
	}

	public Integer getUid() {
		return uid;
	}

	/** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Same detached-entity guard as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

	public void setBid(Integer bid) {
		this.bid = bid;
	}

	public void setBusinessId(Integer businessId) {
		this.businessId = businessId;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setInfourl(String infourl) {
		this.infourl = infourl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setShareContent(String sharecontent) {
		this.sharecontent = sharecontent;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	/** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same guard again; setter changes live only in this object until update succeeds.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

}
