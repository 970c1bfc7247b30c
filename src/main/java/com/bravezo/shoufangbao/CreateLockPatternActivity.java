/*
 * Lets the user draw an unlock pattern, confirm it by drawing it again, then stores it and turns
 * on the pattern-check preference. Progress is a state machine: patternListener reacts to drawing,
 * and setStage applies each LockPatternStage's message, input state and display mode. Some stages
 * chain to the next or schedule a delayed clear. The stage and the first pattern go into the saved
 * instance state so a recreated activity resumes where it was, and entryType decides the title,
 * the back arrow and where the flow goes after saving.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravezo.shoufangbao.lockpattern.LockPatternView;
import com.bravezo.shoufangbao.lockpattern.OnPatternListener;
import com.bravezo.shoufangbao.lockpattern.PatternCell;
import com.bravezo.shoufangbao.lockpattern.PatternDisplayMode;
import com.bravezo.shoufangbao.lockpattern.PatternSerializer;
import com.bravezo.shoufangbao.util.PreferenceHelper;

import java.util.List;

public class CreateLockPatternActivity extends Activity{
    protected TextView messageText;
    LockPatternView lockPatternView;
    /**
     * Raw List of PatternCell holding the first drawing. It is used to highlight the preview grid
     * and is saved when setup finishes.
     */
    protected List chosenPattern = null;
    LockPatternStage uiStage = LockPatternStage.Introduction;
    /**
     * Small 3x3 preview that mirrors the chosen pattern, indexed [row][column].
     */
    private View[][] previewGrid = new View[3][3];
    private int entryType; //1：设置手势密码；其他：修改手势密码
    private Toast toast;
    Runnable clearPatternRunnable = new ClearPatternRunnable(this);
    
    /**
     * The display mode is reset to Correct before the switch, so only ChoiceTooShort and
     * ConfirmWrong end in Wrong mode. FirstChoiceValid calls setStage again with NeedToConfirm, so
     * uiStage never stays FirstChoiceValid once this returns.
     */
    void setStage(LockPatternStage stage) {
        uiStage = stage; 
        if (stage == LockPatternStage.ChoiceTooShort) {
            // For the too-short stage the message resource is formatted with 4 as its argument.
            messageText.setText(getResources().getString(stage.messageResId,
                    4));
        } else {
        	messageText.setText(stage.messageResId);
        }

        if (stage.inputEnabled) {
            lockPatternView.enableInput();
        } else {
            lockPatternView.disableInput();
        }
        lockPatternView.setDisplayMode(PatternDisplayMode.Correct);

        switch (uiStage) {
            case Introduction:
                lockPatternView.clearPattern();
                break;
            case ChoiceTooShort:
                lockPatternView.setDisplayMode(PatternDisplayMode.Wrong);
                clearPatternLater();
                break;
            case FirstChoiceValid:
                setStage(LockPatternStage.NeedToConfirm);
                break;
            case NeedToConfirm:
                lockPatternView.clearPattern();
                highlightPreviewCells();
                break;
            case ConfirmWrong:
                lockPatternView.setDisplayMode(PatternDisplayMode.Wrong);
                clearPatternLater();
                break;
            case ChoiceConfirmed:
                finishPatternSetup();
                break;
        }
    }
    
    protected OnPatternListener patternListener
    = new PatternSetupListener(this);
    
    /**
     * One Toast is kept and only its text replaced, so quick successive messages update that toast
     * instead of queueing new ones.
     */
    private void showToast(CharSequence message) {
        if(toast==null){
        	toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        }
        else{
        	toast.setText(message);
        }
        toast.show();
    }
    
    /**
     * Preview ids 0 to 8 fill the grid row by row, with id n going to [n / 3][n % 3]; preview_5
     * lands at [1][2].
     */
    private void initPreviewGrid(){
    	previewGrid = new View[3][3];
    	previewGrid[0][0] = findViewById(R.id.gesturepwd_setting_preview_0);
    	previewGrid[0][1] = findViewById(R.id.gesturepwd_setting_preview_1);
    	previewGrid[0][2] = findViewById(R.id.gesturepwd_setting_preview_2);
    	previewGrid[1][0] = findViewById(R.id.gesturepwd_setting_preview_3);
    	previewGrid[1][1] = findViewById(R.id.gesturepwd_setting_preview_4);
    	previewGrid[1][2] = findViewById(R.id.gesturepwd_setting_preview_5);
    	previewGrid[2][0] = findViewById(R.id.gesturepwd_setting_preview_6);
    	previewGrid[2][1] = findViewById(R.id.gesturepwd_setting_preview_7);
    	previewGrid[2][2] = findViewById(R.id.gesturepwd_setting_preview_8);
    }
    
    /**
     * Cell rows and columns are used directly as indices, so they must be 0 to 2. Cells are only
     * switched to the selected look, never cleared.
     */
    private void highlightPreviewCells(){
    	if(chosenPattern!=null){
    		for(PatternCell pc:(List<PatternCell>)chosenPattern){
    			previewGrid[pc.getRow()][pc.getColumn()].setBackgroundResource(R.drawable.gesture_create_grid_selected);
    		}
    	}
    }
    
    private void clearPatternLater() {
        // Cancelling any pending clear first leaves at most one queued, so repeated errors restart
        // the 2000 ms wait rather than clearing early.
        lockPatternView.removeCallbacks(clearPatternRunnable);
        lockPatternView.postDelayed(clearPatternRunnable, 2000);
    }
    
    private void finishPatternSetup(){
    	// Saves the pattern and sets "isneedscreenpass" to true; commit persists the preference
    	// change.
    	ShoufangbaoApplication.getInstance().getLockPatternUtils().saveLockPattern(chosenPattern);
    	PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(getBaseContext());
    	preferenceHelper.putBoolean("isneedscreenpass", true);
    	preferenceHelper.commit();
    	showToast("密码设置成功");
    	// Only the first-time setup flow continues to CustomDataImageActivity. The change flow just
    	// closes.
    	if(entryType==1){
            startActivity(new Intent(this,CustomDataImageActivity.class));
    	}
    	
    	finish();
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lockpatterncreate);	
		
		// A missing "type" extra counts as first-time setup (1). That flow hides the back arrow,
		// while the change flow lets it close the screen.
		entryType=getIntent().getIntExtra("type", 1);
		TextView headerTitleView = (TextView) findViewById(R.id.navbar_title);
		ImageView headerBackView = (ImageView) findViewById(R.id.navbar_image_left);
		ImageView headerRightView = (ImageView) findViewById(R.id.navbar_image_right);
		headerRightView.setVisibility(View.GONE);
		if(entryType == 1){
			headerTitleView.setText("设置手势密码");
	        headerBackView.setVisibility(View.GONE);
		}else{
			headerTitleView.setText("修改手势密码");
			headerBackView.setOnClickListener(new FinishListener(this));
		}
        
        lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
        messageText = (TextView) findViewById(R.id.gesturepwd_create_text);
        lockPatternView.setOnPatternListener(patternListener);
        lockPatternView.setTactileFeedbackEnabled(true);
        
        initPreviewGrid();

        if (savedInstanceState == null) {
            setStage(LockPatternStage.Introduction);
        } else {
            final String patternString = savedInstanceState.getString(
                    "chosenPattern");
            // The pattern is restored before setStage so that NeedToConfirm can highlight it in
            // the preview. The stage comes back from its ordinal, so reordering the
            // LockPatternStage constants would restore the wrong stage.
            if (patternString != null) {
                chosenPattern = PatternSerializer.deserialize(
                        patternString);
            }
            setStage(
                LockPatternStage.values()[savedInstanceState.getInt("uiStage")]);
        }
        
	}
	
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
      boolean handled = true; //屏蔽返回键
      // Other keys go to the default handling; the back key's release is consumed here and never
      // reaches it.
      if(keyCode == KeyEvent.KEYCODE_BACK){
    	  handled = true;
      }else{
    	  handled = super.onKeyUp(keyCode, event);
      }
      return handled;
  }
  
 @Override
 protected void onSaveInstanceState(Bundle outState) {
     super.onSaveInstanceState(outState);
     // The stage is stored as its enum ordinal and the pattern as PatternSerializer text, matching
     // what onCreate reads back.
     outState.putInt("uiStage", uiStage.ordinal());
     if (chosenPattern != null) {
         outState.putString("chosenPattern",
           PatternSerializer.serialize(chosenPattern));
     }
 }
}
