/*
 * Shows UpHouseImageActivity's voiceDeleteView only while the watched text is non-empty.
 */
package com.bravezo.shoufangbao;

public class DescriptionWatcher extends ClearButtonWatcher {

	public DescriptionWatcher(UpHouseImageActivity activity) {
		super(activity.voiceDeleteView);
	}
}
