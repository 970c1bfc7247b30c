package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Trade;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TradeListTest {

	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	static ListView list(Fragment fragment) {
		return (ListView) fragment.getView().findViewById(R.id.tradelist_list);
	}

	static MyDetailHouseTradeActivity detail(int sid, int ptype) throws Exception {
		Intent intent = new Intent(ShoufangbaoApplication.getContext(), MyDetailHouseTradeActivity.class);
		intent.putExtra("sid", sid).putExtra("ptype", ptype);
		final MyDetailHouseTradeActivity activity = Robolectric.buildActivity(MyDetailHouseTradeActivity.class, intent).setup().get();
		waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
		return activity;
	}

	@Test
	public void myTradesSplitIntoTabsAndAreStored() throws Exception {
		final MyTradeActivity activity = Robolectric.buildActivity(MyTradeActivity.class).setup().get();
		waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
		// uid 1 is a party to eight trades: 6 (stage 5, pstatus 2) and 7 (stage 6) are finished.
		assertEquals(8, ShoufangbaoApplication.getDaoSession(activity).getTradeDao().loadAll().size());
		assertEquals(6, list(activity.firstFragment).getAdapter().getCount());

		activity.rightTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(activity.secondFragment, activity.currentFragment);
		assertTrue(activity.firstFragment.isHidden());
		ListView history = list(activity.secondFragment);
		assertEquals(2, history.getAdapter().getCount());
		assertEquals(activity.getResources().getColor(R.color.commission_tabbgselected),
				((ColorDrawable) activity.rightTab.getBackground()).getColor());
		assertEquals(activity.getResources().getColor(R.color.commission_tabbgnormal),
				((ColorDrawable) activity.leftTab.getBackground()).getColor());

		Trade first = (Trade) history.getAdapter().getItem(0);
		history.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyDetailHouseTradeActivity.class.getName(), started.getComponent().getClassName());
		assertEquals((int) first.getSid(), started.getIntExtra("sid", 0));
		assertEquals((int) first.getPtype(), started.getIntExtra("ptype", 0));
	}

	@Test
	public void aTabTappedMidLoadSwitchesWithoutCrash() throws Exception {
		final MyTradeActivity activity;
		// The stand-in answers under its own lock: holding it keeps the load from finishing.
		synchronized (server) {
			activity = Robolectric.buildActivity(MyTradeActivity.class).setup().get();
			assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
			activity.rightTab.performClick();
			activity.leftTab.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertSame(activity.firstFragment, activity.currentFragment);
		}
		waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
		assertEquals(6, list(activity.firstFragment).getAdapter().getCount());
	}

	@Test
	public void detailListsTheSourcesTradesAndARowOpensOne() throws Exception {
		MyDetailHouseTradeActivity activity = detail(101, Trade.HOUSE);
		assertEquals(2, activity.adapter.getCount());
		assertEquals(4L, (long) ((Trade) activity.trades.get(0)).getId());
		TextView stage = (TextView) activity.adapter.getView(0, null, activity.listView).findViewById(R.id.trade_item_stage);
		assertEquals("成交", stage.getText().toString());

		activity.listView.performItemClick(null, activity.listView.getHeaderViewsCount(), 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CheckHouseTradeActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(4L, (long) ((Trade) started.getSerializableExtra("trade")).getId());

		// A pull loads the list again from what the stand-in holds now.
		Map<String, Object> row = new LinkedHashMap<String, Object>(server.first("trades", "id", 1));
		server.insert("trades", row);
		new TradeRefreshListener(activity).onRefresh(activity.refreshList);
		waitFor(() -> activity.adapter.getCount() == 3);
	}

	@Test
	public void aPostedTradeReplacesItsOwnRowAmongRowsOfOneSid() throws Exception {
		MyDetailHouseTradeActivity activity = detail(101, 0);
		final boolean[] changed = { false };
		activity.adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		Trade moved = TradeLoadTask.readTrade(new org.json.JSONObject(StandInServer.json(server.first("trades", "id", 1))));
		moved.setStatus(Trade.PROCESS_CONFIRMED);
		com.bravezo.shoufangbao.event.EventBusHelper.getDefault().post(moved);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4L, (long) ((Trade) activity.trades.get(0)).getId());
		assertEquals(Trade.PROCESS_DEAL, (int) ((Trade) activity.trades.get(0)).getStatus());
		assertEquals(Trade.PROCESS_CONFIRMED, (int) ((Trade) activity.trades.get(1)).getStatus());
		assertTrue(changed[0]);
	}
}
