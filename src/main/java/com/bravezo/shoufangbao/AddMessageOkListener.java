/*
 * Saves a typed message template for the current user into the local MessageModel table from the
 * add-message dialog's OK button, then has MessageModelActivity reload its list.
 */
package com.bravezo.shoufangbao;

import android.content.DialogInterface;
import android.widget.EditText;

import com.bravezo.shoufangbao.greendao.data.MessageModel;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;

public class AddMessageOkListener implements DialogInterface.OnClickListener {

	private final MessageModelActivity activity;
	private final EditText editText;

	public AddMessageOkListener(MessageModelActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimmed, so input made only of whitespace counts as empty.
		String content = editText.getText().toString().trim();
		// Empty input shows a toast and returns before any insert.
		if (CommonUtils.isEmpty(content)) {
			CommonUtils.showMessage(activity, "短信内容不能为空");
			return;
		}
		MessageModel model = new MessageModel();
		model.setUid(User.currentUser().uid);
		model.setContent(content);
		ShoufangbaoApplication.getDaoSession(activity).getMessageModelDao().insert(model);
		// The reload comes after the insert so that the new row appears in the list.
		activity.loadMessages();
	}
}
