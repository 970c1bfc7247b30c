/*
 * Turns speech into text for an EditText. start() first checks that a recognition service exists,
 * and only then calls listen(). listen() creates one SpeechRecognizer on first use, registers this
 * object as its listener, and requests free-form zh-CN recognition. The recognizer later calls
 * onResults, which hands the first hypothesis to heard(), and heard() appends it to the field.
 * onError only shows a retry message. Subclasses can override listen() or heard() to change the
 * request or what is done with the words.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.EditText;

import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;

/** Dictation through the platform's SpeechRecognizer: what it hears goes to heard(). */
public class SpeechDictation implements RecognitionListener {

	private final Context context;
	private final EditText text;
	/**
	 * Created by the first listen() and reused by later calls, so repeated dictation keeps one
	 * recognizer and one listener registration.
	 */
	private SpeechRecognizer recognizer;

	public SpeechDictation(Context context, EditText text) {
		this.context = context;
		this.text = text;
	}

	public void start() {
		// With no service available, a message is shown and no recognizer is ever created.
		if (!SpeechRecognizer.isRecognitionAvailable(context)) {
			CommonUtils.showMessage(context, "语音识别不可用");
			return;
		}
		listen();
	}

	protected void listen() {
		if (recognizer == null) {
			recognizer = SpeechRecognizer.createSpeechRecognizer(context);
			recognizer.setRecognitionListener(this);
		}
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
		recognizer.startListening(intent);
	}

	@Override
	public void onResults(Bundle results) {
		ArrayList<String> heard = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		// An absent or empty result list adds nothing; otherwise only the recognizer's first
		// hypothesis is used and the rest are dropped.
		if (heard != null && !heard.isEmpty()) {
			heard(heard.get(0));
		}
	}

	/** The words heard: appended to the text field. */
	protected void heard(String words) {
		text.append(words);
	}

	@Override
	public void onError(int error) {
		// Every error code gets the same ask-again message, and the code itself is neither shown
		// nor acted on.
		CommonUtils.showMessage(context, "没有听清，请再说一遍");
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
