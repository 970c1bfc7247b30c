/*
 * Holds one trade record between a listing side (the fusername/fmobile fields) and a customer side
 * (the tusername/tmobile fields), stored through the greenDAO TradeDao. Getters and setters only
 * move plain values. delete, refresh and update forward the entity to the DAO that __setDaoSession
 * attached, so that call must come first or they throw DaoException. The static int constants name
 * the integer codes that the field comments give for status and ptype, plus further code sets.
 */
package com.bravezo.shoufangbao.greendao.data;

import com.bravezo.shoufangbao.greendao.DaoSession;
import com.bravezo.shoufangbao.greendao.TradeDao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

public class Trade implements Serializable {

	private Long id;
	private Integer uid;// 用户id
	private Integer tuid; // 客户user Id
	private Integer pstatus; // 交易状态
	private Long ctime1; // 房源确认时间
	private Long ctime2; // 客户确认时间
	private Long ctime3; // 约看时间；
	private Long ctime4; // 成交时间
	private Long ctime5; // 入帐时间
	private Integer ptype; // 交易类型(HOUSE 房源, DEMAND 客源)
	private Integer sid;// 客源id
	private Integer status;// 交易状态(1=进行中,2=已确认,3=待看房,4=带成交,5=待提交佣金,6=待评价)
	private String fusername;// 房源用户名
	private String tusername;// 客源用户名
	private String fmobile;// 房源电话
	private String tmobile; // 客源电话
	private Integer type; // 类型
	private Integer pid;// 房源id
	/**
	 * Both are transient, so Java serialization skips them: a deserialized Trade has a null myDao,
	 * and delete, refresh and update throw until __setDaoSession is called again.
	 */
	private transient DaoSession daoSession;
	private transient TradeDao myDao;

	/**
	 * Values for status, in the same order as the list on the status field.
	 */
	public final static int PROCESS_OPEN = 1;
	public final static int PROCESS_CONFIRMED = 2;
	public final static int PROCESS_SEE = 3;
	public final static int PROCESS_DEAL = 4;
	public final static int PROCESS_COMMISSION = 5;
	public final static int PROCESS_PINGJIA = 6;

	/**
	 * Codes for ptype, matching the HOUSE/DEMAND note on that field.
	 */
	public final static int HOUSE = 1; // 房源
	public final static int DEMAND = 2; // 客源

	/**
	 * This set reuses the values 1 to 4, which the PROCESS_* codes also use, so an int on its own
	 * does not say which set it belongs to.
	 */
	public final static int START = 1; // 交易创建开始
	public final static int CONFIRM = 2; // 房源或客户创建之后等待对方确认状态
	public final static int RCLOSE = 3; // 房源创建关闭
	public final static int CCLOSE = 4; // 客户创建关闭

	/**
	 * Unlike the other code sets, which start at 1, these two start at 0.
	 */
	public final static int FROM = 0; // 谁发起的交易(房源)
	public final static int TO = 1; // 对方记录(客户)

	public Trade() {
	}

	/**
	 * Every field except id stays null, so a getter on a boxed field returns null until its setter
	 * runs.
	 */
	public Trade(Long id) {
		this.id = id;
	}

	/**
	 * Arguments follow the field declaration order. ctime1 to ctime5 are all Long and several
	 * others are Integer, so swapping two of them still compiles and stores the values in the
	 * wrong fields.
	 */
	public Trade(Long id, Integer uid, Integer tuid, Integer pstatus, Long ctime1, Long ctime2, Long ctime3, Long ctime4, Long ctime5, Integer ptype, Integer sid, Integer status, String fusername, String tusername, String fmobile, String tmobile, Integer type, Integer pid) {
		this.id = id;
		this.uid = uid;
		this.tuid = tuid;
		this.pstatus = pstatus;
		this.ctime1 = ctime1;
		this.ctime2 = ctime2;
		this.ctime3 = ctime3;
		this.ctime4 = ctime4;
		this.ctime5 = ctime5;
		this.ptype = ptype;
		this.sid = sid;
		this.status = status;
		this.fusername = fusername;
		this.tusername = tusername;
		this.fmobile = fmobile;
		this.tmobile = tmobile;
		this.type = type;
		this.pid = pid;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// Passing null detaches the entity: myDao becomes null and the DAO calls below throw.
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getTradeDao() : null;
	}

	/**
	 * Only works on an attached entity; the check turns a null myDao into a DaoException instead
	 * of a NullPointerException.
	 */
	public void delete() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	public Long getCtime1() {
		return ctime1;
	}

	public Long getCtime2() {
		return ctime2;
	}

	public Long getCtime3() {
		return ctime3;
	}

	public Long getCtime4() {
		return ctime4;
	}

	public Long getCtime5() {
		return ctime5;
	}

	public String getFmobile() {
		return fmobile;
	}

	public String getFusername() {
		return fusername;
	}

	public Long getId() {
		return id;
	}

	public Integer getPid() {
		return pid;
	}

	public Integer getPstatus() {
		return pstatus;
	}

	public Integer getPtype() {
		return ptype;
	}

	public Integer getSid() {
		return sid;
	}

	/**
	 * Compare with the PROCESS_* values; the result is null when nothing was set, and unboxing it
	 * to int then throws NullPointerException.
	 */
	public Integer getStatus() {
		return status;
	}

	public String getTmobile() {
		return tmobile;
	}

	public Integer getTuid() {
		return tuid;
	}

	public String getTusername() {
		return tusername;
	}

	public Integer getType() {
		return type;
	}

	public Integer getUid() {
		return uid;
	}

	/**
	 * Convenient call for refreshing through the DAO. Entity must be attached to an entity context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	public void setCtime1(Long ctime1) {
		this.ctime1 = ctime1;
	}

	public void setCtime2(Long ctime2) {
		this.ctime2 = ctime2;
	}

	public void setCtime3(Long ctime3) {
		this.ctime3 = ctime3;
	}

	public void setCtime4(Long ctime4) {
		this.ctime4 = ctime4;
	}

	public void setCtime5(Long ctime5) {
		this.ctime5 = ctime5;
	}

	public void setFmobile(String fmobile) {
		this.fmobile = fmobile;
	}

	public void setFusername(String fusername) {
		this.fusername = fusername;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public void setPstatus(Integer pstatus) {
		this.pstatus = pstatus;
	}

	public void setPtype(Integer ptype) {
		this.ptype = ptype;
	}

	public void setSid(Integer sid) {
		this.sid = sid;
	}

	/**
	 * No range check: any Integer, including null or a value outside 1 to 6, is stored as given.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTmobile(String tmobile) {
		this.tmobile = tmobile;
	}

	public void setTuid(Integer tuid) {
		this.tuid = tuid;
	}

	public void setTusername(String tusername) {
		this.tusername = tusername;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	/**
	 * Convenient call for updating through the DAO. Entity must be attached to an entity context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

}
