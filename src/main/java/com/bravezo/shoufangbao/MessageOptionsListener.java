/*
 * Acts on the choice made in a template's options dialog, using the template and row position
 * captured when the dialog was built.
 */
package com.bravezo.shoufangbao;

import android.content.DialogInterface;

import com.bravezo.shoufangbao.greendao.data.MessageModel;

/** 短信选项: 编辑 (0) opens the editor, 删除 (1) deletes the template. */
public class MessageOptionsListener implements DialogInterface.OnClickListener {

	private final MessageModelActivity activity;
	private final int position;
	private final MessageModel model;

	public MessageOptionsListener(MessageModelActivity activity, int position, MessageModel model) {
		this.activity = activity;
		this.position = position;
		this.model = model;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.showEditDialog(position, model);
		} else {
			// Any choice other than 0 deletes the row through the greenDAO session and then
			// reloads the list so the view drops it.
			ShoufangbaoApplication.getDaoSession(activity).getMessageModelDao().delete(model);
			activity.loadMessages();
		}
	}
}
