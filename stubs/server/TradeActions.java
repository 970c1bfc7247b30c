/*
 * Part of the stand-in for the app's server (see StandInServer): trades and commissions.
 * Table "trades" keeps Trade's fields from the house side (uid, FROM) to the other party (tuid, TO);
 * "type" is given per asker. Table "commissions" keeps uid, time (seconds), money, typedes, status.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradeActions {

	static final int FROM = 0, TO = 1;
	static final int STATUS_UNCASH = 0, STATUS_DONE = 1;

	static void register(final StandInServer server) {
		for (Map<String, Object> user : server.table("users")) {
			sums(server, user);
		}

		// uid, sid, ptype (0 = any) -> the asker's trades, newest first
		server.on("trade_list", form -> {
			long uid = asker(server, form);
			long sid = StandInServer.asLong(form.get("sid"));
			long ptype = StandInServer.asLong(form.get("ptype"));
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> t : server.table("trades")) {
				if (party(t, uid) && (sid == 0 || StandInServer.asLong(t.get("sid")) == sid)
						&& (ptype == 0 || StandInServer.asLong(t.get("ptype")) == ptype)) {
					found.add(view(t, uid));
				}
			}
			found.sort((a, b) -> Long.compare(StandInServer.asLong(b.get("ctime1")) * 1000000 + StandInServer.asLong(b.get("id")),
					StandInServer.asLong(a.get("ctime1")) * 1000000 + StandInServer.asLong(a.get("id"))));
			return found;
		});

		// uid, id, step (2-5) -> the moved trade as the asker sees it
		server.on("trade_step", form -> {
			long uid = asker(server, form);
			Map<String, Object> t = server.first("trades", "id", StandInServer.need(form, "id"));
			if (t == null || !party(t, uid)) {
				throw new StandInServer.Failure(3, "不是您的交易");
			}
			int step = (int) StandInServer.asLong(form.get("step"));
			long status = StandInServer.asLong(t.get("status"));
			long now = System.currentTimeMillis() / 1000;
			if (StandInServer.asLong(t.get("tuid")) == uid && step >= 2 && step <= 5 && status == step - 1) {
				t.put("status", (long) step);
				if (step < 5) {
					t.put("ctime" + step, now);
				}
			} else if (StandInServer.asLong(t.get("uid")) == uid && step == 5 && status >= 2 && status <= 5
					&& StandInServer.asLong(t.get("pstatus")) != 2) {
				finish(server, t);
			} else {
				throw new StandInServer.Failure(4, "还不能进行这一步");
			}
			return view(t, uid);
		});

		// uid, paid (0/1) -> the asker's commissions: DONE ones for 1, the rest for 0
		server.on("commission_list", form -> {
			long uid = asker(server, form);
			boolean paid = StandInServer.asLong(form.get("paid")) == 1;
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : server.where("commissions", "uid", uid)) {
				if ((StandInServer.asLong(c.get("status")) == STATUS_DONE) == paid) {
					found.add(c);
				}
			}
			return found;
		});

		// uid -> every unpaid commission set DONE; the new sums
		server.on("commission_withdraw", form -> {
			long uid = asker(server, form);
			boolean any = false;
			for (Map<String, Object> c : server.where("commissions", "uid", uid)) {
				if (StandInServer.asLong(c.get("status")) != STATUS_DONE) {
					c.put("status", (long) STATUS_DONE);
					any = true;
				}
			}
			if (!any) {
				throw new StandInServer.Failure(5, "没有可提现的佣金");
			}
			Map<String, Object> user = server.first("users", "uid", uid);
			sums(server, user);
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			answer.put("charges", user.get("charges"));
			answer.put("totalcharges", user.get("totalcharges"));
			return answer;
		});
	}

	/** A new trade at stage 1 from the house side (uid, FROM) to the other party (tuid, TO), with both names and mobiles. */
	static Map<String, Object> start(StandInServer server, Object uid, Object tuid, long ptype, Object sid, Object pid) {
		Map<String, Object> from = server.first("users", "uid", uid), to = server.first("users", "uid", tuid);
		Map<String, Object> t = new LinkedHashMap<String, Object>();
		t.put("uid", uid);
		t.put("tuid", tuid);
		t.put("pstatus", 1L);
		t.put("ctime1", System.currentTimeMillis() / 1000);
		for (int i = 2; i <= 5; i++) {
			t.put("ctime" + i, 0L);
		}
		t.put("ptype", ptype);
		t.put("sid", sid);
		t.put("status", 1L);
		t.put("fusername", from == null ? "" : from.get("username"));
		t.put("tusername", to == null ? "" : to.get("username"));
		t.put("fmobile", from == null ? "" : from.get("mobile"));
		t.put("tmobile", to == null ? "" : to.get("mobile"));
		t.put("type", (long) FROM);
		t.put("pid", pid);
		return server.insert("trades", t);
	}

	/**
	 * Step five, whichever screen takes it: the trade ends (status 5, pstatus 2) and the recommender,
	 * tuid on a listing and uid on a demand, gets the listing's commission in 元 (none on a demand).
	 * Each caller lets a trade end once.
	 */
	static Map<String, Object> finish(StandInServer server, Map<String, Object> t) {
		long now = System.currentTimeMillis() / 1000;
		t.put("status", 5L);
		t.put("pstatus", 2L);
		t.put("ctime5", now);
		Object recommender = t.get(StandInServer.asLong(t.get("ptype")) == 2 ? "uid" : "tuid");
		Map<String, Object> house = server.first("houses", "id", t.get("pid"));
		Map<String, Object> commission = new LinkedHashMap<String, Object>();
		commission.put("uid", recommender);
		commission.put("time", now);
		commission.put("money", yuan(house == null ? null : house.get("commission")));
		commission.put("typedes", "交易佣金");
		commission.put("status", (long) STATUS_UNCASH);
		server.insert("commissions", commission);
		sums(server, server.first("users", "uid", recommender));
		return t;
	}

	/** A commission's text in 元: "2万" is 20000, "5000元" 5000, no number 0. */
	static long yuan(Object text) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(万?)").matcher(String.valueOf(text));
		return m.find() ? Math.round(Double.parseDouble(m.group(1)) * (m.group(2).isEmpty() ? 1 : 10000)) : 0;
	}

	/** The asking user's uid; a guest or an unknown uid is refused. */
	static long asker(StandInServer server, Map<String, String> form) throws StandInServer.Failure {
		long uid = StandInServer.asLong(form.get("uid"));
		if (uid <= 0 || server.first("users", "uid", uid) == null) {
			throw new StandInServer.Failure(401, "请先登录");
		}
		return uid;
	}

	static boolean party(Map<String, Object> trade, long uid) {
		return StandInServer.asLong(trade.get("uid")) == uid || StandInServer.asLong(trade.get("tuid")) == uid;
	}

	/** The trade with every Trade field set (0 when unset) and its type for the asker. */
	static Map<String, Object> view(Map<String, Object> trade, long uid) {
		Map<String, Object> view = new LinkedHashMap<String, Object>();
		for (String field : new String[] { "id", "uid", "tuid", "pstatus", "ctime1", "ctime2", "ctime3", "ctime4",
				"ctime5", "ptype", "sid", "status", "pid" }) {
			view.put(field, StandInServer.asLong(trade.get(field)));
		}
		for (String field : new String[] { "fusername", "tusername", "fmobile", "tmobile" }) {
			view.put(field, trade.get(field) == null ? "" : String.valueOf(trade.get(field)));
		}
		view.put("type", StandInServer.asLong(trade.get("uid")) == uid ? FROM : TO);
		return view;
	}

	/** Writes the user's unpaid sum ("charges") and the sum of all ("totalcharges") on the account. */
	static void sums(StandInServer server, Map<String, Object> user) {
		if (user == null) {
			return;
		}
		long charges = 0, total = 0;
		for (Map<String, Object> c : server.where("commissions", "uid", user.get("uid"))) {
			long money = StandInServer.asLong(c.get("money"));
			total += money;
			if (StandInServer.asLong(c.get("status")) != STATUS_DONE) {
				charges += money;
			}
		}
		user.put("charges", charges);
		user.put("totalcharges", total);
	}
}
