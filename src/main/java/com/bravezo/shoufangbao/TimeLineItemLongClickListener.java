/*
 * Long-pressing a stored follow-up asks for confirmation and, on 确定, passes it to
 * activity.deleteFollow. Header, out-of-range and id-less rows return false, so the press is not
 * consumed. True is returned as soon as the dialog shows, before the user answers.
 */
package com.bravezo.shoufangbao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.CustomFollow;

public class TimeLineItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final TimeLineActivity activity;

	public TimeLineItemLongClickListener(TimeLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are subtracted here too; for example, position 1 with one header is index 0.
		int index = position - activity.listView.getHeaderViewsCount();
		if (activity.followList == null || index < 0 || index >= activity.followList.size()) {
			return false;
		}
		// Made final so the button listener can capture it. The follow deleted is the one pressed,
		// even if followList is replaced before the user confirms.
		final CustomFollow item = (CustomFollow) activity.followList.get(index);
		if (item.getId() == null) {
			return false;
		}
		new AlertDialog.Builder(activity).setTitle("删除跟进").setMessage("确定删除这条跟进记录吗？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.deleteFollow(item);
					}
				}).show();
		return true;
	}
}
