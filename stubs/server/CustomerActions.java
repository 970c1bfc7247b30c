/*
 * Part of the stand-in for the app's server (see StandInServer): customers and their follow-ups,
 * the published demands of brokers' clients, the trades that recommend a customer to a demand, and
 * the houses that match a customer's bands.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomerActions {

	/** Price bands in 万元, as the app's price choices number them: 1 = under 100 ... 5 = 1000 and up. */
	static final long[] PRICE_BANDS = { 0, 0, 100, 200, 500, 1000, Long.MAX_VALUE };
	/** Size bands in m²: 1 = 50-100 ... 5 = 300 and up. */
	static final long[] SIZE_BANDS = { 0, 50, 100, 150, 200, 300, Long.MAX_VALUE };

	static void register(final StandInServer server) {
		server.on("demandlist", form -> {
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> d : server.where("demands", "cityid", StandInServer.asLong(StandInServer.need(form, "cityid")))) {
				if (StandInServer.asLong(d.get("status")) == 1 && matches(form, "areaid", d, "areaid")
						&& matches(form, "btype", d, "btype") && matches(form, "ttype", d, "ttype")
						&& inBand(PRICE_BANDS, form.get("price"), d.get("price"))) {
					found.add(demandView(d));
				}
			}
			found.sort(Comparator.comparingLong((Map<String, Object> d) -> StandInServer.asLong(d.get("ctime"))).reversed());
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			answer.put("total", found.size());
			answer.put("list", StandInServer.page(found, form));
			return answer;
		});
		server.on("demandsave", form -> {
			Map<String, Object> user = server.account(form);
			Map<String, Object> demand = new LinkedHashMap<String, Object>();
			long nid = StandInServer.asLong(form.get("nid"));
			if (nid > 0) {
				demand = server.first("demands", "id", nid);
				if (demand == null || !String.valueOf(demand.get("uid")).equals(String.valueOf(user.get("uid")))) {
					throw new StandInServer.Failure(4, "需求不存在");
				}
			}
			demand.put("title", StandInServer.need(form, "title"));
			for (String field : new String[] { "addr", "size", "layout", "price", "remark", "htype", "btype", "ttype",
					"cityid", "areaid", "district", "status" }) {
				String value = form.getOrDefault(field, "");
				demand.put(field, value.matches("-?\\d{1,18}") ? (Object) Long.valueOf(value) : value);
			}
			demand.put("uid", user.get("uid"));
			demand.put("realname", user.get("realname"));
			demand.put("mobile", user.get("mobile"));
			demand.put("face", "");
			if (nid <= 0) {
				demand.put("ctime", System.currentTimeMillis() / 1000);
				nid = StandInServer.asLong(server.insert("demands", demand).get("id"));
			}
			return map("nid", nid);
		});
		server.on("customadd", form -> {
			Map<String, Object> user = server.account(form);
			Map<String, Object> custom = new LinkedHashMap<String, Object>();
			custom.put("uid", user.get("uid"));
			if (form.containsKey("hid")) {
				// a listing's person: its owner
				Map<String, Object> house = server.first("houses", "id", StandInServer.asLong(form.get("hid")));
				Map<String, Object> owner = house == null ? null : server.first("users", "uid", house.get("uid"));
				if (owner == null) {
					throw new StandInServer.Failure(4, "房源不存在");
				}
				custom.put("name", owner.get("realname"));
				custom.put("telphone", owner.get("mobile"));
			} else {
				Map<String, Object> demand = server.first("demands", "id", StandInServer.asLong(StandInServer.need(form, "nid")));
				if (demand == null) {
					throw new StandInServer.Failure(4, "需求不存在");
				}
				custom.put("nid", demand.get("id"));
				custom.put("name", demand.get("realname"));
				custom.put("telphone", demand.get("mobile"));
				custom.put("remark", demand.get("remark"));
			}
			custom.put("ctime", System.currentTimeMillis() / 1000);
			Map<String, Object> answer = new LinkedHashMap<String, Object>(server.insert("customs", custom));
			answer.put("cid", answer.get("id"));
			return answer;
		});
		server.on("customupdate", form -> {
			Map<String, Object> custom = ownCustom(server, form);
			for (Map.Entry<String, String> field : form.entrySet()) {
				if (!field.getKey().equals("uid") && !field.getKey().equals("idkey") && !field.getKey().equals("cid")) {
					custom.put(field.getKey(), field.getValue());
				}
			}
			custom.put("utime", System.currentTimeMillis() / 1000);
			return map("cid", custom.get("id"));
		});
		server.on("followlist", form -> {
			Map<String, Object> user = server.account(form);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> f : server.where("follows", "cid", StandInServer.asLong(StandInServer.need(form, "cid")))) {
				if (String.valueOf(f.get("uid")).equals(String.valueOf(user.get("uid")))) {
					list.add(followView(f));
				}
			}
			return list;
		});
		server.on("followadd", form -> {
			Map<String, Object> user = server.account(form);
			Map<String, Object> follow = new LinkedHashMap<String, Object>();
			follow.put("uid", user.get("uid"));
			follow.put("cid", StandInServer.asLong(StandInServer.need(form, "cid")));
			follow.put("content", StandInServer.need(form, "content"));
			follow.put("type", StandInServer.asLong(form.getOrDefault("type", "1")));
			follow.put("ctime", System.currentTimeMillis() / 1000);
			follow.put("utime", follow.get("ctime"));
			server.insert("follows", follow);
			return followView(follow);
		});
		server.on("followupdate", form -> {
			Map<String, Object> follow = ownFollow(server, form);
			follow.put("content", StandInServer.need(form, "content"));
			follow.put("utime", System.currentTimeMillis() / 1000);
			return followView(follow);
		});
		server.on("followdelete", form -> {
			server.delete("follows", "id", ownFollow(server, form).get("id"));
			return map("cfid", form.get("cfid"));
		});
		server.on("tradeget", form -> {
			Map<String, Object> trade = trade(server, server.account(form), StandInServer.need(form, "nid"));
			return trade == null ? null : tradeView(trade);
		});
		server.on("tradestart", form -> {
			Map<String, Object> user = server.account(form);
			Map<String, Object> demand = server.first("demands", "id", StandInServer.asLong(StandInServer.need(form, "nid")));
			if (demand == null || String.valueOf(demand.get("uid")).equals(String.valueOf(user.get("uid")))) {
				throw new StandInServer.Failure(4, "不能推荐");
			}
			if (trade(server, user, form.get("nid")) != null) {
				throw new StandInServer.Failure(5, "已经推荐过了");
			}
			return tradeView(TradeActions.start(server, user.get("uid"), demand.get("uid"), 2L, demand.get("id"), 0L));
		});
		server.on("tradecommission", form -> {
			Map<String, Object> trade = trade(server, server.account(form), StandInServer.need(form, "sid"));
			if (trade == null || StandInServer.asLong(trade.get("status")) != 5 || StandInServer.asLong(trade.get("pstatus")) != 1) {
				throw new StandInServer.Failure(6, "当前无法提交佣金");
			}
			return tradeView(TradeActions.finish(server, trade));
		});
		server.on("housematch", form -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> h : server.where("houses", "cityid", StandInServer.asLong(StandInServer.need(form, "cityid")))) {
				if (Long.valueOf(0).equals(h.get("state"))) {
					continue; // a draft listing is not offered
				}
				long layout = StandInServer.asLong(form.get("layout"));
				long rooms = StandInServer.asLong(String.valueOf(h.get("layout")).replaceAll("室.*", ""));
				boolean layoutOk = !"1".equals(form.get("layoutflag")) || layout == 0 || (layout >= 5 ? rooms >= 5 : rooms == layout);
				if (layoutOk && (!"1".equals(form.get("sizeflag")) || inBand(SIZE_BANDS, form.get("size"), h.get("size")))
						&& (!"1".equals(form.get("priceflag")) || inBand(PRICE_BANDS, form.get("price"), h.get("price")))) {
					list.add(HouseActions.view(server, form.get("uid"), h));
				}
			}
			return list;
		});
	}

	static Map<String, Object> map(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(key, value);
		return m;
	}

	/** A filter field of 0 or absent matches everything. */
	static boolean matches(Map<String, String> form, String field, Map<String, Object> row, String column) {
		long wanted = StandInServer.asLong(form.get(field));
		return wanted == 0 || wanted == StandInServer.asLong(row.get(column));
	}

	static boolean inBand(long[] bands, String band, Object value) {
		int b = (int) StandInServer.asLong(band);
		if (b <= 0 || b >= bands.length - 1) {
			return true;
		}
		long v = StandInServer.asLong(value);
		return v >= bands[b] && v < bands[b + 1];
	}

	static Map<String, Object> demandView(Map<String, Object> d) {
		Map<String, Object> view = new LinkedHashMap<String, Object>(d);
		view.put("nid", view.remove("id"));
		return view;
	}

	static Map<String, Object> followView(Map<String, Object> f) {
		Map<String, Object> view = new LinkedHashMap<String, Object>(f);
		view.put("cfid", f.get("id"));
		view.remove("id");
		return view;
	}

	static Map<String, Object> tradeView(Map<String, Object> t) {
		return new LinkedHashMap<String, Object>(t);
	}

	static Map<String, Object> trade(StandInServer server, Map<String, Object> user, String sid) {
		for (Map<String, Object> t : server.where("trades", "sid", StandInServer.asLong(sid))) {
			if (String.valueOf(t.get("uid")).equals(String.valueOf(user.get("uid")))) {
				return t;
			}
		}
		return null;
	}

	static Map<String, Object> ownCustom(StandInServer server, Map<String, String> form) throws StandInServer.Failure {
		Map<String, Object> user = server.account(form);
		Map<String, Object> custom = server.first("customs", "id", StandInServer.asLong(StandInServer.need(form, "cid")));
		if (custom == null || !String.valueOf(custom.get("uid")).equals(String.valueOf(user.get("uid")))) {
			throw new StandInServer.Failure(4, "客户不存在");
		}
		return custom;
	}

	static Map<String, Object> ownFollow(StandInServer server, Map<String, String> form) throws StandInServer.Failure {
		Map<String, Object> user = server.account(form);
		Map<String, Object> follow = server.first("follows", "id", StandInServer.asLong(StandInServer.need(form, "cfid")));
		if (follow == null || !String.valueOf(follow.get("uid")).equals(String.valueOf(user.get("uid")))) {
			throw new StandInServer.Failure(4, "跟进记录不存在");
		}
		return follow;
	}
}
