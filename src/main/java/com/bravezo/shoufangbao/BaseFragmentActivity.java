package com.bravezo.shoufangbao;

import android.support.v4.app.FragmentActivity;

/** The plain base of the app's screens that host fragments. */
public class BaseFragmentActivity extends FragmentActivity {
}
