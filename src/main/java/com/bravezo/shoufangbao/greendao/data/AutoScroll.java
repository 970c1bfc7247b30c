/*
 * Holds one slide of an automatically scrolling banner: a picture, a payload and an int type taken
 * from the TYPE_ constants, plus public share title, content and picture fields.
 */
package com.bravezo.shoufangbao.greendao.data;

public class AutoScroll {

	public final static int TYPE_USER = 1; //用户
	public final static int TYPE_URL = 2;
	public final static int TYPE_DISTRIBUTION = 3;
	public final static int TYPE_SEARCHCUSTOM = 4;
	public final static int TYPE_SEARCHHOUSE = 5;
	public final static int TYPE_HOUSEGROUP = 6; //楼盘栏目
	public final static int TYPE_DISTRIBUTION_SINGLE = 7; //楼盘单条
	public final static int TYPE_HOUSEGROUP_SINGLE = 8;
	public final static int TYPE_SEARCHHOUSE_SINGLE = 9 ; //单条搜索楼盘
	public final static int TYPE_URLSHARE = 10 ; //h5分享

	public String sharetitle;		
	public String sharecontent;		
	public String sharepicUrl;
	
	private String pic;
	/**
	 * Declared Object, although the constructor takes a String; setContent accepts any object, so
	 * readers must check or cast based on type.
	 */
	private Object content;
	private int type;
	
	public AutoScroll() {
	
	}
	
	/**
	 * Stores the three values as given, without checking type against the TYPE_ constants.
	 */
	public AutoScroll(String pic, String content, int type) {
		this.pic = pic;
		this.content = content;
		this.type = type;
	}

	public Object getContent() {
		return content;
	}

	public String getPic() {
		return pic;
	}
	public int getType() {
		return type;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "AutoScroll [pic=" + pic + " content=" + content + ", type="
				+ type + "]";
	}

}
