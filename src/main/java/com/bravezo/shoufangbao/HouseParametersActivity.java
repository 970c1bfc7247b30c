/*
 * Read-only screen listing a Building's base parameters, from the Building serialized into the
 * intent under "building". initViews binds the navbar and the eleven parameter text views.
 * onCreate sets the title and back arrow, then copies each field of building.base into its view.
 * Only the start date is transformed: it goes from a seconds string to a formatted date, and every
 * other field is shown as stored.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Base;
import com.bravezo.shoufangbao.greendao.data.Building;
import com.bravezo.shoufangbao.util.CommonUtils;

public class HouseParametersActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView leftImage;
	private ImageView rightImage;
	private TextView titleText;
	
	private TextView timeText;
	private TextView typeText;
	private TextView buildingTypeText;
	private TextView householdText;
	private TextView plotRateText;
	private TextView greenRateText;
	private TextView parkingText;
	private TextView developerText;
	private TextView companyText;
	private TextView feeText;
	private TextView decorateText;
	
	private Building building;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houseparameters);
        
        // The views must be bound before any field values are set on them below.
        initViews();
        
        titleText.setText("楼盘参数");
        leftImage.setImageResource(R.drawable.center_back);
		rightImage.setVisibility(View.GONE);
		leftImage.setOnClickListener(this);
		
		building = (Building) getIntent().getSerializableExtra("building");
		
		// data.sdate is parsed with Long.parseLong, so it must be a plain integer string, or a
		// NumberFormatException is thrown. Multiplying by 1000 gives the milliseconds passed to
		// CommonUtils.formatDate; for example, "1500000000" becomes 1500000000000, which is safe
		// in a long.
		Base data = building.base;
		
		// sdate is in seconds
		String timeStr = CommonUtils.formatDate((Long.parseLong(data.sdate)*1000));
		timeText.setText(timeStr);
		// The remaining fields are set straight from their stored strings, with no formatting.
		typeText.setText(data.mtype);
		buildingTypeText.setText(data.btype);
		householdText.setText(data.holds);
		plotRateText.setText(data.plotrate);
		greenRateText.setText(data.greenrate);
		parkingText.setText(data.parkings);
		decorateText.setText(data.decorate);
		developerText.setText(data.developer);
		companyText.setText(data.mcom);
		feeText.setText(data.mprice);
    }

	private void initViews() {
		leftImage = (ImageView) findViewById(R.id.navbar_image_left);
		rightImage = (ImageView) findViewById(R.id.navbar_image_right);
		titleText = (TextView) findViewById(R.id.navbar_title);
		
		timeText = (TextView) findViewById(R.id.parameters_time);
		typeText = (TextView) findViewById(R.id.parameters_wuyeleixing);
		buildingTypeText = (TextView) findViewById(R.id.parameters_jianzhu);
		householdText = (TextView) findViewById(R.id.parameters_zonghu);
		plotRateText = (TextView) findViewById(R.id.parameters_rongji);
		greenRateText = (TextView) findViewById(R.id.parameters_lvhua);
		parkingText = (TextView) findViewById(R.id.parameters_chewei);
		developerText = (TextView) findViewById(R.id.parameters_kaifa);
		companyText = (TextView) findViewById(R.id.parameters_wuyegongsi);
		feeText = (TextView) findViewById(R.id.parameters_wuyefei);
		decorateText = (TextView) findViewById(R.id.parameters_zhuangxiu);
	}

	@Override
	public void onClick(View v) {
		// Only the navbar back image registers this listener, so its id closes the screen and any
		// other id falls through to the empty default.
		switch (v.getId()) {
		case R.id.navbar_image_left:
			finish();
			break;

		default:
			break;
		}
	}
}
