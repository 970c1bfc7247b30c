/*
 * Bottom-anchored dialog that lists string items in a ListView; callers set the items and a click
 * listener, then show it.
 */
package com.bravezo.shoufangbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravezo.shoufangbao.R;

/**
 * A menu that rises from the bottom of the screen: one row per item and a cancel row. A tapped
 * item goes to the item listener with its position; the listener dismisses the sheet.
 */
public class ActionSheet extends Dialog {

	private final ListView itemList;

	public ActionSheet(Context context) {
		super(context, R.style.ActionSheet);
		setContentView(R.layout.widget_actionsheet);
		setCanceledOnTouchOutside(true);
		// Bottom gravity plus a full-width, wrap-height window make the dialog span the screen
		// width and sit at the bottom, only as tall as its rows.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		itemList = (ListView) findViewById(R.id.actionsheet_list);
		findViewById(R.id.actionsheet_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Each call replaces the adapter, so the rows always match the latest array; each row uses the
	 * widget_actionsheet_item layout.
	 */
	public void setItems(String[] items) {
		itemList.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.widget_actionsheet_item, items));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemList.setOnItemClickListener(listener);
	}
}
