/*
 * When run, closes CustomDataImageActivity's sliding menu so its main content is in front again.
 */
package com.bravezo.shoufangbao;

/** Posted after a filter was chosen in the menu: shows the refreshed content again. */
class ContentRefreshTask implements Runnable {

	private final CustomDataImageActivity activity;

	ContentRefreshTask(CustomDataImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.slidingMenu.showContent();
	}
}
