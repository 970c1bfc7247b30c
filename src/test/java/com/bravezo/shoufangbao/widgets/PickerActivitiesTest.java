package com.bravezo.shoufangbao.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.bravezo.shoufangbao.LayoutPickerActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.SelectAreaActivity;
import com.bravezo.shoufangbao.TestServer;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PickerActivitiesTest {

	private StandInServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void selectAreaListsTheCitysAreasAndReturnsThePickedCircle() throws Exception {
		server = TestServer.start();
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectAreaActivity.class)
				.putExtra("cityid", 1).putExtra("ischange", true);
		SelectAreaActivity activity = Robolectric.buildActivity(SelectAreaActivity.class, start).setup().visible().get();
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.selectarea_list);
		for (int i = 0; i < 200 && list.getExpandableListAdapter() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// 北京 holds 朝阳 (望京, 国贸) and 海淀 (中关村); 上海's 浦东 is not listed
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

		list.expandGroup(1);
		shadowOf(Looper.getMainLooper()).idle();
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
		list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);

		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		Intent result = shadow.getResultIntent();
		assertEquals(1, result.getIntExtra("cityid", 0));
		assertEquals(2, result.getIntExtra("areaid", 0));
		assertEquals("海淀", result.getStringExtra("areaname"));
		assertEquals(4, result.getIntExtra("businessid", 0));
		assertEquals("中关村", result.getStringExtra("businessname"));
	}

	@Test
	public void layoutPickerOkReturnsRoomsAndHalls() {
		LayoutPickerActivity activity = Robolectric.buildActivity(LayoutPickerActivity.class).setup().get();
		((NumberPicker) activity.findViewById(R.id.layoutpicker_shi)).setValue(3);
		((NumberPicker) activity.findViewById(R.id.layoutpicker_ting)).setValue(2);
		activity.findViewById(R.id.layoutpicker_ok).performClick();

		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("3室", shadow.getResultIntent().getStringExtra("shi"));
		assertEquals("2厅", shadow.getResultIntent().getStringExtra("ting"));
	}
}
