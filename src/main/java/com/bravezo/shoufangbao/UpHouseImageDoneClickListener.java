/*
 * Starts the final house upload only when nothing blocks it: no upload already running, a title
 * entered, and no image item at status 1. Setting uploading before execute() stops a second tap
 * from starting another HouseImageUploadTask.
 */
package com.bravezo.shoufangbao;

import android.view.View;

import com.bravezo.shoufangbao.util.CommonUtils;

public class UpHouseImageDoneClickListener implements View.OnClickListener {

	private final UpHouseImageActivity activity;

	public UpHouseImageDoneClickListener(UpHouseImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.uploading) {
			return;
		}
		if (CommonUtils.isEmpty(activity.titleEdit.getText().toString())) {
			CommonUtils.showMessage(activity, "请输入房源标题");
			return;
		}
		for (Object o : activity.imageItems) {
			// A single item at status 1 is enough to show the wait message and stop.
			if (((HouseImageItem) o).status == 1) {
				CommonUtils.showMessage(activity, "图片还在上传，请稍候");
				return;
			}
		}
		activity.uploading = true;
		activity.uploadTask = new HouseImageUploadTask(activity);
		activity.uploadTask.execute();
	}
}
