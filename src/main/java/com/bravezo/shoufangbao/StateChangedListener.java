/*
 * Keeps the timeline screen in step with its slider. Opening it makes the screen editable and
 * shows the edit icon and 收起资料. Closing it restores the add icon and 客户资料.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.widget.SliderListView;

public class StateChangedListener implements SliderListView.OnStateChangedListener {

	private final TimeLineActivity activity;

	public StateChangedListener(TimeLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(boolean open) {
		activity.editable = open;
		activity.rightImageView.setImageResource(open ? R.drawable.icon_edit : R.drawable.icon_add);
		activity.hintButton.setText(open ? "收起资料" : "客户资料");
	}
}
