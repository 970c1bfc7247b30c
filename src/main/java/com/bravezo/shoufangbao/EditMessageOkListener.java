/*
 * Saves the edited text of a stored message model and refreshes the activity's message list. Empty
 * or whitespace-only input is rejected with a message and the model is left unchanged.
 */
package com.bravezo.shoufangbao;

import android.content.DialogInterface;
import android.widget.EditText;

import com.bravezo.shoufangbao.greendao.data.MessageModel;
import com.bravezo.shoufangbao.util.CommonUtils;

public class EditMessageOkListener implements DialogInterface.OnClickListener {

	private final MessageModelActivity activity;
	private final MessageModel model;
	private final EditText editText;

	public EditMessageOkListener(MessageModelActivity activity, MessageModel model, EditText editText, int position) {
		this.activity = activity;
		this.model = model;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is trimmed first, so input made only of spaces counts as empty.
		String content = editText.getText().toString().trim();
		if (CommonUtils.isEmpty(content)) {
			CommonUtils.showMessage(activity, "短信内容不能为空");
			return;
		}
		model.setContent(content);
		// update only rewrites an existing row, so the model must already be stored.
		ShoufangbaoApplication.getDaoSession(activity).getMessageModelDao().update(model);
		// The list is reloaded from the database so it shows the saved text.
		activity.loadMessages();
	}
}
