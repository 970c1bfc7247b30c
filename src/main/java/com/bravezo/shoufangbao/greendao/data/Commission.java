/*
 * One commission entry: a long time, money and type text, and a STATUS_ code.
 */
package com.bravezo.shoufangbao.greendao.data;

public class Commission {

	public static final int STATUS_UNCASH = 0;
	public static final int STATUS_DONE = 1;
	public static final int STATUS_UNSUCCESS = 2;
	
	public long time;
	public String money;
	public String typedes;
	public int status;
	
}
