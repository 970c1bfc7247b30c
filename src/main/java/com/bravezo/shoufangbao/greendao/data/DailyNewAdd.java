/*
 * Serializable value object for one listing's fields, filled through setters and read through
 * getters, with no checks or persistence of its own. Every numeric field is boxed, so any of them
 * can be null when it was never set.
 */
package com.bravezo.shoufangbao.greendao.data;

import java.io.Serializable;

/**
 * 房源
 */
public class DailyNewAdd implements Serializable {

	/**
	 * Java serialization compares this value when reading; keeping it at 1 while fields change
	 * lets older copies load, with unknown fields ignored and missing ones left null.
	 */
	private static final long serialVersionUID = 1L;

	private Integer uid;
	private String title;
	/**
	 * addr and address are separate fields; setting one leaves the other unchanged.
	 */
	private String addr;
	private Long ctime;
	private Integer ttype;
	private Integer price;
	private Integer size;
	private String layout;
	private Integer collect;
	/**
	 * Held as text, while price and size are Integer.
	 */
	private String commission;
	private String address;
	private String details;
	private String url;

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

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public Long getCtime() {
		return ctime;
	}

	public void setCtime(Long ctime) {
		this.ctime = ctime;
	}

	public Integer getTtype() {
		return ttype;
	}

	public void setTtype(Integer ttype) {
		this.ttype = ttype;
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

	public Integer getCollect() {
		return collect;
	}

	public void setCollect(Integer collect) {
		this.collect = collect;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// houses: the listing's id and its lister's mobile, as house_list answers them
	private Long id;
	private String mobile;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
