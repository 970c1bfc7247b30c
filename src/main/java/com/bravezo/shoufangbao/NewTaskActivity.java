/*
 * Shows the starter-task list and lets the user claim a reward once every task is done. onCreate
 * builds the list and the completion dialog, seeds one zero score per task key, then starts
 * TaskProgressThread. The submit button's click sums the scores and either shows a toast or starts
 * SubmitTaskRewardTask.
 */
package com.bravezo.shoufangbao;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;

public class NewTaskActivity  extends BaseActivity implements View.OnClickListener{

	ListView taskListView;
	Button submitButton;
	
	
	Dialog doneDialog;
	

	/**
	 * Six keys, one per task; their count sets both the size of taskScores and the completion
	 * target in onClick.
	 */
	public static final String[] taskKeys = new String[]{
		"task_schedule",
		"task_checksch",
		"task_addcustom",
		"task_addcusfollow",
		"task_cuschart",
		"task_addbusiness"
	};
	
	
	/**
	 * Six titles and six tips, matching the six keys in count.
	 */
	static final String[] taskTitles = new String[]{
		"添加1条日程安排",  "查看日程总结", "添加5条客户信息", "添加5条客户跟进信息", "查看客户数据分析", "添加1条个人店铺信息"
	};
	static final String[] taskTips = new String[]{
		"日程界面，右上角添加或者长按某个日期即可进入添加界面。可以语音输入哦",  "日程界面，点击某个日期查看当日的工作总结及日程安排信息", "客户界面，点击左下角加号选择添加钮进入客户添加界面，可以点击通讯录快速填写客户姓名，手机号信息", 
		"客户界面，点击客户进入客户详情界面，点击右上角添加钮", "客户界面，点击左下角加号选择分析钮进入客户数据分析界面，右滑筛选项","楼盘分销界面点击收藏或者个人店铺界面点击右上角添加"
	};
	
	/**
	 * Raw list of Integer scores, one per task key in key order.
	 */
	ArrayList taskScores= null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newtask);
		taskListView = (ListView) findViewById(R.id.newtask_listivew);
		submitButton = (Button) findViewById(R.id.newtask_button);
		doneDialog=new Dialog(NewTaskActivity.this, R.style.dialog_taskdone);
		doneDialog.setCanceledOnTouchOutside(true);
        doneDialog.setContentView(R.layout.task_donedialog);
        
        
        
		CommonUtils.initTitleBar(this, "新手任务");
		TaskListAdapter adapter = new TaskListAdapter(this, this);
		taskListView.setAdapter(adapter);
		
		// Seeding zeros before loadTaskProgress gives onClick an entry per key to sum even before
		// any progress is loaded.
		taskScores = new ArrayList();
		for(int i=0;i<taskKeys.length;i++){
			taskScores.add(0);
		}
		
		loadTaskProgress();
		
		submitButton.setOnClickListener(this);
	}
	
	private void loadTaskProgress() {
		new TaskProgressThread(this).start();
	}

	@Override
	public void onClick(View v) {
		
		int finishedTask = 0;
		for(int i=0;i<taskScores.size();i++){
			// The cast assumes every element is an Integer; a null element would throw on
			// unboxing.
			int score = (Integer) taskScores.get(i);
			finishedTask += score;
		}
		
		// The target is 100 per task, so six keys need a sum of 600; five tasks at 100 and one at
		// 50 give 550 and only show the toast.
		if(finishedTask<taskKeys.length*100){
			Toast.makeText(this, "任务未全部完成，完成后再领取", Toast.LENGTH_SHORT).show();
		}else{
			new SubmitTaskRewardTask(this).execute();
		}
		
		
		
	}
	

}
