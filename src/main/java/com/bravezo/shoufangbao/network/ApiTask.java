/*
 * Subclasses supply the action's form fields and two result handlers. doInBackground posts off the
 * main thread and keeps any ApiException in failure, and onPostExecute picks the handler by it.
 */
package com.bravezo.shoufangbao.network;

import java.util.LinkedHashMap;
import java.util.Map;

import android.os.AsyncTask;

/**
 * The tasks' common way to the server: one request through ApiClient in the background, then
 * onSuccess with the answer's data or onFailure with the refusal, on the main thread.
 */
public abstract class ApiTask extends AsyncTask<String, Void, Object> {

	private final String action;
	private ApiClient.ApiException failure;

	protected ApiTask(String action) {
		this.action = action;
	}

	protected abstract Map<String, String> form(String... params);

	protected abstract void onSuccess(Object data);

	protected abstract void onFailure(ApiClient.ApiException e);

	@Override
	protected Object doInBackground(String... params) {
		try {
			return ApiClient.post(action, form(params));
		} catch (ApiClient.ApiException e) {
			failure = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object data) {
		// Chosen by failure, not by data, so a successful answer without data still reaches
		// onSuccess with null.
		if (failure == null) {
			onSuccess(data);
		} else {
			onFailure(failure);
		}
	}

	/** Form fields from alternating names and values. */
	public static Map<String, String> fields(String... namesAndValues) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		// Reads pairs: an odd trailing name is dropped, and a repeated name keeps its first
		// position but takes the later value.
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			fields.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return fields;
	}
}
