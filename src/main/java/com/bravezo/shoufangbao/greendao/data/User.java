/*
 * Keeps the signed-in user as one cached, process-wide User backed by PreferenceHelper key/value
 * storage. saveUser and saveUserFromCenter set the cache and write every field under a fixed key.
 * currentUser rebuilds the cache from those keys when it is empty, or builds a default guest with
 * uid -1 when no non-negative uid is stored. logout clears the cache and writes the guest markers
 * back. A writer and its reader must use the same key strings, for example "extgroupid" for
 * usertype and "totalcharges" for totalCharges.
 */
package com.bravezo.shoufangbao.greendao.data;

import com.bravezo.shoufangbao.ShoufangbaoApplication;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.util.PreferenceHelper;

public class User {

	/**
	 * UID equals the "uid" literal that saveUserFromCenter writes, so currentUser reads back the
	 * same entry; ID, EMAIL, MOBILE and USERNAME likewise match literals used there.
	 */
	public static final String ID = "id";
	public static final String EMAIL = "email";
	public static final String MOBILE = "mobile";
	public static final String USERNAME = "username";
	public static final String BARGAINNUMBER = "rstatu";
	public static final String USERNUMBER = "total";
	public static final String UID = "uid";

	public static final String USER_INFO = "user_info";
	/**
	 * Values for usertype; -1 marks the guest, and both save methods ignore a user with that type.
	 */
	public static final int TYPE_TMPUSER = 22;
	public static final int TYPE_NORMALUSER = 23;
	public static final int TYPE_DEFAULTUSER = -1;

	/**
	 * currentUser fills instance in place, so it is synchronized: another thread never sees a
	 * half-built User. volatile publishes the users that saveUserFromCenter and logout set.
	 */
	private static volatile User instance = null;

	public int areaid;
	public int businessId;
	public String areaName;
	public String businessCircle;

	public String idkey;
	public String email;
	public String mobile;
	public String username;
	public int uid;
	public int gender;
	public int verify;
	public String iconurl;

	public String realname;
	public String extcredits;
	public String idcard;//身份证号
	public String cardnum;//认证号

	public String project;//主营项目
	public String money;
	public String commission;

	public String residecity;
	public String declaration;
	public int publish;
	public int charges;
	public int totalCharges;
	public int collect;
	public int spread;

	public String password;
	public int publishnum;
	public int usertype;// 存储键 "extgroupid"，普通组是:23, 临时组:22
	public int favnum;
	public int cityid;//城市ID
	public int msgnum;
	public String qqnum;
	public String duty;
	public String weixin;

	/**
	 * Clears the cached user and writes -1 under UID, the value currentUser treats as meaning no
	 * signed-in user.
	 */
	public static void logout() {
		if (null != instance) {
			instance = null;
		}
		PreferenceHelper pfHelper = PreferenceHelper.getInstance(ShoufangbaoApplication.getContext());
		pfHelper.put(UID, -1);
		// Resets the stored type to the guest value so that a stale group is not read back later.
		pfHelper.put("extgroupid", TYPE_DEFAULTUSER);
	}

	/**
	 * Mutates the caller's object first: idcard and declaration become empty and money and
	 * commission become "0". Null or guest users are skipped and nothing changes.
	 */
	public static void saveUser(User user) {
		if (null == user || user.usertype == TYPE_DEFAULTUSER) {
			return;
		}
		user.idcard = "";
		user.money = "0";
		user.commission = "0";
		user.declaration = "";
		saveUserFromCenter(user);
	}

	/**
	 * Unlike saveUser, this stores every field as given; it returns early for null or guest users.
	 */
	public static void saveUserFromCenter(User user) {
		if (null == user || user.usertype == TYPE_DEFAULTUSER) {
			return;
		}
		// The cache is set before the writes, so currentUser returns this same object right away.
		instance = user;
		PreferenceHelper pfHelper = PreferenceHelper.getInstance(ShoufangbaoApplication.getContext());
		pfHelper.put("email", user.email);
		pfHelper.put("id", user.idkey);
		pfHelper.put("mobile", user.mobile);
		pfHelper.put("username", user.username);
		pfHelper.put("uid", user.uid);
		pfHelper.put("gender", user.gender);
		pfHelper.put("verify", user.verify);
		pfHelper.put("iconurl", user.iconurl);
		pfHelper.put("realname", user.realname);
		pfHelper.put("extcredits", user.extcredits);
		pfHelper.put("idcard", user.idcard);
		pfHelper.put("cardnum", user.cardnum);
		pfHelper.put("project", user.project);
		pfHelper.put("money", user.money);
		pfHelper.put("commission", user.commission);
		pfHelper.put("residecity", user.residecity);
		pfHelper.put("declaration", user.declaration);
		pfHelper.put("publish", user.publish);
		pfHelper.put("charges", user.charges);
		pfHelper.put("totalcharges", user.totalCharges);
		pfHelper.put("collect", user.collect);
		pfHelper.put("spread", user.spread);
		// usertype is stored under "extgroupid", which is the key currentUser reads back into
		// usertype.
		pfHelper.put("extgroupid", user.usertype);
		pfHelper.put("publishnum", user.publishnum);
		pfHelper.put("favnum", user.favnum);
		pfHelper.put("msgnum", user.msgnum);
		pfHelper.put("qqnum", user.qqnum);
		pfHelper.put("duty", user.duty);
		pfHelper.put("weixin", user.weixin);
		pfHelper.put("cityid", user.cityid);
		pfHelper.put("areaid", user.areaid);
		pfHelper.put("areaname", user.areaName);
		pfHelper.put("businesscircle", user.businessCircle);
		pfHelper.put("businessid", user.businessId);
		// One commit after all the puts writes the whole user together.
		pfHelper.commit();
	}

	public static synchronized User currentUser() {
		if (null == instance) {
			synchronized (User.class) {
				if (null == instance) {
					PreferenceHelper pfHelper = PreferenceHelper.getInstance(ShoufangbaoApplication.getContext());
					// A missing key yields -1, so both a fresh install and a logged-out state take
					// the guest branch.
					int uid = pfHelper.getInt(UID, -1);
					if (uid < 0) {
						instance = new User();
						instance.usertype = TYPE_DEFAULTUSER;
						instance.uid = -1;
						instance.idkey = "";
						instance.username = "";
						instance.email = "";
						instance.mobile = "";
						instance.gender = 0;
						instance.verify = 0;
						instance.iconurl = "";
						instance.realname = "";
						instance.extcredits = "0";
						instance.idcard = "";
						instance.cardnum = "";
						instance.project = "";
						instance.money = "";
						instance.commission = "";
						instance.residecity = "";
						instance.declaration = "";
						instance.publish = 0;
						instance.charges = 0;
						instance.totalCharges = 0;
						instance.collect = 0;
						instance.spread = 0;
						instance.publishnum = 0;
						instance.favnum = 0;
						instance.msgnum = 0;
						instance.qqnum = "";
						instance.duty = "";
						instance.weixin = "";
						// The guest gets city 1, the same default used when a stored user has no
						// cityid.
						instance.cityid = 1;
						instance.areaid = 0;
						instance.areaName = "";
						instance.businessCircle = "";
						instance.businessId = 0;
					} else {
						// Rebuilds the user field by field from the keys saveUserFromCenter wrote.
						instance = new User();
						instance.username = pfHelper.getString("username");
						instance.uid = uid;
						instance.idkey = pfHelper.getString("id");
						instance.email = pfHelper.getString("email");
						instance.mobile = pfHelper.getString("mobile");
						instance.gender = pfHelper.getInt("gender", 0);
						instance.verify = pfHelper.getInt("verify", 0);
						instance.iconurl = pfHelper.getString("iconurl");
						instance.realname = pfHelper.getString("realname");
						instance.extcredits = pfHelper.getString("extcredits");
						instance.idcard = pfHelper.getString("idcard");
						instance.cardnum = pfHelper.getString("cardnum");
						instance.project = pfHelper.getString("project");
						instance.money = pfHelper.getString("money");
						instance.commission = pfHelper.getString("commission");
						instance.residecity = pfHelper.getString("residecity");
						instance.declaration = pfHelper.getString("declaration");
						instance.publish = pfHelper.getInt("publish", 0);
						instance.charges = pfHelper.getInt("charges", 0);
						instance.totalCharges = pfHelper.getInt("totalcharges", 0);
						instance.collect = pfHelper.getInt("collect", 0);
						instance.spread = pfHelper.getInt("spread", 0);
						instance.publishnum = pfHelper.getInt("publishnum", 0);
						instance.favnum = pfHelper.getInt("favnum", 0);
						instance.msgnum = pfHelper.getInt("msgnum", 0);
						instance.qqnum = pfHelper.getString("qqnum");
						instance.duty = pfHelper.getString("duty");
						instance.weixin = pfHelper.getString("weixin");
						instance.cityid = pfHelper.getInt("cityid", 1);
						instance.areaid = pfHelper.getInt("areaid", 0);
						instance.areaName = pfHelper.getString("areaname");
						instance.businessCircle = pfHelper.getString("businesscircle");
						instance.businessId = pfHelper.getInt("businessid", 0);
						instance.usertype = pfHelper.getInt("extgroupid", TYPE_DEFAULTUSER);
						// If a uid is stored but no type is, the type is derived: a non-empty
						// mobile (by CommonUtils.isNotEmpty) gives TYPE_TMPUSER (22), otherwise
						// TYPE_NORMALUSER (23).
						if (instance.usertype == TYPE_DEFAULTUSER) {
							if (CommonUtils.isNotEmpty(instance.mobile)) {
								instance.usertype = TYPE_TMPUSER;
							} else {
								instance.usertype = TYPE_NORMALUSER;
							}
						}
					}
				}
			}
		}
		return instance;
	}

	public static final int USERTHROUGH = 1;
	public static final int USERUNTHROUGH = 2;
	public static final int USERDEAL = 0;
	public static final int NOTSUBMIT = 3;

	public int getUid() {
		return uid;
	}

}
