/*
 * onCreateView wires every row to the single onClick, which dispatches by view id: the background
 * and help rows are special cases, and the others are looked up in parallel arrays. onResume
 * redraws the name, avatar and background each time the screen returns, so changes made elsewhere
 * show. A picked background comes back through onActivityResult and is stored in the
 * "centerbackground" preference.
 */
package com.bravezo.shoufangbao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.CenterBackgroundActivity;
import com.bravezo.shoufangbao.CenterEditActivity;
import com.bravezo.shoufangbao.CommissionActivity;
import com.bravezo.shoufangbao.HelpActivity;
import com.bravezo.shoufangbao.InstructionsActivity;
import com.bravezo.shoufangbao.LockManagerActivity;
import com.bravezo.shoufangbao.MessageCenterActivity;
import com.bravezo.shoufangbao.MessageModelActivity;
import com.bravezo.shoufangbao.MoreFragmentActivity;
import com.bravezo.shoufangbao.MyCardEditActivity;
import com.bravezo.shoufangbao.MyHouseGroupActivity;
import com.bravezo.shoufangbao.MyReleaseActivity;
import com.bravezo.shoufangbao.MyTradeActivity;
import com.bravezo.shoufangbao.NewTaskActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.SugActivity;
import com.bravezo.shoufangbao.UpHeadActivity;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The personal centre: the current user's avatar and name on the chosen background (pref
 * "centerbackground", 0..4), and a row for each screen of the centre.
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener {

	/**
	 * Request code of the background picker, matched in onActivityResult.
	 */
	static final int REQUEST_BACKGROUND = 1;
	/** The five backgrounds, in CenterBackgroundActivity's order. */
	static final int[] BACKGROUNDS = { R.drawable.center_background01, R.drawable.center_background02,
			R.drawable.center_background03, R.drawable.center_background04, R.drawable.center_background05 };
	/**
	 * Row i opens MoreFragmentActivity with "posmore" i, so the third row opens page index 2.
	 */
	static final int[] MORE_ROWS = { R.id.center_row_more0, R.id.center_row_more1, R.id.center_row_more2,
			R.id.center_row_more3 };
	/** The rows that open a screen with no extras, and those screens. */
	static final int[] SCREEN_ROWS = { R.id.center_avatar, R.id.center_row_avatar, R.id.center_row_edit,
			R.id.center_row_card, R.id.center_row_task, R.id.center_row_sug, R.id.center_row_instructions,
			R.id.center_row_message, R.id.center_row_trade, R.id.center_row_commission, R.id.center_row_release,
			R.id.center_row_housegroup, R.id.center_row_messagemodel, R.id.center_row_lock };
	/**
	 * Must match SCREEN_ROWS entry for entry, in length and order: a row at index i opens
	 * SCREENS[i]. The avatar image and the avatar row both open UpHeadActivity.
	 */
	static final Class<?>[] SCREENS = { UpHeadActivity.class, UpHeadActivity.class, CenterEditActivity.class,
			MyCardEditActivity.class, NewTaskActivity.class, SugActivity.class, InstructionsActivity.class,
			MessageCenterActivity.class, MyTradeActivity.class, CommissionActivity.class, MyReleaseActivity.class,
			MyHouseGroupActivity.class, MessageModelActivity.class, LockManagerActivity.class };

	private View background;
	private ImageView avatarView;
	private TextView nameView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
		background = view.findViewById(R.id.center_background);
		avatarView = (ImageView) view.findViewById(R.id.center_avatar);
		nameView = (TextView) view.findViewById(R.id.center_name);
		view.findViewById(R.id.center_row_background).setOnClickListener(this);
		view.findViewById(R.id.center_row_help).setOnClickListener(this);
		for (int id : MORE_ROWS) {
			view.findViewById(id).setOnClickListener(this);
		}
		for (int id : SCREEN_ROWS) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read on every resume rather than once, so edits made in other screens show on return.
		User user = User.currentUser();
		nameView.setText(user.realname);
		ImageLoader.getInstance().displayImage(user.iconurl, avatarView);
		background.setBackgroundResource(BACKGROUNDS[keptBackground()]);
	}

	private int keptBackground() {
		int index = PreferenceHelper.getInstance(getActivity()).getInt("centerbackground", 0);
		// Out-of-range stored values fall back to 0, so a stored 7 shows the first background
		// instead of overrunning BACKGROUNDS.
		return index >= 0 && index < BACKGROUNDS.length ? index : 0;
	}

	@Override
	public void onClick(View v) {
		Activity activity = getActivity();
		int id = v.getId();
		if (id == R.id.center_row_background) {
			Intent intent = new Intent(activity, CenterBackgroundActivity.class);
			// The current index goes in as "position" so the picker can open on the background
			// already in use.
			intent.putExtra("position", keptBackground());
			startActivityForResult(intent, REQUEST_BACKGROUND);
		} else if (id == R.id.center_row_help) {
			Intent intent = new Intent(activity, HelpActivity.class);
			intent.putExtra("name", "help");
			// The help page address is the API server's base followed by "/help.html".
			intent.putExtra("url", ApiClient.getServer() + "/help.html");
			startActivity(intent);
		} else {
			// Resource ids differ across both arrays, so at most one loop starts an activity; an
			// id in neither array does nothing.
			for (int i = 0; i < MORE_ROWS.length; i++) {
				if (id == MORE_ROWS[i]) {
					startActivity(new Intent(activity, MoreFragmentActivity.class).putExtra("posmore", i));
				}
			}
			for (int i = 0; i < SCREEN_ROWS.length; i++) {
				if (id == SCREEN_ROWS[i]) {
					startActivity(new Intent(activity, SCREENS[i]));
				}
			}
		}
	}

	/** A picked background ("result", "0".."4") is kept and shown. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_BACKGROUND && resultCode == Activity.RESULT_OK && data != null) {
			// The index arrives as a string extra and is parsed, stored, then read back through
			// keptBackground, so an out-of-range pick shows background 0.
			PreferenceHelper.getInstance(getActivity()).put("centerbackground", Integer.parseInt(data.getStringExtra("result")));
			background.setBackgroundResource(BACKGROUNDS[keptBackground()]);
		}
	}
}
