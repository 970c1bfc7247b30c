/*
 * Serializable holder of one picture URL, in a public field.
 */
package com.bravezo.shoufangbao.greendao.data;

import java.io.Serializable;

/**
 * 楼盘图片
 */
public class Pic implements Serializable {

	private static final long serialVersionUID = 1L;

	public String url;
}
