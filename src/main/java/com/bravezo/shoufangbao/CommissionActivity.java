/*
 * Shows the current user's withdrawn and not-yet-withdrawn commission totals above two tabs, each
 * tab backed by its own fragment in commission_container. onCreate reads the totals from
 * User.currentUser(), installs the unpaid fragment under tag "0" and paints tab 0 as selected.
 * showTab later switches between the tag "0" and tag "1" fragments by showing one and hiding the
 * other. The state and views are public fields that code outside the class can read and write.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.fragment.CommissionPaidFragment;
import com.bravezo.shoufangbao.fragment.CommissionUnpaidFragment;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;

public class CommissionActivity extends BaseFragmentActivity {
	public TextView unpaidText;
	public TextView paidText;
	public Button submitButton;
	public TextView leftTab;
	public TextView rightTab;
	
	public int unpaidAmount;
	public int paidAmount;
	public int selectedTab;
	public Fragment currentFragment;
	
	public CommissionPageListener pageListener;
	public View.OnClickListener tabClickListener=new CommissionClickListener(this);
	
	/**
	 * Fragments are found by the tab index as a string tag, so the "0" fragment added in onCreate
	 * is reused rather than added twice. Only 0 and 1 are handled, and otherTab flips the index,
	 * so 1 gives 0. This method does not change selectedTab or the tab colours.
	 */
	public void showTab(int i){
		currentFragment = getSupportFragmentManager().findFragmentByTag(""+i);
		boolean bAdd = false;
		if(currentFragment==null){
			bAdd=true;
		}						
		switch(i){
		case 0:
			if(currentFragment==null){
				currentFragment = new CommissionUnpaidFragment();
			}
			break;
		case 1:
			if(currentFragment==null){
				currentFragment = new CommissionPaidFragment();
			}
			break;					
		}
		int otherTab = (i==0) ? 1 : 0;
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if(bAdd){
			transaction.add(R.id.commission_container, currentFragment, ""+i);
			transaction.show(currentFragment);			
		}
		else{			
			transaction.show(currentFragment);
		}
		Fragment otherFragment = getSupportFragmentManager().findFragmentByTag(""+otherTab);
		// The other fragment is hidden only if it exists and is attached, so a switch made before
		// that tab was ever created has nothing to hide.
		if(otherFragment!=null){
			if(otherFragment.isAdded()){
				transaction.hide(otherFragment);
			}
		}
		transaction.commit();
	}
	
	/**
	 * Amounts are whole numbers concatenated straight into the labels.
	 */
	public void updateAmountTexts(){
		unpaidText.setText("未提现："+unpaidAmount+"元");
		paidText.setText("已提现："+paidAmount+"元");
	}
	public void updateTabColors(){
		if(selectedTab==0){
			leftTab.setBackgroundColor(getResources().getColor(R.color.commission_tabbgselected));
			leftTab.setTextColor(getResources().getColor(R.color.commission_tabtextselected));
			rightTab.setBackgroundColor(getResources().getColor(R.color.commission_tabbgnormal));
			rightTab.setTextColor(getResources().getColor(R.color.commission_tabtextsnormal));
		}
		else{
			rightTab.setBackgroundColor(getResources().getColor(R.color.commission_tabbgselected));
			rightTab.setTextColor(getResources().getColor(R.color.commission_tabtextselected));
			leftTab.setBackgroundColor(getResources().getColor(R.color.commission_tabbgnormal));
			leftTab.setTextColor(getResources().getColor(R.color.commission_tabtextsnormal));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);				
		setContentView(R.layout.activity_commission);
		CommonUtils.initTitleBar(this, "我的佣金");
		unpaidText=(TextView)findViewById(R.id.commission_moneyunpay);
		paidText=(TextView)findViewById(R.id.commission_moneypayed);
		leftTab=(TextView)findViewById(R.id.commission_buttonleft);
		rightTab=(TextView)findViewById(R.id.commission_buttonright);
		submitButton=(Button)findViewById(R.id.commission_submit);
				
		submitButton.setOnClickListener(tabClickListener);
		leftTab.setOnClickListener(tabClickListener);
		rightTab.setOnClickListener(tabClickListener);
		
		User user=User.currentUser();
		unpaidAmount=user.charges;
		// The paid figure is derived: with totalCharges 500 and charges 120, the labels show 120
		// unpaid and 380 paid. User.currentUser() must return a user here.
		paidAmount=user.totalCharges-user.charges;
		selectedTab=0;
		currentFragment=new CommissionUnpaidFragment();
		// replace clears anything already in the container before adding, and the "0" tag matches
		// the tag that showTab(0) looks up.
		getSupportFragmentManager().beginTransaction().replace(R.id.commission_container, currentFragment, "0").commit();
			
		updateAmountTexts();
		updateTabColors();
	}
	
	@Override
    protected void onPause() {
		super.onPause();
        // StatsAgent is told of each pause and resume, in step with the activity lifecycle.
        StatsAgent.onPause(this);
    }
    
	@Override
    protected void onResume() {
		super.onResume();
        StatsAgent.onResume(this);
    }
}
