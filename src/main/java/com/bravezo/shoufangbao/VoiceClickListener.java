/*
 * Starts speech dictation into the details field. The SpeechDictation is made on the first click
 * and reused for every later click.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class VoiceClickListener implements View.OnClickListener {

	private final EntryHouseSourceActivity activity;
	private SpeechDictation dictation;

	public VoiceClickListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (dictation == null) {
			dictation = new SpeechDictation(activity, activity.detailsEdit);
		}
		dictation.start();
	}
}
