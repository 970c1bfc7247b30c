package com.bravezo.shoufangbao;

public class BackButtonClickListener extends BackClickListener {

	public BackButtonClickListener(UrlShowActivity activity) {
		super(activity);
	}
}
