/*
 * Plain data holder with public fields keyed by uid and hgid; it has no behaviour.
 */
package com.bravezo.shoufangbao.greendao.data;

public class UserHouseGroup {
	public int uid;
	public int hgid;
	public String name;
	public String title;
	public long ctime;
	public String remark;
	public String telphone;
	public String peoplenum;
	public int status;
}
