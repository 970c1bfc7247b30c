/*
 * Shows commission records in rows of type, amount in 元, date and payment status. The adapter
 * reads the list it was given, so changes to that list appear after notifyDataSetChanged().
 */
package com.bravezo.shoufangbao.fragment;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.greendao.data.Commission;
import com.bravezo.shoufangbao.util.CommonUtils;

public class CommissionAdapter extends BaseAdapter {

	private Context context;
	private List<Commission> commissions;

	public CommissionAdapter(Context context, List<Commission> commissions) {
		this.context = context;
		this.commissions = commissions;
	}

	@Override
	public int getCount() {
		return commissions.size();
	}

	@Override
	public Object getItem(int position) {
		return commissions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_commission, parent, false);
		}
		// The time is in seconds and is turned into milliseconds for formatDate: 60 becomes 60000.
		Commission commission = commissions.get(position);
		((TextView) convertView.findViewById(R.id.commission_item_type)).setText(commission.typedes);
		((TextView) convertView.findViewById(R.id.commission_item_money)).setText(commission.money + "元");
		((TextView) convertView.findViewById(R.id.commission_item_date)).setText(CommonUtils.formatDate(commission.time * 1000L));
		int label;
		// STATUS_DONE shows the paid text and STATUS_UNSUCCESS its own text; any other status
		// shows unpaid.
		switch (commission.status) {
		case Commission.STATUS_DONE:
			label = R.string.commission_paid;
			break;
		case Commission.STATUS_UNSUCCESS:
			label = R.string.commission_status_unsuccess;
			break;
		default:
			label = R.string.commission_unpaid;
			break;
		}
		((TextView) convertView.findViewById(R.id.commission_item_status)).setText(label);
		return convertView;
	}
}
