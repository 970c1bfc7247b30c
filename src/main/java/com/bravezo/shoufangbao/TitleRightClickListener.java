/*
 * Toggles the house's collect flag through the house_collect API. Only after the server accepts
 * does it update the house and swap the title icon.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class TitleRightClickListener implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public TitleRightClickListener(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any value other than 0 counts as collected; for example, 1 or 2 both send 0.
		final int collect = activity.house.getCollect() == 0 ? 1 : 0;
		UserApiTask task = new UserApiTask(activity, "house_collect") {
			@Override
			protected void done(Object data) {
				activity.house.setCollect(collect);
				activity.titleRightImage.setImageResource(collect == 0 ? R.drawable.icon_collectcancel : R.drawable.icon_collect);
			}
		};
		// The form is filled after the task is built and before execute(), so the request carries
		// the house id and the new flag.
		task.form.put("hid", String.valueOf(activity.house.getId()));
		task.form.put("collect", String.valueOf(collect));
		task.execute();
	}
}
