/*
 * Starts voice dictation into the intro text field on each click.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class IntroVoiceClickListener implements View.OnClickListener {

	private final UpHouseImageActivity activity;
	private SpeechDictation dictation;

	public IntroVoiceClickListener(UpHouseImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Created on the first click and reused afterwards, so one SpeechDictation serves this
		// listener.
		if (dictation == null) {
			dictation = new SpeechDictation(activity, activity.introEdit);
		}
		dictation.start();
	}
}
