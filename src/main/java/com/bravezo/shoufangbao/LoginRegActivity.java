/*
 * Entry screen that hosts LoginFragment and owns Back handling for it. The "isneedquit" intent
 * extra is copied into the fragment's arguments. Once the fragment back stack is empty, that extra
 * decides what Back does: either close just this screen, or require a second press within three
 * seconds, which kills the process. StatsAgent is told of each pause and resume.
 */
package com.bravezo.shoufangbao;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Toast;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.fragment.LoginFragment;
import com.bravezo.shoufangbao.util.LogUtil;

public class LoginRegActivity extends FragmentActivity {
	
	boolean needQuit = false;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_layout);

        if (getIntent() != null) {
        	needQuit = getIntent().getBooleanExtra("isneedquit", false);
        }
        final LoginFragment loginFragment = new LoginFragment();
        
        Bundle bundle = new Bundle();
        bundle.putBoolean("isneedquit", needQuit);
        
        loginFragment.setArguments(bundle);
        
        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores the previous one and the newly built loginFragment goes unused.
        if (savedInstanceState == null)
        getSupportFragmentManager().beginTransaction().add(R.id.container,loginFragment ).commit();

    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
    
	/**
	 * Time of the last warned Back press, in epoch milliseconds. Its starting value of 0 makes the
	 * first press always warn.
	 */
	public long lastBackTime = 0;
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	// Fragments on the back stack are popped one per press before any quit logic runs.
	    	int count = getSupportFragmentManager().getBackStackEntryCount();
	    	LogUtil.log("TAG", "count"+count);
	    	if(count > 0){
	    		getSupportFragmentManager().popBackStack();
	    	}else{
	    		if(!needQuit){
	    			finish();
	    		}else{
	    			long nowTime = System.currentTimeMillis();
	    			// A press more than 3000 ms after the last warning only re-shows the toast and
	    			// restarts the window. For example, presses at 10000 and 12000 kill the
	    			// process, while presses at 10000 and 14000 warn twice.
	    			if(nowTime - lastBackTime > 3000){
	        			Toast.makeText(this, "尚未登录，确定离开？", Toast.LENGTH_LONG).show();
	        			lastBackTime = nowTime;
	        		}else{
	        			android.os.Process.killProcess(android.os.Process.myPid());
	        		}
	    		}
	    	}
	        return true;
	    } else {
	        return super.onKeyUp(keyCode, event);
	    }
	}
	@Override
	public void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}

}
