/*
 * Starts a server for each test and signs in against it through the app's own network client, so
 * tests use the same login call and user storage that the screens use.
 */
package com.bravezo.shoufangbao;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;

import server.StandInServer;

/** Starts the server stand-in on a free port, points the app at it, and signs in as the app does. */
public class TestServer {

	public static StandInServer start() throws Exception {
		// Port 0 leaves the choice of a free port to the system. The property is set before any
		// request, so the app's calls reach this server.
		StandInServer server = new StandInServer(0);
		System.setProperty("shoufangbao.server", server.url());
		return server;
	}

	/** Signs in with a stored account through the server's password check, as the login screen does. */
	public static User signIn(String mobile, String password) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("mobile", mobile);
		form.put("password", password);
		User user = ApiClient.readUser((JSONObject) ApiClient.post("login", form));
		User.saveUser(user);
		// Returns the user read back from storage after the save, not the freshly parsed one.
		return User.currentUser();
	}
}
