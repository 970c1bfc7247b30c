/*
 * Holds one demand record. Most fields are nullable wrappers; disqu and cityid are int. Once a DAO
 * calls __setDaoSession, the object can delete, update or refresh itself through AllDemandDao.
 * Each of these three methods throws DaoException while no DAO is attached. The session fields are
 * transient, so a serialized and restored copy has no DAO until a DAO attaches it again.
 */
package com.bravezo.shoufangbao.greendao.data;

import com.bravezo.shoufangbao.greendao.AllDemandDao;
import com.bravezo.shoufangbao.greendao.DaoSession;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

public class AllDemand implements Serializable {

	private Long id;
	private String addr;
	private Integer btype;
	private Long ctime;
	private Integer district;
	private String face;
	private Long ftime;
	private Integer htype;
	private String layout;
	private Integer nid;
	private Integer price;
	private String realname;
	private String remark;
	private Integer size;
	private Integer status;
	private String title;
	private Integer ttype;
	private Integer uid;
	private Integer collect;
	private String mobile;
	/**
	 * disqu and cityid are primitive, so they start at 0 and are never null. Their Integer getters
	 * always return a value.
	 */
	private int disqu; 
	private int cityid;
	/**
	 * The two pairs share the values 1 and 2: a stored 2 equals both USED_HOUSE and RENT, and a
	 * stored 1 equals both NEW_HOUSE and SALE. Which pair applies depends on the field being
	 * tested.
	 */
	public static final int NEW_HOUSE=1; //新房
	public static final int USED_HOUSE=2; //二手房
    public static final int RENT=2; //租房
    public static final int SALE=1; //求购
	
	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient AllDemandDao myDao;



	/**
	 * Leaves every wrapper field null and disqu and cityid at 0.
	 */
	public AllDemand() {
	}

	public AllDemand(Long id) {
		this.id = id;
	}

	/**
	 * Arguments must come in this exact order. The last two are unboxed into int fields, so
	 * passing null for disqu or cityid throws NullPointerException.
	 */
	public AllDemand(Long id, String addr, Integer btype, Long ctime,
			Integer district, String face, Long ftime, Integer htype,
			String layout, Integer nid, Integer price, String realname,
			String remark, Integer size, Integer status, String title,
			Integer ttype, Integer uid, Integer collect,String mobile,Integer disqu ,Integer cityid) {
		this.id = id;
		this.addr = addr;
		this.btype = btype;
		this.ctime = ctime;
		this.district = district;
		this.face = face;
		this.ftime = ftime;
		this.htype = htype;
		this.layout = layout;
		this.nid = nid;
		this.price = price;
		this.realname = realname;
		this.remark = remark;
		this.size = size;
		this.status = status;
		this.title = title;
		this.ttype = ttype;
		this.uid = uid;
		this.collect = collect;
		this.mobile = mobile;
		this.disqu = disqu;
		this.cityid = cityid;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session also clears myDao, which detaches the entity, and delete, update and
		// refresh then throw.
		myDao = daoSession != null ? daoSession.getAllDemandDao() : null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public Integer getBtype() {
		return btype;
	}

	public void setBtype(Integer btype) {
		this.btype = btype;
	}

	public Long getCtime() {
		return ctime;
	}

	public void setCtime(Long ctime) {
		this.ctime = ctime;
	}

	public Integer getDistrict() {
		return district;
	}

	public void setDistrict(Integer district) {
		this.district = district;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public Long getFtime() {
		return ftime;
	}

	public void setFtime(Long ftime) {
		this.ftime = ftime;
	}

	public Integer getHtype() {
		return htype;
	}

	public void setHtype(Integer htype) {
		this.htype = htype;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public Integer getNid() {
		return nid;
	}

	public void setNid(Integer nid) {
		this.nid = nid;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getTtype() {
		return ttype;
	}

	public void setTtype(Integer ttype) {
		this.ttype = ttype;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public Integer getCollect() {
		return collect;
	}

	public void setCollect(Integer collect) {
		this.collect = collect;
	}

	public Integer getCityid() {
		// Boxes the int field, so the result is never null; 0 means the value was never set.
		return cityid;
	}

	public void setCityid(Integer cityid) {
		this.cityid = cityid;
	}
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getDisqu() {
		return disqu;
	}

	/**
	 * Unboxes into an int field, so a null argument throws NullPointerException.
	 */
	public void setDisqu(Integer disqu) {
		this.disqu = disqu;
	}


    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Each session-based operation first checks that a session has set myDao. For example, a
        // new AllDemand() that was never loaded or inserted through the DAO fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Deletes the row by this entity's key through the attached DAO.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }
        
    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
