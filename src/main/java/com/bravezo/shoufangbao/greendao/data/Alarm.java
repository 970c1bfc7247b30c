/*
 * Holds one ALARM row as a plain object that can also act on its own row. The fields mirror the
 * table's columns. daoSession and myDao are transient and are filled only by __setDaoSession,
 * which the DAO layer calls when it attaches the entity. After that, delete, update and refresh
 * forward to AlarmDao.
 */
package com.bravezo.shoufangbao.greendao.data;

import com.bravezo.shoufangbao.greendao.DaoSession;
import com.bravezo.shoufangbao.greendao.AlarmDao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table ALARM.
 */
public class Alarm {

    private Long id;
    private String alarmdatetime;
    private String content;
    /**
     * A primitive int, so unlike the other fields it cannot be null, and it is 0 on an Alarm built
     * with the no-argument constructor.
     */
    private int repeate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AlarmDao myDao;

    public Alarm() {
    }

    public Alarm(Long id, String alarmdatetime, String content, int repeate) {
        this.id = id;
        this.alarmdatetime = alarmdatetime;
        this.content = content;
        this.repeate = repeate;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the three calls below throw.
        myDao = daoSession != null ? daoSession.getAlarmDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlarmdatetime() {
        return alarmdatetime;
    }

    public void setAlarmdatetime(String alarmdatetime) {
        this.alarmdatetime = alarmdatetime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRepeate() {
        return repeate;
    }

    public void setRepeate(int repeate) {
        this.repeate = repeate;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // An Alarm built with new and never attached has no myDao, so this throws DaoException
        // rather than NullPointerException.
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
