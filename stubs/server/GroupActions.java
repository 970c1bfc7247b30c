/*
 * Part of the stand-in for the app's server (see StandInServer): house-viewing groups and their
 * sign-ups, the distribution cities, favourite buildings and the record of shared pages.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupActions {

	static void register(final StandInServer server) {
		// every group held: [{hgid, title, pic, time}]
		server.on("housegroups", form -> {
			List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> group : server.table("housegroups")) {
				Map<String, Object> item = new LinkedHashMap<String, Object>(group);
				item.put("hgid", item.remove("id"));
				groups.add(item);
			}
			return groups;
		});
		// uid -> that uid's sign-ups, with their group's title; none -> []
		server.on("myhousegroups", form -> {
			List<Map<String, Object>> signups = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> signup : server.where("housegroup_signups", "uid", StandInServer.asLong(form.get("uid")))) {
				Map<String, Object> group = server.first("housegroups", "id", signup.get("hgid"));
				Map<String, Object> item = new LinkedHashMap<String, Object>(signup);
				item.remove("id");
				item.put("title", group == null ? "" : group.get("title"));
				signups.add(item);
			}
			return signups;
		});
		// the cities held: [{name, pinyi}]
		server.on("fenxiao_cities", form -> {
			List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> city : server.table("cities")) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("name", city.get("name"));
				item.put("pinyi", city.get("pinyi"));
				cities.add(item);
			}
			return cities;
		});
		// uid, idkey, bid, fav: 1 adds the building to the account's favourites, 0 removes it
		server.on("collect", form -> {
			Map<String, Object> user = server.account(form);
			long bid = StandInServer.asLong(StandInServer.need(form, "bid"));
			if (server.first("buildings", "bid", bid) == null) {
				throw new StandInServer.Failure(4, "楼盘不存在");
			}
			List<Map<String, Object>> own = server.where("favourites", "uid", user.get("uid"));
			own.retainAll(server.where("favourites", "bid", bid));
			if ("1".equals(StandInServer.need(form, "fav"))) {
				if (own.isEmpty()) {
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("uid", user.get("uid"));
					row.put("bid", bid);
					server.insert("favourites", row);
				}
			} else {
				server.table("favourites").removeAll(own);
			}
			return null;
		});
		// uid, idkey, url, bid (optional): records one shared page
		server.on("share", form -> {
			Map<String, Object> user = server.account(form);
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("uid", user.get("uid"));
			row.put("url", StandInServer.need(form, "url"));
			row.put("bid", StandInServer.asLong(form.get("bid")));
			server.insert("shares", row);
			return null;
		});
	}
}
