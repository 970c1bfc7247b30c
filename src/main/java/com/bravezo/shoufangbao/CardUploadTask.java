package com.bravezo.shoufangbao;

/** Uploads UploadCardInfoActivity's business card image; its URL is kept under "verifyimagecard"+uid. */
public class CardUploadTask extends VerifyImageUploadTask {

	public CardUploadTask(UploadCardInfoActivity activity) {
		super(activity, "card", activity.cardPath, "verifyimagecard", activity.cardProgressLayout,
				activity.cardWrongTip);
	}
}
