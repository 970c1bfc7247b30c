package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.fragment.PersonalCenterFragment;

/**
 * Hosts PersonalCenterFragment inside personal_center_frame.
 */
public class PersonalCenterActivity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		
		PersonalCenterFragment fragment = new PersonalCenterFragment();
		// a recreated activity gets its hub back from the saved state
		if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.personal_center_frame, fragment).commit(); 
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with StatsAgent.onResume in onResume; keep both calls together.
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsAgent.onResume(this);
    }
	
}
