/*
 * Builds and sends the "house_save" form for the house-entry screen. submit() checks the screen's
 * inputs, then creates the task, stores it in activity.uploadTask and runs it. The constructor
 * copies every field of the activity into the form that UserApiTask posts. A progress dialog is
 * shown before the request and dismissed on either outcome; on success the screen returns
 * RESULT_OK and closes.
 */
package com.bravezo.shoufangbao;

import android.app.ProgressDialog;

import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

public class UploadTask extends UserApiTask {

	private final EntryHouseSourceActivity activity;

	public UploadTask(EntryHouseSourceActivity activity, int state) {
		super(activity, "house_save");
		this.activity = activity;
		// Only an edited house that already has an id sends "id", so a new house goes up without
		// one.
		if (activity.editMode && activity.entryHouse.getId() != null) {
			form.put("id", String.valueOf(activity.entryHouse.getId()));
		}
		form.put("state", String.valueOf(state));
		form.put("title", activity.titleEdit.getText().toString().trim());
		form.put("btype", String.valueOf(activity.selectedState));
		form.put("ttype", String.valueOf(activity.transactionType));
		form.put("htype", String.valueOf(activity.houseType));
		form.put("price", activity.priceEdit.getText().toString().trim());
		form.put("size", activity.sizeEdit.getText().toString().trim());
		form.put("layout", activity.layoutEdit.getText().toString());
		form.put("commission", activity.commissionEdit.getText().toString());
		form.put("details", activity.detailsEdit.getText().toString());
		form.put("address", activity.addressEdit.getText().toString());
		form.put("remark", activity.remarkEdit.getText().toString());
		form.put("addr", activity.areaEdit.getText().toString());
		form.put("cityid", String.valueOf(activity.cityId));
		form.put("areaid", String.valueOf(activity.areaId));
		form.put("aid", String.valueOf(activity.businessId));
		// Photo URLs are joined with "&", and photos without a URL are skipped: for URLs a, empty
		// and b the field is "a&b".
		StringBuilder urls = new StringBuilder();
		for (Object o : activity.photoItems) {
			PhotoItem item = (PhotoItem) o;
			if (item.url != null && item.url.length() > 0) {
				urls.append(urls.length() > 0 ? "&" : "").append(item.url);
			}
		}
		form.put("url", urls.toString());
	}

	static void submit(EntryHouseSourceActivity activity, int state) {
		// When checkPublishPermission() returns true, nothing is checked or sent.
		if (activity.checkPublishPermission()) {
			return;
		}
		if (CommonUtils.isEmpty(activity.titleEdit.getText().toString())) {
			CommonUtils.showMessage(activity, "请输入房源标题");
			return;
		}
		if (CommonUtils.isEmpty(activity.priceEdit.getText().toString())) {
			CommonUtils.showMessage(activity, "请输入价格");
			return;
		}
		// A photo of type 1 that has no URL yet blocks the submit until its upload has finished.
		for (Object o : activity.photoItems) {
			PhotoItem item = (PhotoItem) o;
			if (item.type == 1 && (item.url == null || item.url.length() == 0)) {
				CommonUtils.showMessage(activity, "图片还在上传，请稍候");
				return;
			}
		}
		// Kept on the activity so the running task can be reached from there.
		activity.uploadTask = new UploadTask(activity, state);
		activity.uploadTask.execute();
	}

	@Override
	protected void onPreExecute() {
		activity.dialog = ProgressDialog.show(activity, null, "正在提交…");
	}

	@Override
	protected void done(Object data) {
		activity.dialog.dismiss();
		activity.setResult(EntryHouseSourceActivity.RESULT_OK);
		activity.finish();
	}

	@Override
	protected void failed(ApiClient.ApiException e) {
		activity.dialog.dismiss();
		super.failed(e);
	}
}
