/*
 * Collects feedback text and submits it: the title bar's right icon becomes a done button, and
 * clicking it trims the input, rejects an empty result with a toast, and otherwise hands the text
 * to a new SubmitFeedbackTask.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.util.CommonUtils;

public class SugActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText suggestionInput;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.navbar_image_right:
			// Trimming first means input made only of spaces counts as empty and never reaches the
			// task.
			String inputContent = suggestionInput.getText().toString().trim();
			if(TextUtils.isEmpty(inputContent))
			{
				Toast.makeText(this, "提交内容不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// A new task is built for every click, because an AsyncTask instance can run only
			// once, so repeated taps start repeated submissions.
			SubmitFeedbackTask task = new SubmitFeedbackTask(this);
			task.execute(inputContent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sug);
		suggestionInput = (EditText)findViewById(R.id.sug_text);
		CommonUtils.initTitleBar(this, "意见反馈");
		ImageView imageViewRight = (ImageView)findViewById(R.id.navbar_image_right);
		imageViewRight.setVisibility(View.VISIBLE);
		imageViewRight.setImageResource(R.drawable.icon_done);
		imageViewRight.setOnClickListener(this);
	}
	
	@Override
	public void onPause() {	
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	public void onResume() {	
		super.onResume();		
		StatsAgent.onResume(this);
	}
	
	
}
