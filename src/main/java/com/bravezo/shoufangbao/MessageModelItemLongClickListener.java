/*
 * Turns a long press on an SMS template row into the activity's options dialog for that template
 * and its position.
 */
package com.bravezo.shoufangbao;

import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.MessageModel;

public class MessageModelItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final MessageModelActivity activity;

	public MessageModelItemLongClickListener(MessageModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showOptionsDialog((MessageModel) activity.messages.get(position), position);
		// Returning true consumes the press, so no ordinary click fires after it.
		return true;
	}
}
