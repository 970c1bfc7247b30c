/*
 * A VerifyImageUploadTask set up for the card image: it gets "card", the activity's cardPath,
 * "verifyimagecard" and the card's progress and error views.
 */
package com.bravezo.shoufangbao;

public class CardUploadTask extends VerifyImageUploadTask {

	public CardUploadTask(UploadCardInfoActivity activity) {
		super(activity, "card", activity.cardPath, "verifyimagecard", activity.cardProgressLayout,
				activity.cardWrongTip);
	}
}
