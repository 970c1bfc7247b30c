package com.bravezo.shoufangbao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravezo.shoufangbao.R;

/** Page 3 of MoreFragmentActivity ("posmore" 2): its title. */
public class MoreThirdFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = (TextView) inflater.inflate(R.layout.fragment_more, container, false);
		view.setText(R.string.centre_more2);
		return view;
	}
}
