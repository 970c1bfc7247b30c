/*
 * ListView with a hidden header at the top. addTopHeader installs it, and openTopHeader,
 * closeTopHeader or a vertical swipe toggle it. setTopHeaderOpen is the one place that changes the
 * open flag and the header's visibility and notifies the listener.
 */
package com.bravezo.shoufangbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A list with a top header that starts closed: it opens when asked, or when the list is pulled
 * down at its top, and closes when pushed up again. Each change goes to the state listener.
 */
public class SliderListView extends ListView {

	public interface OnStateChangedListener {
		void onStateChanged(boolean open);
	}

	private View topHeader;
	private boolean open;
	private float downY;
	private OnStateChangedListener stateListener;

	public SliderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addTopHeader(View header) {
		FrameLayout holder = new FrameLayout(getContext());
		// The header sits inside a holder and only the header is hidden, so the holder shrinks to
		// no height while staying in the list; passing false keeps the holder from being
		// selectable.
		holder.addView(header);
		header.setVisibility(View.GONE);
		topHeader = header;
		addHeaderView(holder, null, false);
	}

	public void setOnStateChangedListener(OnStateChangedListener listener) {
		stateListener = listener;
	}

	public boolean isTopHeaderOpen() {
		return open;
	}

	public void openTopHeader() {
		setTopHeaderOpen(true);
	}

	public void closeTopHeader() {
		setTopHeaderOpen(false);
	}

	private void setTopHeaderOpen(boolean state) {
		// Without a header, or without a change of state, nothing happens and the listener is not
		// called.
		if (topHeader == null || open == state) {
			return;
		}
		open = state;
		topHeader.setVisibility(state ? View.VISIBLE : View.GONE);
		if (state) {
			setSelection(0);
		}
		if (stateListener != null) {
			stateListener.onStateChanged(state);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float distance = event.getY() - downY;
			// 80 dp in pixels; at density 2 a swipe must travel more than 160 pixels.
			float slide = 80 * getResources().getDisplayMetrics().density;
			// Opening needs the first row in view, so a pull down in the middle of the list only
			// scrolls.
			if (distance > slide && getFirstVisiblePosition() == 0) {
				openTopHeader();
			} else if (distance < -slide && open) {
				closeTopHeader();
			}
		}
		return super.onTouchEvent(event);
	}
}
