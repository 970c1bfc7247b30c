/*
 * Turns a tap in the entry screen's save sheet into an upload: the sheet is closed first, then
 * UploadTask.submit gets state 1 for position 1 and state 0 for any other position.
 */
package com.bravezo.shoufangbao;

import android.view.View;
import android.widget.AdapterView;

/** The save sheet: item 0 保存待发布 (state 0), item 1 立即发布 (state 1). */
public class ActionItemClickListener implements AdapterView.OnItemClickListener {

	private final EntryHouseSourceActivity activity;

	public ActionItemClickListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.actionSheet.dismiss();
		UploadTask.submit(activity, position == 1 ? 1 : 0);
	}
}
