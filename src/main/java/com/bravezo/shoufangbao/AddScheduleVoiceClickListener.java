package com.bravezo.shoufangbao;

import java.util.ArrayList;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.bravezo.shoufangbao.util.CommonUtils;

public class AddScheduleVoiceClickListener implements View.OnClickListener, RecognitionListener {

	private final AddScheduleActivity activity;
	private SpeechRecognizer recognizer;

	public AddScheduleVoiceClickListener(AddScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (recognizer == null) {
			recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
			recognizer.setRecognitionListener(this);
		}
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
		recognizer.startListening(intent);
	}

	@Override
	public void onResults(Bundle results) {
		ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		if (texts != null && texts.size() > 0) {
			activity.contentEditText.setText(texts.get(0));
			activity.parseReminderText(texts.get(0));
		}
	}

	@Override
	public void onError(int error) {
		CommonUtils.showMessage(activity, "没有听清，请再说一遍");
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
	}

	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onRmsChanged(float rmsdB) {
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}
}
