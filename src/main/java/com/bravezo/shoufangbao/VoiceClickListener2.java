package com.bravezo.shoufangbao;

import android.view.View;

public class VoiceClickListener2 implements View.OnClickListener {

	private final UpHouseImageActivity activity;
	private SpeechDictation dictation;

	public VoiceClickListener2(UpHouseImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (dictation == null) {
			dictation = new SpeechDictation(activity, activity.introEdit);
		}
		dictation.start();
	}
}
