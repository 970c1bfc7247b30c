package com.bravezo.shoufangbao;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;

/**
 * Voice input for the remark: the platform's SpeechRecognizer listens and the text it hears is
 * added to the remark. (No activity result is used: the screen reads every result but the layout
 * picker's as the area.)
 */
public class ReleaseVoiceClickListener implements View.OnClickListener, RecognitionListener {

	private final ReleaseRequirementActivity activity;
	private SpeechRecognizer recognizer;

	public ReleaseVoiceClickListener(ReleaseRequirementActivity activity) {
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
		CommonUtils.showMessage(activity, "请说话...");
	}

	@Override
	public void onResults(Bundle results) {
		ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		if (texts != null && !texts.isEmpty()) {
			activity.remarkEdit.append(texts.get(0));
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
