package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.bravezo.shoufangbao.greendao.data.Active;
import com.bravezo.shoufangbao.greendao.data.Base;
import com.bravezo.shoufangbao.greendao.data.Building;
import com.bravezo.shoufangbao.greendao.data.Layout;
import com.bravezo.shoufangbao.greendao.data.Msg;
import com.bravezo.shoufangbao.greendao.data.Pic;

/** A building's screen and the screens its rows open (job 7). */
@RunWith(RobolectricTestRunner.class)
public class HouseBuildingTest {

	static Building building() {
		Building b = new Building();
		b.base = new Base();
		b.base.name = "望京新城";
		b.base.stype = "0";
		b.base.status = "0";
		b.base.price = "58000元/平";
		b.base.sdate = "1400000000";
		b.base.developer = "望京置业";
		b.base.address = "望京北路1号";
		b.actives = new ArrayList();
		Active a = new Active();
		a.title = "开盘优惠";
		b.actives.add(a);
		b.layouts = new ArrayList();
		for (int i = 1; i <= 4; i++) {
			Layout l = new Layout();
			l.layout = i + "室2厅";
			l.size = String.valueOf(60 + 30 * i);
			l.pic = "layout" + i + ".jpg";
			b.layouts.add(l);
		}
		b.messages = new ArrayList();
		Msg m = new Msg();
		m.title = "交通";
		m.intro = "地铁14号线";
		b.messages.add(m);
		b.pics = new ArrayList();
		for (int i = 0; i < 3; i++) {
			Pic p = new Pic();
			p.url = "pic" + i + ".jpg";
			b.pics.add(p);
		}
		b.tels = new ArrayList();
		b.tels.add("010-12345678");
		return b;
	}

	private static Intent click(HouseDetailActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.houseList);
		list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowsDialOpenFloorPlansAndTheHeadOpensThePhotos() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("building", building());
		HouseDetailActivity activity = Robolectric.buildActivity(HouseDetailActivity.class, start).setup().visible().get();
		assertEquals("1/3", ((TextView) activity.findViewById(R.id.housedetail_textpager)).getText().toString());
		assertEquals("在售", ((TextView) activity.findViewById(R.id.housedetail_state)).getText().toString());

		// rows: 1, label, tel, label, active, label, message, label, layout, layout, more
		Intent dial = click(activity, 2);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-12345678", dial.getDataString());
		Intent act = click(activity, 4);
		assertEquals(FenXiaoActACtivity.class.getName(), act.getComponent().getClassName());
		assertEquals("开盘优惠", ((Active) act.getSerializableExtra("act")).title);
		Intent plan = click(activity, 9);
		assertEquals(HouseTypeImagePagerActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("2室2厅", ((Layout) plan.getSerializableExtra("layout")).layout);
		Intent more = click(activity, 10);
		assertEquals(MoreHouseModelActivity.class.getName(), more.getComponent().getClassName());

		MoreHouseModelActivity models = Robolectric.buildActivity(MoreHouseModelActivity.class, more).setup().visible().get();
		ListView modelList = (ListView) models.findViewById(R.id.moreList);
		assertEquals(4, modelList.getCount());
		modelList.performItemClick(modelList.getChildAt(3), 3, 3);
		Intent fourth = shadowOf(models).getNextStartedActivity();
		HouseTypeImagePagerActivity type = Robolectric.buildActivity(HouseTypeImagePagerActivity.class, fourth).setup().get();
		assertEquals("1/1", type.counterText.getText().toString());
		assertEquals("4室2厅 180", type.roomTypeText.getText().toString());

		activity.findViewById(R.id.housedetail_head).performClick();
		Intent photos = shadowOf(activity).getNextStartedActivity();
		ActivityController<HouseImagePagerActivity> pager = Robolectric.buildActivity(HouseImagePagerActivity.class, photos).setup();
		((ViewPager) pager.get().findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/3", pager.get().titleText.getText().toString());
		pager.recreate();
		assertEquals("3/3", pager.get().titleText.getText().toString());

		activity.findViewById(R.id.iv_houseparameters).performClick();
		HouseParametersActivity params = Robolectric.buildActivity(HouseParametersActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("望京置业", ((TextView) params.findViewById(R.id.parameters_kaifa)).getText().toString());
	}
}
