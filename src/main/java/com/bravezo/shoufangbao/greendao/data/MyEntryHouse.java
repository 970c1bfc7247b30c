/*
 * Serializable holder for one entered house listing, carried through getters and setters that only
 * store and return values. The three int ids default to 0 and are never null. Every Integer and
 * String field, and the Long id at the end, stays null until set, so unboxing an unset price, size
 * or type throws a NullPointerException. Both addr and address exist as independent fields, and
 * setting one leaves the other unchanged.
 */
package com.bravezo.shoufangbao.greendao.data;

import java.io.Serializable;

/**
 * 我录入的房源
 */
public class MyEntryHouse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive ids: an unset cityid, areaid or aid reads as 0, so 0 cannot be told apart from not
	 * set.
	 */
	private int cityid;
	private int areaid;
	private int aid;
	private String addr;
	private String title;
	private Integer btype;
	private Integer ttype;
	private Integer htype;
	private Integer price;
	/**
	 * Unlike the demand record, size here is numeric, and null means none was given.
	 */
	private Integer size;
	private String layout;
	private String commission;
	private String details;
	private String address;
	private String remark;
	private String url;

	public int getCityid() {
		return cityid;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public int getAreaid() {
		return areaid;
	}

	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getBtype() {
		return btype;
	}

	public void setBtype(Integer btype) {
		this.btype = btype;
	}

	public Integer getTtype() {
		return ttype;
	}

	public void setTtype(Integer ttype) {
		this.ttype = ttype;
	}

	public Integer getHtype() {
		return htype;
	}

	public void setHtype(Integer htype) {
		this.htype = htype;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// houses: the row's id on the server, sent back when an edited listing is saved
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
