/*
 * Builds the base request form with the current user's uid and idkey. Callers add their own fields
 * to the returned map, which is new on every call.
 */
package com.bravezo.shoufangbao;

import java.util.HashMap;
import java.util.Map;

import com.bravezo.shoufangbao.greendao.data.User;

class CustomerForm {

	static Map<String, String> create() {
		User user = User.currentUser();
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(user.uid));
		form.put("idkey", user.idkey);
		return form;
	}
}
