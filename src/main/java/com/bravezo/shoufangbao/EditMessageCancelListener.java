package com.bravezo.shoufangbao;

/**
 * Behaves exactly like AddMessageCancelListener, built with the same MessageModelActivity.
 */
public class EditMessageCancelListener extends AddMessageCancelListener {

	public EditMessageCancelListener(MessageModelActivity activity) {
		super(activity);
	}
}
