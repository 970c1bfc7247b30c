/*
 * Serializable holder of a title and intro text, set through its public fields.
 */
package com.bravezo.shoufangbao.greendao.data;

import java.io.Serializable;

/**
 * 楼盘留言
 */
public class Msg implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public String intro;
}
