package com.bravezo.shoufangbao;

import android.app.Activity;

/** The plain base of the app's screens. */
public class BaseActivity extends Activity {
}
