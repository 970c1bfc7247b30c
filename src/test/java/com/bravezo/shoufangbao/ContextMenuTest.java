package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.easemob.chat.EMMessage;

@RunWith(RobolectricTestRunner.class)
public class ContextMenuTest {

	private static ContextMenu open(EMMessage.Type type, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContextMenu.class)
				.putExtra("type", type.ordinal()).putExtra("position", position);
		return Robolectric.buildActivity(ContextMenu.class, intent).setup().get();
	}

	private static TextView item(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = item(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Job 3: each message type has its menu, and each item returns its code and the position. */
	@Test
	public void eachItemReturnsItsCodeWithPosition() {
		Object[][] cases = {
				{ EMMessage.Type.TXT, "复制", 1 }, { EMMessage.Type.LOCATION, "删除", 2 },
				{ EMMessage.Type.IMAGE, "转发", 3 }, { EMMessage.Type.VIDEO, "打开", 4 },
				{ EMMessage.Type.IMAGE, "下载", 5 }, { EMMessage.Type.IMAGE, "存到网盘", 6 },
				{ EMMessage.Type.VOICE, "删除", 2 } };
		for (Object[] c : cases) {
			ContextMenu menu = open((EMMessage.Type) c[0], 7);
			item(menu.getWindow().getDecorView(), (String) c[1]).performClick();
			assertTrue(menu.isFinishing());
			assertEquals(c[0] + " " + c[1], c[2], shadowOf(menu).getResultCode());
			assertEquals(7, shadowOf(menu).getResultIntent().getIntExtra("position", -1));
		}
	}

	@Test
	public void touchOutsideCancelsAndUnknownTypeHasNoMenu() {
		ContextMenu menu = open(EMMessage.Type.TXT, 3);
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -20, -20, 0);
		menu.dispatchTouchEvent(down);
		assertTrue(menu.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(menu).getResultCode());

		ContextMenu file = open(EMMessage.Type.FILE, 3);
		assertEquals(0, ((ViewGroup) file.findViewById(android.R.id.content)).getChildCount());
	}
}
