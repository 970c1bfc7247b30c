/*
 * Holds one DAO per table for a single unit of work over a shared SQLiteDatabase. For each table
 * the constructor copies the master's DaoConfig and gives the copy its own identity scope of the
 * requested type. It then builds the DAO on that copy with this session and registers the DAO
 * under its entity class, so the base class can route entity-level calls. Attached entities keep a
 * reference to this session and fetch their DAO through the getters, which is how their delete,
 * update and refresh reach the database.
 */
package com.bravezo.shoufangbao.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.greendao.data.AllDemand;
import com.bravezo.shoufangbao.greendao.data.BuildBase;
import com.bravezo.shoufangbao.greendao.data.BusinessBase;
import com.bravezo.shoufangbao.greendao.data.CustomRecord;
import com.bravezo.shoufangbao.greendao.data.Schedule;
import com.bravezo.shoufangbao.greendao.data.MessageModel;
import com.bravezo.shoufangbao.greendao.data.Alarm;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each carries an identity scope created for this
     * session, so cached entities are kept apart between sessions.
     */
    private final DaoConfig customDaoConfig;
    private final DaoConfig tradeDaoConfig;
    private final DaoConfig allDemandDaoConfig;
    private final DaoConfig buildBaseDaoConfig;
    private final DaoConfig businessBaseDaoConfig;
    private final DaoConfig customRecordDaoConfig;
    private final DaoConfig scheduleDaoConfig;
    private final DaoConfig messageModelDaoConfig;
    private final DaoConfig alarmDaoConfig;

    /**
     * Created once in the constructor and handed out by the getters, so every user of a session
     * shares the same DAO instances and their identity scopes.
     */
    private final CustomDao customDao;
    private final TradeDao tradeDao;
    private final AllDemandDao allDemandDao;
    private final BuildBaseDao buildBaseDao;
    private final BusinessBaseDao businessBaseDao;
    private final CustomRecordDao customRecordDao;
    private final ScheduleDao scheduleDao;
    private final MessageModelDao messageModelDao;
    private final AlarmDao alarmDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A DAO class not registered in DaoMaster's constructor makes get return null, and this
        // line throws NullPointerException. Cloning keeps initIdentityScope from altering the
        // master's shared config.
        customDaoConfig = daoConfigMap.get(CustomDao.class).clone();
        customDaoConfig.initIdentityScope(type);

        tradeDaoConfig = daoConfigMap.get(TradeDao.class).clone();
        tradeDaoConfig.initIdentityScope(type);

        allDemandDaoConfig = daoConfigMap.get(AllDemandDao.class).clone();
        allDemandDaoConfig.initIdentityScope(type);

        buildBaseDaoConfig = daoConfigMap.get(BuildBaseDao.class).clone();
        buildBaseDaoConfig.initIdentityScope(type);

        businessBaseDaoConfig = daoConfigMap.get(BusinessBaseDao.class).clone();
        businessBaseDaoConfig.initIdentityScope(type);

        customRecordDaoConfig = daoConfigMap.get(CustomRecordDao.class).clone();
        customRecordDaoConfig.initIdentityScope(type);

        scheduleDaoConfig = daoConfigMap.get(ScheduleDao.class).clone();
        scheduleDaoConfig.initIdentityScope(type);

        messageModelDaoConfig = daoConfigMap.get(MessageModelDao.class).clone();
        messageModelDaoConfig.initIdentityScope(type);

        alarmDaoConfig = daoConfigMap.get(AlarmDao.class).clone();
        alarmDaoConfig.initIdentityScope(type);

        // Configs must be scoped before this point because each DAO takes its config at
        // construction; passing this lets the DAO attach the session to the entities it hands out.
        customDao = new CustomDao(customDaoConfig, this);
        tradeDao = new TradeDao(tradeDaoConfig, this);
        allDemandDao = new AllDemandDao(allDemandDaoConfig, this);
        buildBaseDao = new BuildBaseDao(buildBaseDaoConfig, this);
        businessBaseDao = new BusinessBaseDao(businessBaseDaoConfig, this);
        customRecordDao = new CustomRecordDao(customRecordDaoConfig, this);
        scheduleDao = new ScheduleDao(scheduleDaoConfig, this);
        messageModelDao = new MessageModelDao(messageModelDaoConfig, this);
        alarmDao = new AlarmDao(alarmDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic insert, update, delete
        // and load calls, given only an entity or its class, find the right table.
        registerDao(Custom.class, customDao);
        registerDao(Trade.class, tradeDao);
        registerDao(AllDemand.class, allDemandDao);
        registerDao(BuildBase.class, buildBaseDao);
        registerDao(BusinessBase.class, businessBaseDao);
        registerDao(CustomRecord.class, customRecordDao);
        registerDao(Schedule.class, scheduleDao);
        registerDao(MessageModel.class, messageModelDao);
        registerDao(Alarm.class, alarmDao);
    }

    public CustomDao getCustomDao() {
        return customDao;
    }

    public TradeDao getTradeDao() {
        return tradeDao;
    }

    public AllDemandDao getAllDemandDao() {
        return allDemandDao;
    }

    public BuildBaseDao getBuildBaseDao() {
        return buildBaseDao;
    }

    public BusinessBaseDao getBusinessBaseDao() {
        return businessBaseDao;
    }

    public CustomRecordDao getCustomRecordDao() {
        return customRecordDao;
    }

    public ScheduleDao getScheduleDao() {
        return scheduleDao;
    }

    /**
     * MessageModel.__setDaoSession takes its DAO from here.
     */
    public MessageModelDao getMessageModelDao() {
        return messageModelDao;
    }

    /**
     * Alarm.__setDaoSession calls this to find the DAO that its delete, update and refresh go
     * through.
     */
    public AlarmDao getAlarmDao() {
        return alarmDao;
    }

}
