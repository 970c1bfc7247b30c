/*
 * Shows one text view whose text is the string resource from title(); the other pages override
 * only title() and keep this layout.
 */
package com.bravezo.shoufangbao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravezo.shoufangbao.R;

/** Page 1 of MoreFragmentActivity ("posmore" 0): its title; the other pages change the title. */
public class MoreFirstFragment extends Fragment {

	/**
	 * Read once in onCreateView, so a subclass's value takes effect when its view is built.
	 */
	int title() {
		return R.string.centre_more0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = (TextView) inflater.inflate(R.layout.fragment_more, container, false);
		view.setText(title());
		return view;
	}
}
