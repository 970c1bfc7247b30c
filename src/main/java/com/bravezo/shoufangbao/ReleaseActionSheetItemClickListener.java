/*
 * Closes the release action sheet and hands the requirement to DemandSaveTask, with mode 0 for the
 * first row and 1 for any other row.
 */
package com.bravezo.shoufangbao;

import android.view.View;
import android.widget.AdapterView;

/** The action sheet's 保存待发布 (0) stores a draft, 立即发布 (1) publishes. */
public class ReleaseActionSheetItemClickListener implements AdapterView.OnItemClickListener {

	private final ReleaseRequirementActivity activity;

	public ReleaseActionSheetItemClickListener(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.actionSheet.dismiss();
		DemandSaveTask.submit(activity, position == 0 ? 0 : 1);
	}
}
