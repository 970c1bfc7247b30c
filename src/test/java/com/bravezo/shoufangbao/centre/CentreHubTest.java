package com.bravezo.shoufangbao.centre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.bravezo.shoufangbao.CenterBackgroundActivity;
import com.bravezo.shoufangbao.HelpActivity;
import com.bravezo.shoufangbao.InstuctionsActivity;
import com.bravezo.shoufangbao.MessageCenterActivity;
import com.bravezo.shoufangbao.MoreFragmentActivity;
import com.bravezo.shoufangbao.PersonalCenterActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class CentreHubTest extends CentreTestBase {

	@Test
	public void hubShowsTheUserAndKeepsThePickedBackground() throws Exception {
		signIn("13800000001", "123456");
		ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
		PersonalCenterActivity hub = controller.get();
		assertEquals("张经纪", ((TextView) hub.findViewById(R.id.center_name)).getText().toString());

		hub.findViewById(R.id.center_row_background).performClick();
		Intent pick = shadowOf(hub).peekNextStartedActivityForResult().intent;
		assertEquals(0, pick.getIntExtra("position", -1));
		CenterBackgroundActivity screen = Robolectric.buildActivity(CenterBackgroundActivity.class, pick).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_back01).getVisibility());
		screen.findViewById(R.id.background03).performClick();
		assertTrue(screen.isFinishing());
		answer(hub, CenterBackgroundActivity.class, 1, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

		assertEquals(2, PreferenceHelper.getInstance(hub).getInt("centerbackground", 0));
		int third = RuntimeEnvironment.getApplication().getResources().getColor(R.color.centre_background03);
		assertEquals(third, ((GradientDrawable) hub.findViewById(R.id.center_background).getBackground()).getColor().getDefaultColor());

		// a recreated hub holds one centre, not two
		controller.recreate();
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.personal_center_frame)).getChildCount());
	}

	@Test
	public void hubRowsOpenTheirScreens() throws Exception {
		signIn("13800000001", "123456");
		PersonalCenterActivity hub = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		hub.findViewById(R.id.center_row_help).performClick();
		Intent help = shadowOf(hub).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(server.url() + "/help.html", help.getStringExtra("url"));
		assertEquals("help", help.getStringExtra("name"));
		hub.findViewById(R.id.center_row_more2).performClick();
		Intent more = shadowOf(hub).getNextStartedActivity();
		assertEquals(MoreFragmentActivity.class.getName(), more.getComponent().getClassName());
		assertEquals(2, more.getIntExtra("posmore", -1));
		hub.findViewById(R.id.center_row_trade).performClick();
		assertEquals(com.bravezo.shoufangbao.MyTradeActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pagesShowTheirContent() throws Exception {
		signIn("13800000001", "123456");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
				.putExtra("name", "help").putExtra("url", server.url() + "/help.html");
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, start).setup().get();
		assertEquals("使用帮助", ((TextView) help.findViewById(R.id.navbar_title)).getText().toString());
		assertEquals(server.url() + "/help.html", shadowOf((WebView) help.findViewById(R.id.help_webview)).getLastLoadedUrl());

		start = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
				.putExtra("name", "activity").putExtra("url", "http://127.0.0.1/draw?");
		help = Robolectric.buildActivity(HelpActivity.class, start).setup().get();
		assertEquals("房豆抽奖", ((TextView) help.findViewById(R.id.navbar_title)).getText().toString());
		assertEquals("http://127.0.0.1/draw?uid=1&id=7f3a9c21",
				shadowOf((WebView) help.findViewById(R.id.help_webview)).getLastLoadedUrl());

		InstuctionsActivity instructions = Robolectric.buildActivity(InstuctionsActivity.class).setup().get();
		WebView web = (WebView) instructions.findViewById(R.id.instruct_web);
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, instructions.findViewById(R.id.instruct_pb).getVisibility());
		instructions.findViewById(R.id.instruct_left).performClick();
		assertTrue(instructions.isFinishing());

		String[] titles = { "更多（一）", "更多（二）", "更多（三）", "更多（四）" };
		for (int i = 0; i < 5; i++) {
			start = new Intent(RuntimeEnvironment.getApplication(), MoreFragmentActivity.class).putExtra("posmore", i);
			ViewGroup frame = (ViewGroup) Robolectric.buildActivity(MoreFragmentActivity.class, start).setup().get()
					.findViewById(R.id.content_more_frame);
			if (i < 4) {
				assertEquals(titles[i], ((TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0)).getText().toString());
			} else {
				assertEquals(0, frame.getChildCount());
			}
		}
		assertFalse(Robolectric.buildActivity(MessageCenterActivity.class).setup().get().isFinishing());
	}
}
