/*
 * Stand-in for AutoScrollViewPager (me.angeldevil.autoscrollviewpager), which no package registry
 * serves: a support ViewPager that turns to the next page (wrapping to the first) every few
 * seconds while started, scrolls more slowly by a factor, and reports a tap on a page. Only the
 * members the app calls.
 */
package me.angeldevil.autoscrollviewpager;

import java.lang.reflect.Field;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class AutoScrollViewPager extends ViewPager {

	public interface OnPageClickListener {
		void onPageClick(AutoScrollViewPager pager, int position);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
			}
			handler.postDelayed(this, interval);
		}
	};
	private int interval;
	private double scrollFactor = 1;
	private OnPageClickListener pageClickListener;
	private float downX, downY;

	public AutoScrollViewPager(Context context) {
		this(context, null);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new Scroller(context, new DecelerateInterpolator()) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
				}
			});
		} catch (Exception e) {
			// the pager keeps its own speed
		}
	}

	/** Scroll animations take this many times as long. */
	public void setScrollFactgor(double factor) {
		scrollFactor = factor;
	}

	/** Starts turning the pages every interval milliseconds. */
	public void startAutoScroll(int interval) {
		this.interval = interval;
		handler.removeCallbacks(turn);
		handler.postDelayed(turn, interval);
	}

	/** Stops turning the pages. */
	public void stopAutoScroll() {
		handler.removeCallbacks(turn);
	}

	public void setOnPageClickListener(OnPageClickListener listener) {
		pageClickListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && pageClickListener != null
				&& Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
			pageClickListener.onPageClick(this, getCurrentItem());
		}
		return super.dispatchTouchEvent(event);
	}
}
