/*
 * Shared base for the house tests. Before each test a server from TestServer.start is brought up
 * and uid 1 is signed in; after the test it is stopped. Helpers fetch listings through ApiClient
 * the way the app does, turn one into a DailyNewAdd and open SearchHouseDetailActivity on it.
 * Others write blank images into a per-test temporary folder and drive the photo grid's add cell
 * through the action sheet to a gallery result. waitFor links background work to assertions,
 * because it keeps running the main looper's queued tasks while it polls.
 */
package com.bravezo.shoufangbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.bravezo.shoufangbao.fragment.HouseListLoadTask;
import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;
import com.bravezo.shoufangbao.network.ApiClient;

import server.StandInServer;

/** The stand-in for each test (uid 1 signed in), a bounded wait for background work, listings and photos as the app gets them. */
public abstract class HouseTestBase {

	/**
	 * Replaced in each startServer and stopped in stopServer, so no test sees another test's
	 * server.
	 */
	protected StandInServer server;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (about 5 s at most). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// 250 rounds of a 20 ms sleep give the 5 s. Idling before each check lets results posted
		// from background threads reach the main thread first.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * The form always carries uid 1 and the same idkey. The reply is cast to JSONArray, so any
	 * other kind of reply fails here.
	 */
	static JSONArray list(String kind, int cityid) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", "1");
		form.put("idkey", "7f3a9c21");
		form.put("kind", kind);
		form.put("cityid", String.valueOf(cityid));
		return (JSONArray) ApiClient.post("house_list", form);
	}

	static String ids(JSONArray rows) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < rows.length(); i++) {
			// Ids are joined with commas in row order: rows with ids 3 and 7 give "3,7", and no
			// rows give "".
			ids.append(ids.length() > 0 ? "," : "").append(rows.optJSONObject(i).optLong("id"));
		}
		return ids.toString();
	}

	/** A stored listing as the app receives it, seen by uid 1. */
	static DailyNewAdd listing(long id) throws Exception {
		// Only the "all" list of city 1 is searched, so a listing in another city is reported
		// missing.
		JSONArray all = list("all", 1);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getLong("id") == id) {
				return HouseListLoadTask.readHouse(all.getJSONObject(i));
			}
		}
		throw new AssertionError("no listing " + id);
	}

	static SearchHouseDetailActivity open(long id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHouseDetailActivity.class).putExtra("dailynewadd", listing(id));
		return Robolectric.buildActivity(SearchHouseDetailActivity.class, intent).setup().visible().get();
	}

	File image(String name, int w, int h) throws Exception {
		return image(folder.newFile(name), w, h);
	}

	static File image(File file, int w, int h) throws Exception {
		// A new BufferedImage is all black. A name ending in ".png" is written as PNG; any other
		// name, such as "a.jpeg", is written as JPEG.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), file.getName().endsWith(".png") ? "png" : "jpg", file);
		return file;
	}

	/** The add cell, the sheet's 相册, and the gallery's answer as Android delivers it. */
	static void pickPhoto(Activity activity, GridView grid, File file) {
		// The add cell is taken to be the grid's last child view.
		grid.getChildAt(grid.getChildCount() - 1).performClick();
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.actionsheet_list);
		items.performItemClick(items.getChildAt(1), 1, 1);
		ShadowActivity shadow = shadowOf(activity);
		// The pick must be answered with the very intent that was started for it, so that
		// receiveResult can match its request code.
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}
}
