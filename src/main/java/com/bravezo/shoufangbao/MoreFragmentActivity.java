/*
 * Hosts one of four "more" fragments in a single frame, and picks which one from an integer
 * position. On first launch the position comes from the "posmore" intent extra. On recreation it
 * comes from the saved bundle, and onSaveInstanceState writes it back under "position".
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.bravezo.shoufangbao.fragment.MoreFirstFragment;
import com.bravezo.shoufangbao.fragment.MoreFourthFragment;
import com.bravezo.shoufangbao.fragment.MoreSecondFragment;
import com.bravezo.shoufangbao.fragment.MoreThirdFragment;

public class MoreFragmentActivity extends FragmentActivity {
	private int position;
	private Fragment fragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_more);
		// A restored bundle without "position" falls back to 3, the fourth fragment, while a fresh
		// intent without "posmore" falls back to 0.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt("position", 3);
		} else {
			position = getIntent().getIntExtra("posmore", 0);
		}
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (position) {
		case 0:
			fragment = new MoreFirstFragment();
	        ft.replace(R.id.content_more_frame, fragment).commit();
			break;

		case 1:
			fragment = new MoreSecondFragment();
			ft.replace(R.id.content_more_frame, fragment).commit();
			break;

		case 2:
			fragment = new MoreThirdFragment();
			ft.replace(R.id.content_more_frame, fragment).commit();
			break;

		case 3:
			fragment = new MoreFourthFragment();
			ft.replace(R.id.content_more_frame, fragment).commit();
			break;

		// Any position outside 0 to 3 commits no transaction, so the frame stays empty.
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", position);
	}

	
}
