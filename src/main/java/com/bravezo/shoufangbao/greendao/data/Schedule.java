/*
 * greenDAO entity for one schedule row. The full constructor fills every column, getters and
 * setters move values in and out, and the DAO attaches a session through __setDaoSession. Once
 * attached, delete, update and refresh pass the entity straight to its ScheduleDao; before that,
 * or after a null session, they throw DaoException. Both session fields are transient, so a
 * Schedule sent through Java serialization arrives detached and must be reattached before those
 * calls.
 */
package com.bravezo.shoufangbao.greendao.data;

import com.bravezo.shoufangbao.greendao.DaoSession;
import com.bravezo.shoufangbao.greendao.ScheduleDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * Entity mapped to table SCHEDULE.
 */
public class Schedule implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All columns are boxed types, so each may be null, and callers unboxing warntype or issys
     * into an int must check first.
     */
    private Long id;
    private Integer schid;
    private Integer uid;
    private String title;
    private String content;
    private String datetime;
    private Long updateTime;
    private Integer warntype;
    private Long warnTime;
    private Integer issys;

    /**
     * Not set by either constructor, so it starts at 0 and changes only when a caller assigns it.
     */
    public int dataaction;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ScheduleDao myDao;

    public Schedule() {
    }

    /**
     * Assigns every argument as given, nulls included, and leaves the session fields unset, so the
     * object stays detached until __setDaoSession runs.
     */
    public Schedule(Long id, Integer schid, Integer uid, String title, String content, String datetime, Long updateTime, Integer warntype, Long warnTime, Integer issys) {
        this.id = id;
        this.schid = schid;
        this.uid = uid;
        this.title = title;
        this.content = content;
        this.datetime = datetime;
        this.updateTime = updateTime;
        this.warntype = warntype;
        this.warnTime = warnTime;
        this.issys = issys;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity again: myDao becomes null and the active calls below
        // start throwing.
        myDao = daoSession != null ? daoSession.getScheduleDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSchid() {
        return schid;
    }

    public void setSchid(Integer schid) {
        this.schid = schid;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getWarntype() {
        return warntype;
    }

    public void setWarntype(Integer warntype) {
        this.warntype = warntype;
    }

    public Long getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(Long warnTime) {
        this.warnTime = warnTime;
    }

    public Integer getIssys() {
        return issys;
    }

    public void setIssys(Integer issys) {
        this.issys = issys;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checked before every active call, so a detached entity fails with a DaoException rather
        // than a NullPointerException.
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
