/*
 * Part of the stand-in for the app's server (see StandInServer): the personal centre. Every action
 * takes the requesting account's uid and idkey.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class CentreActions {

	/** The credits a finished set of beginner tasks pays, once per account. */
	static final long TASK_REWARD = 50;

	/** Form fields of updateprofile and the account fields they are stored under. */
	static final String[][] PROFILE_FIELDS = { { "realname", "realname" }, { "project", "project" },
			{ "bankcard", "cardnum" }, { "qq", "qqnum" }, { "weixin", "weixin" }, { "duty", "duty" },
			{ "declaration", "declaration" }, { "cityid", "cityid" }, { "city", "residecity" },
			{ "areaid", "areaid" }, { "areaname", "areaname" }, { "businessid", "businessid" },
			{ "businessname", "businesscircle" }, { "iconurl", "iconurl" } };

	static void register(final StandInServer server) {
		// uid, idkey, any of PROFILE_FIELDS -> the account as stored
		server.on("updateprofile", form -> {
			Map<String, Object> user = server.account(form);
			for (String[] field : PROFILE_FIELDS) {
				String value = form.get(field[0]);
				if (value != null) {
					user.put(field[1], field[1].endsWith("id") ? (Object) StandInServer.asLong(value) : value);
				}
			}
			return AccountActions.publicView(user);
		});

		// uid, idkey -> the stored cities ({id, name, pinyi})
		server.on("cities", form -> {
			server.account(form);
			return server.table("cities");
		});

		// uid, idkey, content -> the kept feedback
		server.on("feedback", form -> {
			Map<String, Object> user = server.account(form);
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("uid", user.get("uid"));
			row.put("content", StandInServer.need(form, "content"));
			return server.insert("feedback", row);
		});

		// uid, idkey -> the account with TASK_REWARD more credits; a second claim is refused
		server.on("taskreward", form -> {
			Map<String, Object> user = server.account(form);
			if (server.first("taskrewards", "uid", user.get("uid")) != null) {
				throw new StandInServer.Failure(4, "奖励已领取");
			}
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("uid", user.get("uid"));
			server.insert("taskrewards", row);
			user.put("extcredits", StandInServer.asLong(user.get("extcredits")) + TASK_REWARD);
			return AccountActions.publicView(user);
		});
	}
}
