/*
 * Builds both radio groups at view creation and reports the checked positions of both to
 * CustomDataImageActivity on every change. Positions, not ids, are sent because the button ids are
 * generated at run time. The host activity must be CustomDataImageActivity or the cast fails.
 */
package com.bravezo.shoufangbao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravezo.shoufangbao.CustomDataImageActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.greendao.data.Custom;

/**
 * The launcher's filter menu: a time range and a customer status, each "any" first. A choice
 * refreshes the chart through the activity, which then closes the menu.
 */
public class MenuFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

	RadioGroup timeGroup;
	RadioGroup statusGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, container, false);
		timeGroup = (RadioGroup) view.findViewById(R.id.menu_time_group);
		statusGroup = (RadioGroup) view.findViewById(R.id.menu_status_group);
		addItems(timeGroup, getResources().getStringArray(R.array.menu_time_items));
		// One slot longer than STATUSITEMS: slot 0 is the "all" label and status k moves to slot
		// k+1, so position 0 means all and position 3 means STATUSITEMS[2].
		String[] statuses = new String[Custom.STATUSITEMS.length + 1];
		statuses[0] = getString(R.string.menu_status_all);
		System.arraycopy(Custom.STATUSITEMS, 0, statuses, 1, Custom.STATUSITEMS.length);
		addItems(statusGroup, statuses);
		return view;
	}

	private void addItems(RadioGroup group, String[] items) {
		for (String item : items) {
			RadioButton button = new RadioButton(getActivity());
			button.setId(View.generateViewId());
			button.setText(item);
			group.addView(button);
		}
		// The first button is checked before the listener is set, so the starting selection sends
		// no refresh.
		group.check(group.getChildAt(0).getId());
		group.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		((CustomDataImageActivity) getActivity()).refreshContent(checkedIndex(timeGroup), checkedIndex(statusGroup));
	}

	private static int checkedIndex(RadioGroup group) {
		// Maps the checked id back to its child view, then to its position; the third button gives
		// 2.
		return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
	}
}
