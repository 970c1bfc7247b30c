package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.support.v4.app.h;

import com.f.b.g;
import com.bravezo.shoufangbao.fragment.PersonalCenterFragment;

/**
 * Hosts PersonalCenterFragment inside personal_center_frame.
 */
public class PersonalCenterActivity extends h{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		
		PersonalCenterFragment fragment = new PersonalCenterFragment();
		e().a().a(R.id.personal_center_frame, fragment).a(); 
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with g.b in onResume; keep both calls together.
        g.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        g.b(this);
    }
	
}
