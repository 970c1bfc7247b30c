package com.bravezo.shoufangbao;

import static com.bravezo.shoufangbao.StartScreens.idle;
import static com.bravezo.shoufangbao.StartScreens.later;
import static com.bravezo.shoufangbao.StartScreens.launcherIntent;
import static com.bravezo.shoufangbao.StartScreens.nextStarted;
import static com.bravezo.shoufangbao.StartScreens.open;
import static com.bravezo.shoufangbao.StartScreens.savePattern;
import static com.bravezo.shoufangbao.StartScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.bravezo.shoufangbao.fragment.ContentFragment;
import com.bravezo.shoufangbao.fragment.MenuFragment;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.bravezo.shoufangbao.widget.chart.PieGraph;
import com.bravezo.shoufangbao.widget.chart.Slice;

import server.StandInServer;

/**
 * The launcher: the sign-in gate, the chart of customers per intention grade, its filter menu,
 * and the unlock after the app was away. CustomDataImageActivity runs on Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bravezo.shoufangbao.CustomDataImageActivity")
public class LauncherTest {

	static final long DAY = 86400L;

	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		User.logout();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static void addCustom(int uid, int will, int status, long daysAgo) {
		Custom custom = new Custom();
		custom.setUid(uid);
		custom.setName("客户" + will + status + daysAgo);
		custom.setWill(will);
		custom.setStatus(status);
		custom.setCtime(System.currentTimeMillis() / 1000 - daysAgo * DAY);
		ShoufangbaoApplication.getDaoSession(RuntimeEnvironment.getApplication()).getCustomDao().insert(custom);
	}

	/** Opens the launcher signed out: it asks for a sign-in, which must pass before it is back in front. */
	static ActivityController<CustomDataImageActivity> signedInLauncher() throws Exception {
		ActivityController<CustomDataImageActivity> launcher = open(CustomDataImageActivity.class, launcherIntent());
		Intent login = nextStarted(launcher.get());
		assertEquals(LoginRegActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isneedquit", false));
		launcher.pause().stop();
		signIn(login);
		launcher.restart().resume();
		idle();
		assertNull(nextStarted(launcher.get()));
		return launcher;
	}

	static List<Integer> counts(CustomDataImageActivity launcher) {
		List<Integer> counts = new ArrayList<Integer>();
		for (Object slice : ((PieGraph) launcher.findViewById(R.id.content_piegraph)).getSlices()) {
			counts.add((int) ((Slice) slice).getValue());
		}
		return counts;
	}

	static void choose(CustomDataImageActivity launcher, int groupId, int index) {
		((RadioGroup) launcher.findViewById(groupId)).getChildAt(index).performClick();
		idle();
	}

	static void back(CustomDataImageActivity launcher) {
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static void appInBackground(boolean background) {
		ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				RuntimeEnvironment.getApplication().getPackageName(), 1, null);
		process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf(manager).setProcesses(List.of(process));
	}

	@Test
	public void guestSignsInFirstThenSeesChartAndMenu() throws Exception {
		ActivityController<CustomDataImageActivity> launcher = signedInLauncher();
		assertTrue(launcher.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ContentFragment);
		assertTrue(launcher.get().getSupportFragmentManager().findFragmentById(R.id.menu_frame_two) instanceof MenuFragment);
		assertEquals(List.of(0, 0, 0, 0), counts(launcher.get()));
		// Going to the sign-in screen and back stayed within the app: no lock is armed.
		assertFalse(((ShoufangbaoApplication) launcher.get().getApplication()).lockPending);
	}

	@Test
	public void chartCountsTheUsersCustomersPerIntentionGrade() throws Exception {
		addCustom(1, 0, 0, 0);
		addCustom(1, 0, 1, 10);
		addCustom(1, 2, 1, 60);
		addCustom(1, 3, 2, 200);
		addCustom(2, 0, 0, 0);
		CustomDataImageActivity launcher = signedInLauncher().get();
		assertEquals(List.of(2, 0, 1, 1), counts(launcher));
		PieGraph graph = (PieGraph) launcher.findViewById(R.id.content_piegraph);
		assertEquals("意向A", ((Slice) graph.getSlices().get(0)).getName());
		// A tap on slice A (the ring's lower part at density 1) lists that slice's customers.
		graph.layout(0, 0, 300, 500);
		graph.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 500, android.graphics.Bitmap.Config.ARGB_8888)));
		com.bravezo.shoufangbao.widget.chart.PieGraphTest.tap(graph, 150, 250, 150, 250);
		Intent list = shadowOf(launcher).getNextStartedActivity();
		assertEquals(CustomLimitActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("意向A", list.getStringExtra("title"));
		assertEquals(2, ((List<?>) list.getSerializableExtra("customlist")).size());
	}

	@Test
	public void menuFiltersTheChartAndClosesAfterwards() throws Exception {
		addCustom(1, 0, 0, 0);
		addCustom(1, 0, 1, 10);
		addCustom(1, 2, 1, 60);
		addCustom(1, 3, 2, 200);
		CustomDataImageActivity launcher = signedInLauncher().get();
		View menu = (View) launcher.findViewById(R.id.menu_frame_two).getParent();
		assertEquals(View.GONE, menu.getVisibility());
		launcher.findViewById(R.id.navbar_image_right).performClick();
		assertTrue(launcher.slidingMenu.d());
		assertEquals(View.VISIBLE, menu.getVisibility());

		// Status "已来看房" (code 1), then within a month, then within a week, then any status.
		choose(launcher, R.id.menu_status_group, 2);
		assertEquals(List.of(1, 0, 1, 0), counts(launcher));
		assertTrue(launcher.slidingMenu.d());
		later(50);
		assertFalse(launcher.slidingMenu.d());
		assertEquals(View.GONE, menu.getVisibility());
		choose(launcher, R.id.menu_time_group, 2);
		assertEquals(List.of(1, 0, 0, 0), counts(launcher));
		choose(launcher, R.id.menu_time_group, 1);
		assertEquals(List.of(0, 0, 0, 0), counts(launcher));
		choose(launcher, R.id.menu_status_group, 0);
		assertEquals(List.of(1, 0, 0, 0), counts(launcher));
		choose(launcher, R.id.menu_time_group, 3);
		assertEquals(List.of(2, 0, 1, 0), counts(launcher));

		// Back closes an open menu first, then leaves.
		launcher.toggleMenu();
		back(launcher);
		assertFalse(launcher.slidingMenu.d());
		assertFalse(launcher.isFinishing());
		back(launcher);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void awayTwoMinutesOrMoreAsksToUnlock() throws Exception {
		ActivityController<CustomDataImageActivity> launcher = signedInLauncher();
		ShoufangbaoApplication app = (ShoufangbaoApplication) launcher.get().getApplication();
		// Lock off: nothing is asked.
		appInBackground(true);
		launcher.pause().stop();
		assertTrue(app.lockPending);
		later(120000);
		appInBackground(false);
		launcher.restart().resume();
		assertNull(nextStarted(launcher.get()));

		savePattern(LockPatternTest.L);
		assertTrue(PreferenceHelper.getInstance(app).getBoolean("isneedscreenpass", false));
		long[] away = { 119999, 120000, 25L * 24 * 3600 * 1000 };
		boolean[] asks = { false, true, true };
		for (int i = 0; i < away.length; i++) {
			appInBackground(true);
			launcher.pause().stop();
			app.stopTimeMillis -= away[i];
			appInBackground(false);
			launcher.restart().resume();
			Intent unlock = nextStarted(launcher.get());
			assertEquals("away " + away[i], asks[i], unlock != null
					&& unlock.getComponent().getClassName().equals(LockPatternActivity.class.getName()));
			assertFalse(app.lockPending);
		}
		// A switch to one of the app's own screens arms nothing.
		launcher.pause().stop();
		assertFalse(app.lockPending);
	}
}
