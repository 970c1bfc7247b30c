/*
 * Part of the stand-in for the app's server (see StandInServer): accounts.
 */
package server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountActions {

	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(final StandInServer server) {
		// mobile, password -> the account without its password
		server.on("login", form -> {
			Map<String, Object> user = server.first("users", "mobile", StandInServer.need(form, "mobile"));
			if (user == null || !String.valueOf(user.get("password")).equals(StandInServer.need(form, "password"))) {
				throw new StandInServer.Failure(2, "手机号或密码错误");
			}
			return publicView(user);
		});
		// mobile, type ("register": the number must be new; else it must have an account) -> a code
		// kept for the number and printed in place of a text message
		server.on("smscode", form -> {
			String mobile = StandInServer.need(form, "mobile");
			boolean known = server.first("users", "mobile", mobile) != null;
			if ("register".equals(form.get("type")) && known) {
				throw new StandInServer.Failure(5, "该手机号已注册");
			} else if (!"register".equals(form.get("type")) && !known) {
				throw new StandInServer.Failure(4, "该手机号未注册");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			server.delete("smscodes", "mobile", mobile);
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("mobile", mobile);
			row.put("code", code);
			server.table("smscodes").add(row);
			server.print("SMS " + mobile + " " + code);
			return null;
		});
		// mobile, code -> refused unless it is the code last sent to the number
		server.on("checksms", form -> {
			checkCode(server, form);
			return null;
		});
		// mobile, code, password -> the new account, signed in
		server.on("register", form -> {
			String mobile = checkCode(server, form);
			String password = StandInServer.need(form, "password");
			if (server.first("users", "mobile", mobile) != null) {
				throw new StandInServer.Failure(5, "该手机号已注册");
			}
			long uid = 1;
			for (Map<String, Object> u : server.table("users")) {
				uid = Math.max(uid, StandInServer.asLong(u.get("uid")) + 1);
			}
			Map<String, Object> user = new LinkedHashMap<String, Object>();
			user.put("uid", uid);
			user.put("idkey", Long.toHexString(RANDOM.nextLong()));
			user.put("mobile", mobile);
			user.put("password", password);
			user.put("username", mobile);
			user.put("usertype", 23);
			user.put("verify", 0);
			user.put("cityid", 1);
			server.table("users").add(user);
			server.delete("smscodes", "mobile", mobile);
			return publicView(user);
		});
		// mobile, code, password -> the account's password replaced
		server.on("resetpassword", form -> {
			String mobile = checkCode(server, form);
			Map<String, Object> user = server.first("users", "mobile", mobile);
			if (user == null) {
				throw new StandInServer.Failure(4, "该手机号未注册");
			}
			user.put("password", StandInServer.need(form, "password"));
			server.delete("smscodes", "mobile", mobile);
			return null;
		});
		// uid, oldpassword, newpassword -> the password replaced when the old one matches
		server.on("changepassword", form -> {
			Map<String, Object> user = server.first("users", "uid", StandInServer.need(form, "uid"));
			if (user == null) {
				throw new StandInServer.Failure(4, "用户不存在");
			}
			if (!String.valueOf(user.get("password")).equals(StandInServer.need(form, "oldpassword"))) {
				throw new StandInServer.Failure(2, "原密码错误");
			}
			user.put("password", StandInServer.need(form, "newpassword"));
			return null;
		});
	}

	/** The form's mobile, once its code is the one last sent to that number. */
	private static String checkCode(StandInServer server, Map<String, String> form) throws StandInServer.Failure {
		String mobile = StandInServer.need(form, "mobile");
		Map<String, Object> sent = server.first("smscodes", "mobile", mobile);
		if (sent == null || !String.valueOf(sent.get("code")).equals(StandInServer.need(form, "code"))) {
			throw new StandInServer.Failure(3, "验证码错误");
		}
		return mobile;
	}

	/** The account as the app sees it: every field but the password. */
	static Map<String, Object> publicView(Map<String, Object> user) {
		Map<String, Object> view = new LinkedHashMap<String, Object>(user);
		view.remove("password");
		return view;
	}
}
