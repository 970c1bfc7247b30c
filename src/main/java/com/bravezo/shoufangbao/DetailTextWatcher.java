/*
 * Shows EntryHouseSourceActivity's voiceDeleteButton only while the watched text is non-empty.
 */
package com.bravezo.shoufangbao;

public class DetailTextWatcher extends ClearButtonWatcher {

	public DetailTextWatcher(EntryHouseSourceActivity activity) {
		super(activity.voiceDeleteButton);
	}
}
