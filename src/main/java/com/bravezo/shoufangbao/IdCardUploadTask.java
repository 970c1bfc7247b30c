/*
 * Uploads the ID-card photo by binding the shared verify-image upload to the activity's path,
 * progress view and error tip.
 */
package com.bravezo.shoufangbao;

public class IdCardUploadTask extends VerifyImageUploadTask {

	public IdCardUploadTask(UploadCardInfoActivity activity) {
		super(activity, "idcard", activity.idCardPath, "verifyimageidcard", activity.idCardProgressLayout,
				activity.idCardWrongTip);
	}
}
