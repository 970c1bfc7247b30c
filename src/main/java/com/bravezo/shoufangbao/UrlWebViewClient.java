/*
 * Gives DetailWebViewClient the progress bar of a UrlShowActivity.
 */
package com.bravezo.shoufangbao;

public class UrlWebViewClient extends DetailWebViewClient {

	public UrlWebViewClient(UrlShowActivity activity) {
		super(activity.progressBar);
	}
}
