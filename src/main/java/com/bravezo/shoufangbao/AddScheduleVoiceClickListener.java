/*
 * Fills the schedule content from speech: a tap starts SpeechDictation listening, and heard() puts
 * the words in the content field and passes them to parseReminderText.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class AddScheduleVoiceClickListener extends SpeechDictation implements View.OnClickListener {

	private final AddScheduleActivity activity;

	public AddScheduleVoiceClickListener(AddScheduleActivity activity) {
		super(activity, null);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		listen();
	}

	@Override
	protected void heard(String words) {
		activity.contentEditText.setText(words);
		activity.parseReminderText(words);
	}
}
