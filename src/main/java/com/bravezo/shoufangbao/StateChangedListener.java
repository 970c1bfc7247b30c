package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.widget.SliderListView;

/**
 * With the customer's card open the customer is editable: the right icon becomes the edit icon
 * (it opens AddCustomActivity); closed, it is the add icon again (a new follow-up).
 */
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
