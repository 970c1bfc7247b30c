/*
 * Serializable holder for one demand record, filled and read field by field through getters and
 * setters that only store and return values, with no checks. The int fields cityid, areaid and
 * district start at 0 and can never be absent. The Integer and String fields start as null, so a
 * caller must test them for null before unboxing into an int. Serializable lets a whole record
 * pass between screens in one piece.
 */
package com.bravezo.shoufangbao.greendao.data;

import java.io.Serializable;

/**
 * 我发布的需求
 */
public class MyDemand implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Nullable, unlike the int location ids below; an unset nid stays null.
	 */
	private Integer nid;
	private int cityid;
	private int areaid;
	private int district;
	private String addr;
	private String title;
	private Integer btype;
	private Integer status;
	private Integer htype;
	private Integer ttype;
	/**
	 * Size is kept as text here, while the entered-house record holds it as an Integer.
	 */
	private String size;
	private String layout;
	private Integer price;
	private String remark;

	public Integer getNid() {
		return nid;
	}

	public void setNid(Integer nid) {
		this.nid = nid;
	}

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

	public int getDistrict() {
		return district;
	}

	public void setDistrict(int district) {
		this.district = district;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getHtype() {
		return htype;
	}

	public void setHtype(Integer htype) {
		this.htype = htype;
	}

	public Integer getTtype() {
		return ttype;
	}

	public void setTtype(Integer ttype) {
		this.ttype = ttype;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
