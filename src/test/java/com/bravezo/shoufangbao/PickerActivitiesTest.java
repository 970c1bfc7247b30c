/*
 * Tests two pickers that answer their caller through setResult. SelectAreaActivity loads one
 * city's areas in the background, each with its business circles as children, and returns the ids
 * and names of the circle picked. LayoutPickerActivity returns the room and hall counts from its
 * two number wheels as text.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerActivitiesTest extends StartScreens {

	@Test
	public void selectAreaListsTheCitysAreasAndReturnsThePickedCircle() throws Exception {
		// ischange is passed as true, and the answer is read from the activity's result rather
		// than from a started screen.
		SelectAreaActivity activity = open(SelectAreaActivity.class,
				new Intent().putExtra("cityid", 1).putExtra("ischange", true)).get();
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.selectarea_list);
		// The list's adapter is set only once loading ends, so this polls up to 200 times 20 ms,
		// idling the looper each time.
		for (int i = 0; i < 200 && list.getExpandableListAdapter() == null; i++) {
			idle();
			Thread.sleep(20);
		}
		// 北京 holds 朝阳 (望京, 国贸) and 海淀 (中关村); 上海's 浦东 is not listed
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

		// The group must be expanded before its child has a flat list position.
		list.expandGroup(1);
		idle();
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
		// The flat position minus the first visible position gives the child's index among the
		// list's laid-out views.
		list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);

		// One click on a circle is enough to set the result, with no confirm step.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(1, result.getIntExtra("cityid", 0));
		assertEquals(2, result.getIntExtra("areaid", 0));
		assertEquals("海淀", result.getStringExtra("areaname"));
		assertEquals(4, result.getIntExtra("businessid", 0));
		assertEquals("中关村", result.getStringExtra("businessname"));
	}

	@Test
	public void layoutPickerOkReturnsRoomsAndHalls() {
		LayoutPickerActivity activity = open(LayoutPickerActivity.class, new Intent()).get();
		((NumberPicker) activity.findViewById(R.id.layoutpicker_shi)).setValue(3);
		((NumberPicker) activity.findViewById(R.id.layoutpicker_ting)).setValue(2);
		activity.findViewById(R.id.layoutpicker_ok).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		// The wheel values 3 and 2 come back with suffixes, as "3室" and "2厅".
		assertEquals("3室", result.getStringExtra("shi"));
		assertEquals("2厅", result.getStringExtra("ting"));
	}
}
