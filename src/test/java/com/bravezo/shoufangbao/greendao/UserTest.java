/*
 * Runs under Robolectric to check that a saved User outlives its in-memory copy. saveUser is
 * called, then restart() clears the static instance by reflection, so currentUser must rebuild
 * every field from what was stored; after logout the same rebuild yields a guest. The second test
 * reads the User.USER_INFO preferences file directly to show that PreferenceHelper's puts land
 * there without an explicit commit.
 */
package com.bravezo.shoufangbao.greendao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bravezo.shoufangbao.ShoufangbaoApplication;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

	/** Drops the in-memory user, as a restart of the process does. */
	static void restart() throws Exception {
		// getDeclaredField throws NoSuchFieldException if User no longer has a field named
		// instance, which fails the test that calls restart.
		java.lang.reflect.Field instance = User.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void savedUserSurvivesRestartAndLogoutGivesGuest() throws Exception {
		User user = new User();
		user.uid = 42;
		user.usertype = User.TYPE_NORMALUSER;
		user.mobile = "13800000000";
		user.realname = "王经纪";
		user.cityid = 3;
		User.saveUser(user);
		restart();

		User loaded = User.currentUser();
		assertEquals(42, loaded.uid);
		assertEquals(User.TYPE_NORMALUSER, loaded.usertype);
		assertEquals("13800000000", loaded.mobile);
		assertEquals("王经纪", loaded.realname);
		assertEquals(3, loaded.cityid);

		User.logout();
		restart();
		// With nothing saved after logout, currentUser still returns an object, a guest with uid
		// -1, since reading .uid here does not throw.
		assertEquals(-1, User.currentUser().uid);
	}

	@Test
	public void putsReachStorageWithoutCommit() {
		PreferenceHelper.getInstance(ShoufangbaoApplication.getContext()).putBoolean("upload_wifi_tip", true);
		PreferenceHelper.getInstance(ShoufangbaoApplication.getContext()).putInt("n", 7);
		// A fresh read of the stored file, not the helper that wrote it.
		android.content.SharedPreferences stored = ShoufangbaoApplication.getContext()
				.getSharedPreferences(User.USER_INFO, 0);
		assertEquals(true, stored.getBoolean("upload_wifi_tip", false));
		assertEquals(7, stored.getInt("n", 0));
	}
}
