package com.bravezo.shoufangbao;

public class MessageModelBackListener extends BackClickListener3 {

	public MessageModelBackListener(MessageModelActivity activity) {
		super(activity);
	}
}
