/*
 * Tests CustomDataImageActivity as the launcher, using StartScreens' helpers to open activities,
 * read what they started, sign in and move the clock. Customers are inserted straight into the
 * local DAO, and the pie graph's slice values are read back as counts per intention grade 0 to 3.
 * Each test starts from signedInLauncher, which takes the launcher through a stop and a restart
 * around the sign-in screen, so later lifecycle calls begin from a resumed, signed-in launcher.
 * Going to the background is simulated by reporting one app process to ActivityManager with cached
 * or foreground importance.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.bravezo.shoufangbao.fragment.ContentFragment;
import com.bravezo.shoufangbao.fragment.MenuFragment;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.widget.chart.PieGraph;
import com.bravezo.shoufangbao.widget.chart.Slice;

/**
 * The launcher: the sign-in gate, the chart of customers per intention grade, its filter menu,
 * and the unlock after the app was away. CustomDataImageActivity runs on Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bravezo.shoufangbao.CustomDataImageActivity")
public class LauncherTest extends StartScreens {

	/** Customers as uid, grade, status, days old: four of uid 1 and one of uid 2. */
	static void addCustoms() {
		// For uid 1 the grades are 0, 0, 2 and 3, which gives the counts 2, 0, 1, 1 asserted
		// later. The uid 2 row must never be counted.
		int[][] rows = { { 1, 0, 0, 0 }, { 1, 0, 1, 10 }, { 1, 2, 1, 60 }, { 1, 3, 2, 200 }, { 2, 0, 0, 0 } };
		for (int[] row : rows) {
			Custom custom = new Custom();
			custom.setUid(row[0]);
			// Names are built from grade, status and age, e.g. "客户0110", and need not be unique:
			// the uid 2 row shares "客户000" with the first row.
			custom.setName("客户" + row[1] + row[2] + row[3]);
			custom.setWill(row[1]);
			custom.setStatus(row[2]);
			// ctime is in seconds, so a customer 10 days old is 864000 s before now.
			custom.setCtime(System.currentTimeMillis() / 1000 - row[3] * 86400L);
			ShoufangbaoApplication.getDaoSession(RuntimeEnvironment.getApplication()).getCustomDao().insert(custom);
		}
	}

	/** Opens the launcher signed out: it asks for a sign-in, which must pass before it is back in front. */
	static ActivityController<CustomDataImageActivity> signedInLauncher() throws Exception {
		ActivityController<CustomDataImageActivity> launcher = open(CustomDataImageActivity.class, launcherIntent());
		Intent login = started(LoginRegActivity.class, launcher.get());
		assertTrue(login.getBooleanExtra("isneedquit", false));
		// Stopping and restarting around the sign-in mirrors the sign-in screen covering the
		// launcher. The check after the return makes sure nothing else, such as the unlock screen,
		// was started.
		launcher.pause().stop();
		signIn(login);
		launcher.restart().resume();
		idle();
		assertNull(nextStarted(launcher.get()));
		return launcher;
	}

	static List<Integer> counts(CustomDataImageActivity launcher) {
		List<Integer> counts = new ArrayList<Integer>();
		// Slices come in grade order, so index 0 is slice A.
		for (Object slice : ((PieGraph) launcher.findViewById(R.id.content_piegraph)).getSlices()) {
			counts.add((int) ((Slice) slice).getValue());
		}
		return counts;
	}

	static void choose(CustomDataImageActivity launcher, int groupId, int index) {
		((RadioGroup) launcher.findViewById(groupId)).getChildAt(index).performClick();
		// The click's effect is idled through before any counts are read.
		idle();
	}

	static void back(CustomDataImageActivity launcher) {
		// Both halves of the key press are sent, so the back press is complete whichever edge the
		// activity acts on.
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static void appInBackground(boolean background) {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		// Only this one process is reported, so its importance alone decides what the app sees.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
	}

	@Test
	public void guestSignsInFirstThenSeesChartAndMenu() throws Exception {
		addCustoms();
		CustomDataImageActivity launcher = signedInLauncher().get();
		assertTrue(launcher.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ContentFragment);
		assertTrue(launcher.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two) instanceof MenuFragment);
		// Going to the sign-in screen and back stayed within the app: no lock is armed.
		assertFalse(((ShoufangbaoApplication) launcher.getApplication()).lockPending);
		assertEquals(List.of(2, 0, 1, 1), counts(launcher));
		PieGraph graph = (PieGraph) launcher.findViewById(R.id.content_piegraph);
		// At density 1 the ring is centred at (150,150), radius 118, hole 76; slice A is the lower
		// half. A tap on it lists that slice's customers.
		graph.layout(0, 0, 300, 500);
		// Laying out and drawing the graph gives its slices their geometry before any tap. The tap
		// at (150,250) is 100 below the centre, between the hole's 76 and the radius of 118, so it
		// lands on the ring's lower half.
		graph.draw(new Canvas(Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888)));
		tap(graph, 150, 250, 150, 250);
		Intent list = started(CustomLimitActivity.class, launcher);
		assertEquals("意向A", list.getStringExtra("title"));
		assertEquals(2, ((List<?>) list.getSerializableExtra("customlist")).size());
		// Down on A, released outside the chart: no click. Then down in the hole, released on B: no
		// slice was touched down on, so no click either.
		tap(graph, 150, 250, 295, 5);
		// The point (295,5) is about 205 from the centre, beyond the radius of 118. The point
		// (150,50) is 100 above the centre, which puts it on the ring.
		tap(graph, 150, 150, 150, 50);
		assertNull(nextStarted(launcher));
	}

	@Test
	public void menuFiltersTheChartAndClosesAfterwards() throws Exception {
		addCustoms();
		CustomDataImageActivity launcher = signedInLauncher().get();
		launcher.findViewById(R.id.navbar_image_right).performClick();
		assertTrue(launcher.slidingMenu.isMenuShowing());

		// Status "已来看房" (code 1), then within a month, then any status.
		choose(launcher, R.id.menu_status_group, 2);
		// Only the status-1 rows remain: ages 10 (grade 0) and 60 (grade 2), hence 1, 0, 1, 0.
		assertEquals(List.of(1, 0, 1, 0), counts(launcher));
		assertTrue(launcher.slidingMenu.isMenuShowing());
		// The menu stays open right after a choice and closes once the 50 ms delay has run.
		later(50);
		assertFalse(launcher.slidingMenu.isMenuShowing());
		// The month limit drops the 60-day row and leaves only the 10-day row of grade 0.
		choose(launcher, R.id.menu_time_group, 2);
		assertEquals(List.of(1, 0, 0, 0), counts(launcher));
		// With any status and the month limit, ages 0 and 10, both of grade 0, remain; the 60- and
		// 200-day rows stay out.
		choose(launcher, R.id.menu_status_group, 0);
		assertEquals(List.of(2, 0, 0, 0), counts(launcher));

		// Back closes an open menu first, then leaves.
		launcher.toggleMenu();
		back(launcher);
		assertFalse(launcher.slidingMenu.isMenuShowing());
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
		// The app is marked as in the background before the stop, and that is what arms
		// lockPending.
		launcher.pause().stop();
		assertTrue(app.lockPending);
		// The app is away for two full minutes, but no pattern is saved, so nothing starts on
		// return.
		later(120000);
		appInBackground(false);
		launcher.restart().resume();
		assertNull(nextStarted(launcher.get()));

		savePattern(L);
		// 119999 ms is 1 ms short of two minutes and asks nothing; 120000 is the first value that
		// asks. 25 days is 2160000000 ms, more than Integer.MAX_VALUE (2147483647), so the gap
		// must survive long arithmetic.
		long[] away = { 119999, 120000, 25L * 24 * 3600 * 1000 };
		boolean[] asks = { false, true, true };
		for (int i = 0; i < away.length; i++) {
			appInBackground(true);
			launcher.pause().stop();
			// Moving the recorded stop time back by the gap has the same effect as waiting that
			// long.
			app.stopTimeMillis -= away[i];
			appInBackground(false);
			launcher.restart().resume();
			Intent unlock = nextStarted(launcher.get());
			assertEquals("away " + away[i], asks[i], unlock != null
					&& unlock.getComponent().getClassName().equals(LockPatternActivity.class.getName()));
			// The pending flag is cleared on every return, whether or not the unlock was asked
			// for.
			assertFalse(app.lockPending);
		}
		// A switch to one of the app's own screens arms nothing.
		launcher.pause().stop();
		// appInBackground(false) from the last round still holds, so the stop just above counts as
		// a switch within the app.
		assertFalse(app.lockPending);
	}
}
