package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.bravezo.shoufangbao.fragment.HouseListLoadTask;
import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;
import com.bravezo.shoufangbao.network.ApiClient;

/** Browsing, viewing and collecting listings (jobs 1-3) and house_list's kinds. */
@RunWith(RobolectricTestRunner.class)
public class HouseBrowseTest extends HouseTestBase {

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
			ids.append(ids.length() > 0 ? "," : "").append(rows.optJSONObject(i).optLong("id"));
		}
		return ids.toString();
	}

	/** A stored listing as the app receives it, seen by uid 1. */
	static DailyNewAdd listing(long id) throws Exception {
		JSONArray all = list("all", 1);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getLong("id") == id) {
				return HouseListLoadTask.readHouse(all.getJSONObject(i));
			}
		}
		throw new AssertionError("no listing " + id);
	}

	static Intent detail(DailyNewAdd house) {
		return new Intent(RuntimeEnvironment.getApplication(), SearchHouseDetailActivity.class).putExtra("dailynewadd", house);
	}

	@Test
	public void houseListKindsFilterTheStoredListings() throws Exception {
		assertEquals("107,103,101,102,104", ids(list("all", 1)));
		assertEquals("107,103,101", ids(list("new", 1)));
		assertEquals("105,106", ids(list("all", 2)));
		JSONObject favourite = list("collect", 1).getJSONObject(0);
		assertEquals(1, list("collect", 1).length());
		assertEquals(102, favourite.getLong("id"));
		assertEquals(1, favourite.getInt("collect"));
		assertEquals("13800000002", favourite.getString("mobile"));
	}

	@Test
	public void tabsListTheKindsAndARowOpensTheListing() throws Exception {
		TestServer.signIn("13800000001", "123456");
		final SearchHouseSourceActivity activity = Robolectric.buildActivity(SearchHouseSourceActivity.class).setup().visible().get();
		waitFor(() -> activity.allFragment.getView() != null && ((ListView) activity.allFragment.getView().findViewById(R.id.houselist_list)).getCount() == 5);

		activity.newButton.performClick();
		waitFor(() -> activity.newFragment.getView() != null && ((ListView) activity.newFragment.getView().findViewById(R.id.houselist_list)).getCount() == 3);
		assertTrue(activity.allFragment.isHidden());
		assertEquals(Color.parseColor("#505050"), activity.newButton.getCurrentTextColor());
		assertEquals(Color.parseColor("#e0e0e0"), activity.allButton.getCurrentTextColor());

		ListView newList = (ListView) activity.newFragment.getView().findViewById(R.id.houselist_list);
		newList.performItemClick(newList.getChildAt(0), 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchHouseDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("望京西园三居", ((DailyNewAdd) started.getSerializableExtra("dailynewadd")).getTitle());

		activity.allButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.parseColor("#505050"), activity.allButton.getCurrentTextColor());
		assertTrue(activity.newFragment.isHidden());
	}

	@Test
	public void photosTurnByThemselvesAndATapOpensThemFullScreen() throws Exception {
		TestServer.signIn("13800000002", "654321");
		SearchHouseDetailActivity activity = Robolectric.buildActivity(SearchHouseDetailActivity.class, detail(listing(101))).setup().visible().get();
		AutoScrollViewPager pager = (AutoScrollViewPager) activity.findViewById(R.id.searchhousedetail_pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("价格520万元", ((TextView) activity.findViewById(R.id.searchhousedetail_price)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
		assertEquals(1, pager.getCurrentItem());

		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScalePagerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("pos", -1));

		ScalePagerActivity scale = Robolectric.buildActivity(ScalePagerActivity.class, started).setup().get();
		assertEquals("2/3", scale.titleText.getText().toString());
		((android.support.v4.view.ViewPager) scale.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/3", scale.titleText.getText().toString());
	}

	@Test
	public void theStarCollectsAndTheCollectTabListsItOnReturn() throws Exception {
		TestServer.signIn("13800000001", "123456");
		ActivityController<SearchHouseSourceActivity> source = Robolectric.buildActivity(SearchHouseSourceActivity.class).setup().visible();
		source.get().collectButton.performClick();
		final ListView collected = waitForList(source.get(), 1);

		source.pause().stop();
		final SearchHouseDetailActivity activity = Robolectric.buildActivity(SearchHouseDetailActivity.class, detail(listing(103))).setup().get();
		assertEquals(View.VISIBLE, activity.titleRightImage.getVisibility());
		activity.titleRightImage.performClick();
		waitFor(() -> activity.house.getCollect() == 1);
		assertEquals(R.drawable.icon_collect, shadowOf(activity.titleRightImage.getDrawable()).getCreatedFromResId());

		source.restart().start().resume();
		waitFor(() -> collected.getCount() == 2);
		assertEquals("中关村整租两居", ((DailyNewAdd) collected.getItemAtPosition(0)).getTitle());

		activity.titleRightImage.performClick();
		waitFor(() -> activity.house.getCollect() == 0);
		assertFalse(ids(list("collect", 1)).contains("103"));
	}

	private static ListView waitForList(final SearchHouseSourceActivity activity, final int count) throws Exception {
		waitFor(() -> activity.collectFragment.getView() != null
				&& ((ListView) activity.collectFragment.getView().findViewById(R.id.houselist_list)).getCount() == count);
		return (ListView) activity.collectFragment.getView().findViewById(R.id.houselist_list);
	}
}
