/*
 * Unlock screen for a gesture pattern. The LockPatternView reports drawn patterns to a
 * LockPatternListener built with this activity. The handler, the clear and wrong runnables,
 * errorCount, timer and shakeAnimation are package-visible state for those helpers. Back key
 * releases are swallowed. On every resume, if no pattern is saved, the screen opens
 * CreateLockPatternActivity with type 1 and closes itself.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.bravezo.shoufangbao.lockpattern.LockPatternView;
import com.bravezo.shoufangbao.lockpattern.OnPatternListener;

public class LockPatternActivity extends Activity{
    
    LockPatternView patternView;
    TextView statusText;
    private TextView forgetText;
    
    Animation shakeAnimation;
    
    /**
     * Starts at 0 for each new activity instance and is not kept in saved state.
     */
    int errorCount = 0;
    
    /**
     * Null unless assigned elsewhere. onDestroy cancels it only when it is non-null, so a running
     * countdown does not keep ticking after the screen is destroyed.
     */
    CountDownTimer timer = null;
    
    private Toast toast;
    
    /*
     * 手势密码的类别
     */
    int type;
    
    Handler handler = new Handler();
    Runnable clearRunnable = new LockPatternClearRunnable(this);
    Runnable wrongRunnable = new LockPatternWrongRunnable(this);

    protected OnPatternListener patternListener = new LockPatternListener(this);

	private View.OnClickListener forgetListener = new LockPatternForgetListener(this);    

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockpattern);

        patternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(true);
        statusText = (TextView) findViewById(R.id.gesturepwd_unlock_text);
        forgetText = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        
        // Defaults to 2 when the caller gives no "bundle_type" extra.
        type = getIntent().getIntExtra("bundle_type", 2);
        
        forgetText.setOnClickListener(forgetListener);
    }

    /**
     * Reuses one Toast. The first call creates it, centred on screen, and later calls only replace
     * its text, so quick successive messages update in place instead of queueing.
     */
    final void showToast(CharSequence message) {
        if (null == toast) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else{
            toast.setText(message);
        }
        
        toast.show();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if(timer != null){
    		timer.cancel();
    	}
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// Returning true consumes the release, so it never reaches Activity's default Back
    	// handling, which would finish the screen.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// 不响应返回事件
    		return true;
    	} else {
    		return super.onKeyUp(keyCode, event);
    	}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
        // Checked on each resume rather than once in onCreate, so the check also runs when the
        // user returns to this screen. Calling finish keeps this screen off the back stack behind
        // the creation screen.
        if(!ShoufangbaoApplication.getInstance().getLockPatternUtils().savedPatternExists()){
        	Intent intent = new Intent(this, CreateLockPatternActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }
    }
}
