/*
 * Every request goes through send: post URL-encodes the fields into a form body, while upload
 * passes raw bytes. send opens an HTTP POST, reads the whole answer and parses it as JSON. It then
 * either returns the data or throws ApiException with the server's code and message. Network and
 * I/O failures become code -1 in post and upload, and unparsable answers become code -1 inside
 * send, so callers see one exception type. readUser maps a JSON account object to a User and fills
 * a default for each missing key.
 */
package com.bravezo.shoufangbao.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.bravezo.shoufangbao.greendao.data.User;

/**
 * The app's one way to its server: form fields go up as a POST to {@code <server>/api/<action>}
 * and one JSON object comes back, {"code":0,"data":...} on success or {"code":N,"msg":"..."}.
 */
public class ApiClient {

	/** The server's address: the system property "shoufangbao.server", read here alone. */
	public static String getServer() {
		// Read on each call, so setting the property changes the target of later requests.
		return System.getProperty("shoufangbao.server", "http://www.appsite.example");
	}

	/** Posts the fields and returns the answer's "data"; a failure answer throws ApiException. */
	public static Object post(String action, Map<String, String> fields) throws ApiException {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> field : fields.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// A null value is sent as an empty one: {"a":"x y","b":null} gives a=x+y&b=, in
				// the map's own order.
				String value = field.getValue() == null ? "" : field.getValue();
				body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
			return send(getServer() + "/api/" + action, "application/x-www-form-urlencoded",
					body.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			// Covers connect and read timeouts too, since those are IOExceptions.
			throw new ApiException(-1, "网络连接失败");
		}
	}

	/** Sends a file's bytes as the body of {@code <server>/api/upload/<kind>}; returns its URL. */
	public static String upload(String kind, byte[] content) throws ApiException {
		try {
			// String.valueOf turns an answer without data into the text "null", not a null
			// reference.
			return String.valueOf(send(getServer() + "/api/upload/" + kind, "application/octet-stream", content));
		} catch (IOException e) {
			throw new ApiException(-1, "网络连接失败");
		}
	}

	/** The account in a server answer, as the app keeps it. */
	public static User readUser(JSONObject json) {
		User user = new User();
		// Missing keys fall back to the second argument, so a sparse answer still yields a
		// complete User, for example with uid -1 and cityid 1.
		user.uid = json.optInt("uid", -1);
		user.idkey = json.optString("idkey", "");
		user.username = json.optString("username", "");
		user.email = json.optString("email", "");
		user.mobile = json.optString("mobile", "");
		user.gender = json.optInt("gender", 0);
		user.verify = json.optInt("verify", 0);
		user.iconurl = json.optString("iconurl", "");
		user.realname = json.optString("realname", "");
		user.extcredits = json.optString("extcredits", "0");
		user.idcard = json.optString("idcard", "");
		user.cardnum = json.optString("cardnum", "");
		user.project = json.optString("project", "");
		user.money = json.optString("money", "0");
		user.commission = json.optString("commission", "0");
		user.residecity = json.optString("residecity", "");
		user.declaration = json.optString("declaration", "");
		user.publish = json.optInt("publish", 0);
		user.collect = json.optInt("collect", 0);
		user.charges = json.optInt("charges", 0);
		user.totalCharges = json.optInt("totalcharges", 0);
		user.usertype = json.optInt("usertype", User.TYPE_NORMALUSER);
		user.cityid = json.optInt("cityid", 1);
		user.areaid = json.optInt("areaid", 0);
		user.areaName = json.optString("areaname", "");
		user.businessId = json.optInt("businessid", 0);
		user.businessCircle = json.optString("businesscircle", "");
		user.qqnum = json.optString("qqnum", "");
		user.duty = json.optString("duty", "");
		user.weixin = json.optString("weixin", "");
		return user;
	}

	private static Object send(String url, String contentType, byte[] body) throws IOException, ApiException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// Error statuses still carry the server's JSON, so the error stream is read; if it is
			// null the body stays empty and parsing fails into code -1.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			JSONObject answer = new JSONObject(bytes.toString("UTF-8"));
			// A missing code counts as -1, so only an explicit 0 succeeds.
			if (answer.optInt("code", -1) != 0) {
				throw new ApiException(answer.optInt("code", -1), answer.optString("msg", "请求失败"));
			}
			// Null when the answer has no data key.
			return answer.opt("data");
		} catch (JSONException e) {
			throw new ApiException(-1, "服务器返回错误");
		} finally {
			// Runs on every path, success or exception.
			connection.disconnect();
		}
	}

	/** A failure answer of the server, or no answer at all (code -1). */
	public static class ApiException extends Exception {
		public final int code;

		public ApiException(int code, String message) {
			super(message);
			this.code = code;
		}
	}
}
