/*
 * Hosts three house-list fragments (all, new and collected) in one frame, switched by three tab
 * buttons. onCreate adds only the all fragment. The others are added the first time they are
 * switched to, and after that fragments are only hidden and shown, so each one keeps its views and
 * state. Tab clicks go to listener classes that receive this activity and call switchFragment.
 */
package com.bravezo.shoufangbao;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;

import com.bravezo.shoufangbao.fragment.AllHouseFragment;
import com.bravezo.shoufangbao.fragment.CollectHouseFragment;
import com.bravezo.shoufangbao.fragment.NewHouseFragment;

public class SearchHouseSourceActivity extends BaseFragmentActivity {
	
	//--fragments
	public AllHouseFragment allFragment;
	public NewHouseFragment newFragment;
	public CollectHouseFragment collectFragment;
	private Fragment currentFragment;
	Fragment visibleFragment;
	
	//--Elements
	Button allButton;
	Button newButton;
	Button collectButton;
	
	private void initButtons() {
		allButton = (Button) findViewById(R.id.searchhouse_btnAll);
		newButton = (Button) findViewById(R.id.searchhouse_btnnew);
		collectButton = (Button) findViewById(R.id.searchhouse_btncollect);
	}
	
	/**
	 * This does nothing when toFragment is already current. Otherwise it hides fromFragment and
	 * adds or shows toFragment in one transaction. The caller must pass the fragment that is
	 * actually showing as fromFragment; if it doesn't, that fragment stays visible.
	 */
	public void switchFragment(Fragment fromFragment, Fragment toFragment) {
		if (currentFragment != toFragment) {
			
			currentFragment = toFragment;
			visibleFragment = toFragment;
			
			
	        //actually switches fragment

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
	        if(!toFragment.isAdded()){    // 先判断是否被add过
	            transaction.hide(fromFragment).add(R.id.searchhouse_frame, toFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
	        }else{
	            transaction.hide(fromFragment).show(toFragment).commit(); // 隐藏当前的fragment，显示下一个
	        }
		}
	}
	
	/**
	 * Takes no argument, so it always paints the all tab as selected and the new and collected
	 * tabs as unselected.
	 */
	public void updateTabStyles() {
		allButton.setBackgroundColor(Color.parseColor("#f5f5f5"));
		allButton.setTextColor(Color.parseColor("#505050"));
		
		newButton.setBackgroundColor(Color.parseColor("#ffffff"));
		newButton.setTextColor(Color.parseColor("#e0e0e0"));
		
		collectButton.setBackgroundColor(Color.parseColor("#ffffff"));
		collectButton.setTextColor(Color.parseColor("#e0e0e0"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchhousesource);
		allFragment = new AllHouseFragment();
		newFragment = new NewHouseFragment();
		collectFragment = new CollectHouseFragment();
		visibleFragment = allFragment;
		currentFragment = allFragment;
		
		// Only the all fragment is added at start, so isAdded() is false for the other two until
		// they are first switched to.
		getSupportFragmentManager().beginTransaction().add(R.id.searchhouse_frame, currentFragment).commit();
		
		initButtons();
		
		allButton.setOnClickListener(new AllTabClickListener(this));
		newButton.setOnClickListener(new NewTabClickListener(this));
		collectButton.setOnClickListener(new CollectTabClickListener(this));

		
	}

	/**
	 * The body is empty and doesn't call super, so no fragment or view state is written to
	 * outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}

}
