package com.bravezo.shoufangbao.greendao.data;

import com.bravezo.shoufangbao.greendao.CustomRecordDao;
import com.bravezo.shoufangbao.greendao.DaoSession;

import de.greenrobot.dao.DaoException;

//客户记录
public class CustomRecord {

	private Long id;
	private Integer uid;
	private Integer rid;
	private Integer cid;
	/**
	 * Here action is a String, unlike the int action codes on other entities in this package.
	 */
	private String action;
	private String content;
	private Long ctime;

	/** Used to resolve relations */
private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient CustomRecordDao myDao;

	public CustomRecord() {
	}

	public CustomRecord(Long id) {
		this.id = id;
	}

	/**
	 * Arguments are positional. uid, rid and cid are all Integer, so a swapped pair compiles and
	 * stores the wrong ids.
	 */
	public CustomRecord(Long id, Integer uid, Integer rid, Integer cid,
			String action, String content, Long ctime) {
		this.id = id;
		this.uid = uid;
		this.rid = rid;
		this.cid = cid;
		this.action = action;
		this.content = content;
		this.ctime = ctime;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// Passing null detaches the record. delete, refresh and update then throw DaoException.
		myDao = daoSession != null ? daoSession.getCustomRecordDao() : null;
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast rather than dereferencing a null DAO. A record built with new stays detached
        // until a non-null session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

	public String getAction() {
		return action;
	}

	public Integer getCid() {
		return cid;
	}

	public String getContent() {
		return content;
	}

	public Long getCtime() {
		return ctime;
	}

	public Long getId() {
		return id;
	}

	public Integer getRid() {
		return rid;
	}

	public Integer getUid() {
		return uid;
	}

	/** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

	public void setAction(String action) {
		this.action = action;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(Long ctime) {
		this.ctime = ctime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setRid(Integer rid) {
		this.rid = rid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	/** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

}
