/*
 * Serializable holder for a development's basic information. All of its fields are public strings
 * except type, and toString prints each one.
 */
package com.bravezo.shoufangbao.greendao.data;

import java.io.Serializable;

public class Base implements Serializable {

	private static final long serialVersionUID = 1L;

	public String addj;
	public String address;
	public String addw;
	public String bid;
	public String btype;
	public String city;
	public String decorate;
	public String details;
	public String developer;
	public String greenrate;
	public String holds;
	public String mcom;
	public String mprice;
	public String mtype;
	public String name;
	public String parkings;
	public String plotrate;
	public String price;
	public String sdate;
	public String sid;
	public String sprice;
	public String status;
	public String stype;
	public String url;
	/**
	 * The only non-string field, so it is 0 when not assigned, while the string fields default to
	 * null.
	 */
	public int type;
	
	@Override
	public String toString() {
		return "Base [addj=" + addj + ", address=" + address + ", addw=" + addw
				+ ", bid=" + bid + ", btype=" + btype + ", city=" + city
				+ ", decorate=" + decorate + ", details=" + details
				+ ", developer=" + developer + ", greenrate=" + greenrate
				+ ", holds=" + holds + ", mcom=" + mcom + ", mprice=" + mprice
				+ ", mtype=" + mtype + ", name=" + name + ", parkings="
				+ parkings + ", plotrate=" + plotrate + ", price=" + price
				+ ", sdate=" + sdate + ", sid=" + sid + ", sprice=" + sprice
				+ ", status=" + status + ", stype=" + stype + ", url=" + url
				+ ", type=" + type + "]";
	}
	
}
