package com.bravezo.shoufangbao.widget.chart;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


/** Taps on the chart's ring: the slice under the finger when it goes down is the one reported. */
@RunWith(RobolectricTestRunner.class)
public class PieGraphTest {

	public static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(View view, float downX, float downY, float upX, float upY) {
		touch(view, MotionEvent.ACTION_DOWN, downX, downY);
		touch(view, MotionEvent.ACTION_UP, upX, upY);
	}

	@Test
	public void tapReportsSliceWhereItWentDownAndAStrayReleaseIsForgotten() {
		PieGraph graph = new PieGraph(RuntimeEnvironment.getApplication());
		ArrayList<Slice> slices = new ArrayList<Slice>();
		slices.add(new Slice("A", 1));
		slices.add(new Slice("B", 1));
		graph.setData(slices, "客户");
		final List<Integer> clicks = new ArrayList<Integer>();
		graph.setOnSliceClickedListener(clicks::add);
		// At density 1 the ring is centred at (150,150), radius 118, hole 76; A is the lower half.
		graph.layout(0, 0, 300, 500);
		graph.draw(new Canvas(Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888)));

		tap(graph, 150, 50, 150, 50);
		tap(graph, 150, 250, 150, 250);
		assertEquals(List.of(1, 0), clicks);

		// Down on A, released outside the chart: no click.
		tap(graph, 150, 250, 295, 5);
		// Down in the hole, released on B: no slice was touched down on, so no click either.
		tap(graph, 150, 150, 150, 50);
		assertEquals(List.of(1, 0), clicks);
	}
}
