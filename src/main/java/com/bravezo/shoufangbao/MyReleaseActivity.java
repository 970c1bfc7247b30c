/*
 * Switches between a published list and a draft list in one frame, using two tab buttons. The
 * published fragment is added at start. ReleaseTabClickListener, shared by both tabs, can call
 * switchFragment, which hides the current fragment and adds or shows the target. The left image
 * closes the screen, and the right text goes to ReleaseRightClickListener.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.fragment.DraftListFragment;
import com.bravezo.shoufangbao.fragment.PublishedListFragment;

public class MyReleaseActivity extends BaseFragmentActivity {
	Fragment currentFragment;
	PublishedListFragment publishedFragment;
	DraftListFragment draftFragment;
	
	View.OnClickListener tabClickListener = new ReleaseTabClickListener(this);

	TextView titleView;
	private ImageView leftButtonImage;
	private TextView rightButtonText;
	Button leftTab, rightTab;
	
	/**
	 * Does nothing if the target is already current. Otherwise it hides from, then adds the target
	 * the first time and only shows it afterwards. Example: published to drafts adds drafts, and
	 * going back just shows published again. The caller must pass the fragment that is current now
	 * as from.
	 */
	final void switchFragment(Fragment from, Fragment to) {
	    if (currentFragment == to) return;
	    currentFragment = to;
	    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
	    if (!to.isAdded()) {
	        trans.hide(from).add(R.id.myrelease_frame, to);
	    } else {
	        trans.hide(from).show(to);
	    }
	    trans.commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myrelease);
		this.publishedFragment = new PublishedListFragment();
		this.draftFragment = new DraftListFragment();
		// currentFragment has to match what is added next, or the first switchFragment call would
		// hide the wrong fragment.
		this.currentFragment = publishedFragment;
		getSupportFragmentManager().beginTransaction().add(R.id.myrelease_frame, this.currentFragment).commit();
		titleView = (TextView) findViewById(R.id.myrelease_title);
		leftButtonImage = (ImageView) findViewById(R.id.myrelease_left);
		rightButtonText = (TextView) findViewById(R.id.myrelease_right);
		leftTab = (Button) findViewById(R.id.myrelease_bleft);
		rightTab = (Button) findViewById(R.id.myrelease_bright);
		
		leftTab.setOnClickListener(tabClickListener);
		rightTab.setOnClickListener(tabClickListener);
		leftButtonImage.setOnClickListener(new FinishListener(this));
		rightButtonText.setOnClickListener(new ReleaseRightClickListener(this));
	}
	/**
	 * Without a super call, nothing is written to the saved-state bundle for this activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

}
