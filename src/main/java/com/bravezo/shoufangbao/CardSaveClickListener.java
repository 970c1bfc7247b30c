/*
 * Saves the card editor's fields. Taps are ignored while an earlier save is running; otherwise the
 * trimmed texts are copied into the activity's fields and a new CardSaveTask reads them.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

public class CardSaveClickListener implements View.OnClickListener {

	private final MyCardEditActivity activity;

	public CardSaveClickListener(MyCardEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only a task in the RUNNING state blocks a save; a pending or finished task is replaced.
		if (activity.cardTask != null && activity.cardTask.getStatus() == AsyncTask.Status.RUNNING) {
			Toast.makeText(activity, "正在保存，稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.qqText = activity.qqEdit.getText().toString().trim();
		activity.weixinText = activity.weixinEdit.getText().toString().trim();
		activity.areaText = activity.areaEdit.getText().toString().trim();
		activity.projectText = activity.projectEdit.getText().toString().trim();
		// The duty value is taken from companyEdit.
		activity.dutyText = activity.companyEdit.getText().toString().trim();
		activity.declarationText = activity.declarationEdit.getText().toString().trim();
		// The fields must be copied before this line, because CardSaveTask builds its form in its
		// constructor.
		activity.cardTask = new CardSaveTask(activity);
		activity.cardTask.execute();
	}
}
