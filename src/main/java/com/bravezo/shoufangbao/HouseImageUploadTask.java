/*
 * Saves the quick listing as a draft through house_save. The form is built at construction from
 * the title and intro fields, the current user's city, area and business data, and the server
 * paths of the uploaded photos. Either outcome clears the activity's uploading flag.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

public class HouseImageUploadTask extends UserApiTask {

	private final UpHouseImageActivity activity;

	public HouseImageUploadTask(UpHouseImageActivity activity) {
		super(activity, "house_save");
		this.activity = activity;
		User user = User.currentUser();
		// Every save from here sends state 0.
		form.put("state", "0");
		form.put("title", activity.titleEdit.getText().toString().trim());
		form.put("details", activity.introEdit.getText().toString());
		form.put("cityid", String.valueOf(user.cityid));
		form.put("areaid", String.valueOf(user.areaid));
		form.put("aid", String.valueOf(user.businessId));
		form.put("addr", user.businessCircle);
		StringBuilder urls = new StringBuilder();
		for (Object o : activity.imageItems) {
			HouseImageItem item = (HouseImageItem) o;
			// Only photos with status 2 are included, so photos still uploading or failed are left
			// out. Paths are joined with &, so paths a and b give a&b.
			if (item.status == 2) {
				urls.append(urls.length() > 0 ? "&" : "").append(item.remotePath);
			}
		}
		form.put("url", urls.toString());
	}

	@Override
	protected void done(Object data) {
		activity.uploading = false;
		CommonUtils.showMessage(activity, "已保存到草稿");
		activity.finish();
	}

	@Override
	protected void failed(ApiClient.ApiException e) {
		activity.uploading = false;
		super.failed(e);
	}
}
