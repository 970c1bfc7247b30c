package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;

/** Customers matching a listing (job 6) and the match's bands. */
@RunWith(RobolectricTestRunner.class)
public class HouseMatchTest extends HouseTestBase {

	@Before
	public void filtersOn() {
		HouseMacthActivity.sizeType = "1";
		HouseMacthActivity.layoutType = "1";
		HouseMacthActivity.priceType = "1";
	}

	static Custom custom(int uid, String name, int size, int layout, int price) {
		Custom c = new Custom();
		c.setUid(uid);
		c.setName(name);
		c.setSize(size);
		c.setLayout(layout);
		c.setPrice(price);
		return c;
	}

	static DailyNewAdd house(int ttype, int price, int size, String layout) {
		DailyNewAdd d = new DailyNewAdd();
		d.setTtype(ttype);
		d.setPrice(price);
		d.setSize(size);
		d.setLayout(layout);
		return d;
	}

	@Test
	public void chipsWidenTheMatchAndTheBarGoesAfterTheLast() throws Exception {
		TestServer.signIn("13800000001", "123456");
		for (Custom c : new Custom[] { custom(1, "甲", 2, 3, 3), custom(1, "乙", 0, 0, 0), custom(1, "丙", 1, 0, 0),
				custom(1, "丁", 0, 5, 0), custom(1, "戊", 0, 0, 1), custom(2, "别人的", 0, 0, 0) }) {
			ShoufangbaoApplication.getDaoSession(RuntimeEnvironment.getApplication()).getCustomDao().insert(c);
		}
		Intent start = new Intent(RuntimeEnvironment.getApplication(), HouseMacthActivity.class)
				.putExtra("dna", HouseBrowseTest.listing(107)); // 110㎡, 3室1厅, 350万
		final HouseMacthActivity activity = Robolectric.buildActivity(HouseMacthActivity.class, start).setup().visible().get();
		waitFor(() -> activity.adapter != null);
		assertEquals(2, activity.adapter.getCount());
		assertEquals(View.GONE, activity.hintText.getVisibility());
		activity.adapter.getView(0, null, activity.listView).performClick();
		Intent timeline = shadowOf(activity).getNextStartedActivity();
		assertEquals(TimeLineActivity.class.getName(), timeline.getComponent().getClassName());
		assertEquals(activity.adapter.getItem(0), timeline.getSerializableExtra("customdata"));

		activity.sizeLayout.performClick();
		waitFor(() -> activity.adapter.getCount() == 3);
		assertEquals(View.GONE, activity.sizeLayout.getVisibility());
		View bar = activity.findViewById(R.id.filterlayout_hm);
		assertEquals(View.VISIBLE, bar.getVisibility());
		activity.layoutLayout.performClick();
		waitFor(() -> activity.adapter.getCount() == 4);
		activity.priceLayout.performClick();
		waitFor(() -> activity.adapter.getCount() == 5);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void aListingNoCustomerWantsShowsTheHint() throws Exception {
		TestServer.signIn("13800000001", "123456");
		ShoufangbaoApplication.getDaoSession(RuntimeEnvironment.getApplication()).getCustomDao().insert(custom(1, "甲", 1, 1, 1));
		Intent start = new Intent(RuntimeEnvironment.getApplication(), HouseMacthActivity.class)
				.putExtra("dna", HouseBrowseTest.listing(104));
		final HouseMacthActivity activity = Robolectric.buildActivity(HouseMacthActivity.class, start).setup().get();
		waitFor(() -> activity.adapter != null);
		assertEquals(0, activity.adapter.getCount());
		assertEquals(View.VISIBLE, activity.hintText.getVisibility());
	}

	@Test
	public void bandsHoldTheirLowerEndAnyHoldsAllFiveRoomsAndUpRentIgnoresPrice() {
		DailyNewAdd sale = house(1, 200, 100, "6室2厅");
		assertTrue(HouseMatchLoadTask.matches(custom(1, "", 2, 5, 3), sale, true, true, true));
		assertFalse(HouseMatchLoadTask.matches(custom(1, "", 1, 0, 0), sale, true, true, true));
		assertFalse(HouseMatchLoadTask.matches(custom(1, "", 0, 4, 0), sale, true, true, true));
		assertFalse(HouseMatchLoadTask.matches(custom(1, "", 0, 0, 2), sale, true, true, true));
		assertTrue(HouseMatchLoadTask.matches(custom(1, "", 0, 0, 2), sale, true, true, false));
		assertTrue(HouseMatchLoadTask.matches(custom(1, "", 0, 0, 0), sale, true, true, true));

		DailyNewAdd rent = house(2, 6500, 85, "2室1厅");
		assertTrue(HouseMatchLoadTask.matches(custom(1, "", 1, 2, 1), rent, true, true, true));
		assertFalse(HouseMatchLoadTask.matches(custom(1, "", 0, 5, 0), rent, true, true, true));
	}
}
