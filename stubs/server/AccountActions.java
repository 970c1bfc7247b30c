/*
 * Part of the stand-in for the app's server (see StandInServer): accounts.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountActions {

	static void register(final StandInServer server) {
		// mobile, password -> the account without its password
		server.on("login", form -> {
			Map<String, Object> user = server.first("users", "mobile", StandInServer.need(form, "mobile"));
			if (user == null || !String.valueOf(user.get("password")).equals(StandInServer.need(form, "password"))) {
				throw new StandInServer.Failure(2, "手机号或密码错误");
			}
			return publicView(user);
		});
	}

	/** The account as the app sees it: every field but the password. */
	static Map<String, Object> publicView(Map<String, Object> user) {
		Map<String, Object> view = new LinkedHashMap<String, Object>(user);
		view.remove("password");
		return view;
	}
}
