/*
 * Part of the stand-in for the app's server (see StandInServer): house listings, their favourites,
 * and the trades that a recommendation on a listing starts. Seeded listings give their age in
 * seconds as "ago"; it becomes their ctime (seconds) at start.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HouseActions {

	static final String[] FIELDS = { "title", "btype", "ttype", "htype", "price", "size", "layout", "commission",
			"details", "address", "remark", "url", "cityid", "areaid", "aid", "addr" };

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static void register(final StandInServer server) {
		for (Map<String, Object> house : server.table("houses")) {
			if (house.containsKey("ago")) {
				house.put("ctime", now() - StandInServer.asLong(house.remove("ago")));
			}
		}

		// kind (all, new = the last 24 hours, collect = the caller's favourites), cityid -> published listings, newest first
		server.on("house_list", form -> {
			Object uid = server.account(form).get("uid");
			String kind = StandInServer.need(form, "kind");
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> house : server.where("houses", "state", 1)) {
				boolean inCity = String.valueOf(house.get("cityid")).equals(form.get("cityid"));
				if ("collect".equals(kind) ? collected(server, uid, house)
						: inCity && (!"new".equals(kind) || StandInServer.asLong(house.get("ctime")) >= now() - 86400)) {
					found.add(view(server, uid, house));
				}
			}
			found.sort(Comparator.comparingLong((Map<String, Object> h) -> StandInServer.asLong(h.get("ctime"))).reversed());
			return StandInServer.page(found, form);
		});

		// hid, collect (1 adds, 0 removes)
		server.on("house_collect", form -> {
			Object uid = server.account(form).get("uid");
			Map<String, Object> house = house(server, form);
			for (Map<String, Object> c : server.where("house_collects", "uid", uid)) {
				if (String.valueOf(c.get("hid")).equals(String.valueOf(house.get("id")))) {
					server.table("house_collects").remove(c);
				}
			}
			if ("1".equals(form.get("collect"))) {
				Map<String, Object> c = new LinkedHashMap<String, Object>();
				c.put("uid", uid);
				c.put("hid", house.get("id"));
				server.insert("house_collects", c);
			}
			return null;
		});

		// hid -> the caller's trade on the listing, or null
		server.on("house_trade", form -> trade(server, server.account(form).get("uid"), house(server, form)));

		// hid -> a new trade: the owner's listing recommended on by the caller
		server.on("house_recommend", form -> {
			Map<String, Object> user = server.account(form);
			Map<String, Object> house = house(server, form);
			if (String.valueOf(house.get("uid")).equals(String.valueOf(user.get("uid")))) {
				throw new StandInServer.Failure(4, "不能推荐自己的房源");
			}
			if (trade(server, user.get("uid"), house) != null) {
				throw new StandInServer.Failure(4, "已经推荐过这套房源");
			}
			return TradeActions.start(server, house.get("uid"), user.get("uid"), 1L, house.get("id"), house.get("id"));
		});

		// tid -> the caller's trade asked for its commission: from stage 4, or 5 not asked yet
		server.on("house_commission", form -> {
			Object uid = server.account(form).get("uid");
			Map<String, Object> t = server.first("trades", "id", StandInServer.asLong(StandInServer.need(form, "tid")));
			long status = t == null ? 0 : StandInServer.asLong(t.get("status"));
			if (t == null || !String.valueOf(t.get("tuid")).equals(String.valueOf(uid))
					|| !(status == 4 || status == 5 && StandInServer.asLong(t.get("pstatus")) == 1)) {
				throw new StandInServer.Failure(4, "还不能申请佣金");
			}
			return TradeActions.finish(server, t);
		});

		// [id], state (0 draft, 1 published), the listing's fields -> the stored listing; an id must be the caller's
		server.on("house_save", form -> {
			Object uid = server.account(form).get("uid");
			Map<String, Object> house;
			if (form.containsKey("id") && !form.get("id").isEmpty()) {
				house = server.first("houses", "id", StandInServer.asLong(form.get("id")));
				if (house == null || !String.valueOf(house.get("uid")).equals(String.valueOf(uid))) {
					throw new StandInServer.Failure(4, "只能修改自己的房源");
				}
			} else {
				house = new LinkedHashMap<String, Object>();
				house.put("uid", uid);
				house.put("ctime", now());
				server.insert("houses", house);
			}
			house.put("state", StandInServer.asLong(StandInServer.need(form, "state")));
			for (String field : FIELDS) {
				String value = form.getOrDefault(field, "");
				house.put(field, value.matches("-?\\d{1,18}") ? (Object) Long.valueOf(value) : value);
			}
			return house;
		});

		// state -> the caller's listings in that state, newest first
		server.on("house_mine", form -> {
			Object uid = server.account(form).get("uid");
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> house : server.where("houses", "uid", uid)) {
				if (String.valueOf(house.get("state")).equals(StandInServer.need(form, "state"))) {
					found.add(house);
				}
			}
			found.sort(Comparator.comparingLong((Map<String, Object> h) -> StandInServer.asLong(h.get("ctime"))).reversed());
			return found;
		});
	}

	static Map<String, Object> house(StandInServer server, Map<String, String> form) throws StandInServer.Failure {
		Map<String, Object> house = server.first("houses", "id", StandInServer.asLong(StandInServer.need(form, "hid")));
		if (house == null) {
			throw new StandInServer.Failure(4, "房源不存在");
		}
		return house;
	}

	static boolean collected(StandInServer server, Object uid, Map<String, Object> house) {
		for (Map<String, Object> c : server.where("house_collects", "uid", uid)) {
			if (String.valueOf(c.get("hid")).equals(String.valueOf(house.get("id")))) {
				return true;
			}
		}
		return false;
	}

	/** The listing as the caller sees it: with its collect flag and the owner's mobile. */
	static Map<String, Object> view(StandInServer server, Object uid, Map<String, Object> house) {
		Map<String, Object> view = new LinkedHashMap<String, Object>(house);
		view.put("collect", collected(server, uid, house) ? 1 : 0);
		Map<String, Object> owner = server.first("users", "uid", house.get("uid"));
		view.put("mobile", owner == null ? "" : owner.get("mobile"));
		return view;
	}

	/** The caller's latest trade on the listing, or null. */
	static Map<String, Object> trade(StandInServer server, Object uid, Map<String, Object> house) {
		Map<String, Object> found = null;
		for (Map<String, Object> t : server.where("trades", "pid", house.get("id"))) {
			if (String.valueOf(t.get("tuid")).equals(String.valueOf(uid)) && StandInServer.asLong(t.get("ptype")) == 1) {
				found = t;
			}
		}
		return found;
	}
}
