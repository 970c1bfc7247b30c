/*
 * Supplies the SMS template rows of a list view. Each row is an item_messagemodel view, reused
 * when the list hands one back, and its text is the content of the MessageModel at that position.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.MessageModel;

import java.util.ArrayList;

public class MessageModelAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Raw list whose elements getView casts to MessageModel, so any other element type fails when
	 * its row is displayed.
	 */
	ArrayList messages;

	public MessageModelAdapter(Context context, ArrayList messages, MessageModelActivity activity) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_messagemodel, parent, false);
		}
		((TextView) convertView.findViewById(R.id.messagemodel_content)).setText(((MessageModel) getItem(position))
				.getContent());
		return convertView;
	}
}
