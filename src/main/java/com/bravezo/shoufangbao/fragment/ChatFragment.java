/*
 * Lists the chat conversations known to EMChatManager, one row per conversation with its user name
 * and unread count. refresh() rebuilds the list from all conversations and sets a new ChatAdapter
 * each time. It runs when the view is made and can be called again later to pick up changes.
 */
package com.bravezo.shoufangbao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.greendao.data.Chat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

public class ChatFragment extends Fragment {

	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chat, container, false);
		listView = (ListView) view.findViewById(R.id.chat_list);
		listView.setEmptyView(view.findViewById(R.id.chat_empty));
		refresh();
		return view;
	}

	public void refresh() {
		// Before onCreateView there is no list to fill, so the call does nothing.
		if (listView == null) {
			return;
		}
		List<Chat> chats = new ArrayList<Chat>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			Chat chat = new Chat();
			chat.setUsername(conversation.getUserName());
			chat.setUnreadMsgCount(conversation.getUnreadMsgCount());
			chats.add(chat);
		}
		listView.setAdapter(new ChatAdapter(getActivity(), chats));
	}

	/**
	 * A row shows the Chat's toString() as the name, next to the unread count.
	 */
	static class ChatAdapter extends ArrayAdapter<Chat> {

		ChatAdapter(Context context, List<Chat> chats) {
			super(context, R.layout.row_chat, chats);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when there is one, and inflates row_chat only otherwise.
			View row = convertView != null ? convertView
					: LayoutInflater.from(getContext()).inflate(R.layout.row_chat, parent, false);
			Chat chat = getItem(position);
			((TextView) row.findViewById(R.id.chat_name)).setText(chat.toString());
			TextView unread = (TextView) row.findViewById(R.id.chat_unread);
			unread.setText(String.valueOf(chat.getUnreadMsgCount()));
			// The count is hidden when it is 0.
			unread.setVisibility(chat.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
			return row;
		}
	}
}
