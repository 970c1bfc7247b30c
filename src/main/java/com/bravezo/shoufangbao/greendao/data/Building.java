/*
 * Groups a development's basic information with raw lists of activities, layouts, messages,
 * pictures and phone numbers into one Serializable object, with a toString that prints them all.
 */
package com.bravezo.shoufangbao.greendao.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Building implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 楼盘基础信息 */
    public Base base;

    /** 楼盘活动 */
    public ArrayList actives;

    /** 楼盘户型*/
    public ArrayList layouts;

    /** 楼盘留言 */
    public ArrayList messages;

    /** 楼盘图片 */
    public ArrayList pics;

    /** 楼盘电话*/
    public ArrayList tels;
    /**
     * STYPE, ONSELL, SOLD and RENT are mutable statics. ONSELL and SOLD are 0 and 1, the same
     * values as BuildBase's stype constants.
     */
    public static int STYPE=0;
    public static int ONSELL = 0 ; 	//在售
    public static int SOLD   = 1 ; 	//已售完
    public static int RENT = 1 ;    //求租
    
    
    
	@Override
	public String toString() {
		return "Building [base=" + base + ", actives=" + actives + ", layouts="
				+ layouts + ", messages=" + messages + ", pics=" + pics
				+ ", tels=" + tels + "]";
	}
    
    
    
}
