/*
 * Serializable holder of four public String fields, read and written directly with no accessors or
 * checks.
 */
package com.bravezo.shoufangbao.greendao.data;

import java.io.Serializable;

/**
 * 楼盘户型
 */
public class Layout implements Serializable {

	private static final long serialVersionUID = 1L;

	public String pic;
	public String layout;
	public String size;
	public String details;
}
