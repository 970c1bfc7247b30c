/*
 * Saves a demand to the server, either as a draft (status 0) or as published, off the UI thread.
 * submit checks the preconditions first. On success the screen closes with RESULT_OK.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.os.AsyncTask;

import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.Map;

public class DemandSaveTask extends AsyncTask<Void, Void, String> {

	private final ReleaseRequirementActivity activity;
	private final int status;

	static void submit(ReleaseRequirementActivity activity, int status) {
		// A true result from the verification check stops the save before anything is sent.
		if (activity.checkUserVerified()) {
			return;
		}
		// Only the title is required. Every other field may be empty.
		if (CommonUtils.isEmpty(activity.nameEdit.getText().toString())) {
			CommonUtils.showMessage(activity, "请输入需求标题");
			return;
		}
		new DemandSaveTask(activity, status).execute();
	}

	public DemandSaveTask(ReleaseRequirementActivity activity, int status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	protected String doInBackground(Void... params) {
		Map<String, String> form = CustomerForm.create();
		// nid is sent only when editing an existing demand, so a new demand's request carries no
		// id.
		if (activity.isEdit) {
			form.put("nid", String.valueOf(activity.demandNid));
		}
		// Only the title is trimmed. The other text fields are sent exactly as typed.
		form.put("title", activity.nameEdit.getText().toString().trim());
		form.put("addr", activity.areaEdit.getText().toString());
		form.put("size", activity.sizeEdit.getText().toString());
		form.put("layout", activity.houseTypeEdit.getText().toString());
		form.put("price", activity.priceEdit.getText().toString());
		form.put("remark", activity.remarkEdit.getText().toString());
		form.put("htype", String.valueOf(activity.houseType));
		form.put("btype", String.valueOf(activity.businessType));
		form.put("ttype", String.valueOf(activity.transactionType));
		form.put("cityid", String.valueOf(activity.cityId));
		form.put("areaid", String.valueOf(activity.areaId));
		form.put("district", String.valueOf(activity.businessId));
		form.put("status", String.valueOf(status));
		try {
			ApiClient.post("demandsave", form);
			return null;
		} catch (ApiClient.ApiException e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String failure) {
		if (failure != null) {
			CommonUtils.showMessage(activity, failure);
			return;
		}
		// The new status is recorded on the activity only after the server accepts it.
		activity.status = status;
		// Status 0 shows the saved-for-later message. Any other status shows the published
		// message.
		CommonUtils.showMessage(activity, status == 0 ? "已保存，待发布" : "发布成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
