/*
 * Hosts a content fragment in a sliding-menu activity whose secondary menu, on the right, holds a
 * MenuFragment. onCreate hides the home layout's separator and bottom bar, builds the behind view,
 * shows both fragments and reads three limit values from the intent. refreshContent passes a time
 * and status to the content fragment, then posts a ContentRefreshTask to run 50 ms later. onStop
 * and onResume share the application's lockPending and stopTimeMillis fields, so an unlock screen
 * appears when the app returns after at least two minutes in the background.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.bravezo.shoufangbao.fragment.ContentFragment;
import com.bravezo.shoufangbao.fragment.MenuFragment;

public class CustomDataImageActivity extends SlidingFragmentActivity {

    /**
     * Taken from the saved state under "mContent" when present, otherwise created new;
     * refreshContent casts it to ContentFragment, so it must hold that type.
     */
    private Fragment contentFragment; // 内容Fragment

    /**
     * Assigned in onCreate from getSlidingMenu(); toggleMenu uses it without a null check, so it
     * expects onCreate to have run first.
     */
    public SlidingMenu slidingMenu; // 菜单

    private int limitTime = 0;

    private int limitStatus = 0;

    private int limitWill = 0;

    /**
     * 调用该函数更新内容.
     */
    public void refreshContent(int time, int status) {
        ((ContentFragment) contentFragment).refresh(time, status);
        // The mode is reset to RIGHT only once onCreate has filled the field.
        if (slidingMenu != null) {
            getSlidingMenu().setMode(SlidingMenu.RIGHT);
        }

        Handler handler = new Handler();
        // The no-argument Handler binds to the calling thread's looper, so refreshContent must run
        // on a thread with a looper; the task runs 50 ms after the fragment's refresh call
        // returns.
        handler.postDelayed(new ContentRefreshTask(this), 50L);
    }

    /**
     * 切换菜单.
     */
    public void toggleMenu() {
        slidingMenu.toggle();
    }

    // 创建方法.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局.
        setContentView(R.layout.activity_home);
        // 设置不显示分割线和底部栏
        View sepline = this.findViewById(R.id.home_sepline);
        sepline.setVisibility(View.GONE);
        this.findViewById(R.id.home_bottomlayotu).setVisibility(View.GONE);

        // 设定偏移层
        View behind = this.findViewById(R.id.menu_frame_two);
        // If the layout has no menu_frame_two, the behind view inflates that layout and
        // full-screen swiping is allowed; otherwise an empty View sits behind and sliding is
        // turned off.
        if (behind == null) {
            setBehindContentView(R.layout.menu_frame_two);
            getSlidingMenu().setSlidingEnabled(true);
            getSlidingMenu().setMode(SlidingMenu.RIGHT);
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            // Use a basic View.
            setBehindContentView(new View(this));
            getSlidingMenu().setSlidingEnabled(false);
            // 禁止触摸滑出菜单
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }

        // 设置内容
        if (savedInstanceState != null) {
            contentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
        }

        // Covers a fresh start and a saved state that held no fragment under that key.
        if (contentFragment == null) {
            contentFragment = new ContentFragment();
        }

        // 展示Fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commit();

        // 设置菜单
        getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_two);
        // The MenuFragment goes into menu_frame_two, which the secondary menu layout set on the
        // line above provides.
        Fragment right = new MenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, right).commit();

        // 菜单滑出偏移.
        slidingMenu = getSlidingMenu();
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

        // 褪色程度
        slidingMenu.setFadeDegree(0.25f);

        // 宽度Set.
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // Width is 200 scaled pixels, so a scaledDensity of 2.0 gives 400 px.
        slidingMenu.setBehindWidth((int)(200 * metrics.scaledDensity));

        Intent intent = this.getIntent();
        // Extras that are absent read as 0.
        limitTime = intent.getIntExtra("limittime", 0);
        limitStatus = intent.getIntExtra("limitstatus", 0);
        limitWill = intent.getIntExtra("limitwill", 0);
    }

    // 销毁方法.
    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /*
     * 按键抬起时处理返回键和菜单键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Stays true unless super handles the key, so the menu key and the back key that closes
        // the menu both report the event as consumed.
        boolean ret = true;

        // Covers a key event that arrives before onCreate has set the field.
        if (this.slidingMenu == null) {
            slidingMenu = getSlidingMenu();
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When the menu shows, showContent() consumes the back key. Otherwise normal back handling
                // applies.
                if (slidingMenu.isMenuShowing()) {
                    slidingMenu.showContent();
                } else {
                    ret = super.onKeyUp(keyCode, event);
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // The menu key always calls showContent() and reports the event as handled.
                slidingMenu.showContent();
                break;
            default:
                ret = super.onKeyUp(keyCode, event);
                break;
        }

        return ret;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 页面恢复时，若离开超过两分钟则显示解锁.
     */
    @Override
    public void onResume() {
        super.onResume();

        ShoufangbaoApplication application = (ShoufangbaoApplication)getApplication();
        // Set only by onStop and cleared here, so each background period can trigger the unlock
        // check at most once.
        if (application.lockPending == true) {
            application.lockPending = false;

            long timeDelta = System.currentTimeMillis() - application.stopTimeMillis;
            // Integer division truncates: 119999 ms gives 1 minute and no unlock, while 120000 ms
            // gives 2 and shows it.
            int minutes = (int)(timeDelta / 60000);
            if (minutes >= 2) {
                BaseActivity.showUnlock(this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The lock is armed only when BaseActivity.isAppInForeground reports false, so switching
        // between the app's own screens leaves it unset.
        if (!BaseActivity.isAppInForeground(this)) {
            ShoufangbaoApplication application = (ShoufangbaoApplication)getApplication();
            application.lockPending = true;
            application.stopTimeMillis = System.currentTimeMillis();
        }
    }


}
