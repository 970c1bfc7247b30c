/*
 * An AsyncTask whose background step returns null at once, so it has no result and no follow-up
 * work.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;

/** The form cancels it when it closes; nothing starts it, so it does nothing. */
public class ImageTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}
}
