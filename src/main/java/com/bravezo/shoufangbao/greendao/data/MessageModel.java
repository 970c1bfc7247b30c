/*
 * Holds one MESSAGE_MODEL row with an id, uid and content. Once attached by MessageModelDao, it
 * can delete, update and refresh that row itself through the DAO its session supplies.
 */
package com.bravezo.shoufangbao.greendao.data;

import com.bravezo.shoufangbao.greendao.DaoSession;
import com.bravezo.shoufangbao.greendao.MessageModelDao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table MESSAGE_MODEL.
 */
public class MessageModel {

    /**
     * Stays null until a load fills it or an insert writes the generated key back through setId.
     */
    private Long id;
    private Integer uid;
    private String content;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageModelDao myDao;

    public MessageModel() {
    }

    public MessageModel(Long id, Integer uid, String content) {
        this.id = id;
        this.uid = uid;
        this.content = content;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Looks the DAO up from the session instead of receiving it directly, so the entity always
        // acts through the session it is attached to; null clears both fields.
        myDao = daoSession != null ? daoSession.getMessageModelDao() : null;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast for an entity made with new and never attached, since myDao is set only by
        // __setDaoSession.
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
        // Reloads every field from the row with this entity's key, discarding unsaved changes.
        myDao.refresh(this);
    }

}
