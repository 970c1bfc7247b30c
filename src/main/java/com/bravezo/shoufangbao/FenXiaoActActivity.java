/*
 * Shows one activity's details: the Active passed as the serializable extra "act" supplies the
 * title, creation time and HTML body, and the left navbar image closes the screen.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Active;
import com.bravezo.shoufangbao.util.CommonUtils;

public class FenXiaoActActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView navLeftImage,navRightImage;
	private TextView navTitle,timeText,nameText;
	private WebView webView;
	
	private Active active;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenxiao_actdetail);
		navLeftImage = (ImageView) findViewById(R.id.navbar_image_left);
		navRightImage = (ImageView) findViewById(R.id.navbar_image_right);
		nameText = (TextView) findViewById(R.id.actdetail_name);
		timeText = (TextView) findViewById(R.id.actdetail_time);
		webView = (WebView) findViewById(R.id.actdetail_web);
		navTitle = (TextView) findViewById(R.id.navbar_title);
		
		
		// Without the "act" extra, active is null and reading its title throws.
		active = (Active) getIntent().getSerializableExtra("act");
		
		nameText.setText(active.title);
		// ctime is a string of seconds; parsing and multiplying by 1000 gives milliseconds, e.g.
		// "90" becomes 90000, and a non-numeric string throws NumberFormatException.
		long times = Long.parseLong(active.ctime)*1000;
		timeText.setText(CommonUtils.formatTime(times));
		navTitle.setText("活动详情");
		// The details string is rendered as HTML with a null base URL and UTF-8 encoding.
		webView.loadDataWithBaseURL(null, active.details, "text/html", "utf-8", null);
		
		navRightImage.setVisibility(View.GONE);
		
		navLeftImage.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navbar_image_left:
			finish();
			break;
		}
	}
}
