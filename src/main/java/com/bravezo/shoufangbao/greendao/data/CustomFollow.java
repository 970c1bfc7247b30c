/*
 * Serializable holder of one follow-up record's values; it has no DAO or session, so storing or
 * sending it is left to its callers.
 */
package com.bravezo.shoufangbao.greendao.data;

import java.io.Serializable;

/**
 * 客户跟进
 */
public class CustomFollow implements Serializable {

	/**
	 * Fixed at 1, so serialized copies stay readable as long as the fields stay compatible; Java
	 * serialization compares this value when reading.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer cfid;
	private Integer uid;
	private Integer cid;
	private String content;
	private Long createTime;
	private Long updateTime;
	/**
	 * Primitive, so it defaults to 0 and cannot be null, unlike the boxed fields above.
	 */
	private int type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getCfid() {
		return cfid;
	}

	public void setCfid(Integer cfid) {
		this.cfid = cfid;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
