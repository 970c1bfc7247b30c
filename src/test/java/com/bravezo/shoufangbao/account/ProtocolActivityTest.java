package com.bravezo.shoufangbao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.webkit.WebView;

import com.bravezo.shoufangbao.ProtocolActivity;
import com.bravezo.shoufangbao.R;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

	@Test
	public void showsTheShippedAgreement() throws Exception {
		ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
		String url = shadowOf((WebView) activity.findViewById(R.id.webprotocol)).getLastLoadedUrl();
		assertEquals("file:///android_asset/agreement/index.html", url);
		InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()));
		String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(page.contains("<title>用户须知</title>"));
	}
}
