/*
 * Serializable holder for one activity of a property development: an id, a creation time, details
 * and a title, all kept as strings, with a toString that prints all four.
 */
package com.bravezo.shoufangbao.greendao.data;

import java.io.Serializable;

/**
 * 楼盘活动
 */
public class Active implements Serializable {

	private static final long serialVersionUID = 1L;

	public String aid;
	public String ctime;
	public String details;
	public String title;
	@Override
	public String toString() {
		return "Active [aid=" + aid +", ctime=" + ctime + ", details=" + details
				+ ", title=" + title + "]";
	}
	
}
