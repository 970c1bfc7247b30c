package com.bravezo.shoufangbao;

/** Uploads UploadCardInfoActivity's ID card image; its URL is kept under "verifyimageidcard"+uid. */
public class IdCardUploadTask extends VerifyImageUploadTask {

	public IdCardUploadTask(UploadCardInfoActivity activity) {
		super(activity, "idcard", activity.idCardPath, "verifyimageidcard", activity.idCardProgressLayout,
				activity.idCardWrongTip);
	}
}
