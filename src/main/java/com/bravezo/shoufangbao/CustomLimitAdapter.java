/*
 * Adapter over a caller-owned customer list, held by reference rather than copied. Each row shows
 * the name with a gender label, the phone number and a status label.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Custom;

import java.util.ArrayList;

public class CustomLimitAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList customList;

	public CustomLimitAdapter(Context context, CustomLimitActivity activity, ArrayList customList) {
		this.context = context;
		this.customList = customList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return customList == null ? 0 : customList.size();
	}

	@Override
	public Object getItem(int position) {
		return customList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_customlimit, parent, false);
		}
		Custom custom = (Custom) customList.get(position);
		// A null gender falls back to index 0.
		int gender = custom.getGender() == null ? 0 : custom.getGender();
		((TextView) convertView.findViewById(R.id.customlimit_name)).setText(custom.getName() + "（"
				+ Custom.GENDERITEMS[gender] + "）");
		((TextView) convertView.findViewById(R.id.customlimit_phone)).setText(custom.getTelphone());
		((TextView) convertView.findViewById(R.id.customlimit_status)).setText(custom.getStatus() == null ? ""
				: Custom.STATUSITEMS[custom.getStatus()]);
		return convertView;
	}
}
