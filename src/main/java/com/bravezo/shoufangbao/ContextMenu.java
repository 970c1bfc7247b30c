/*
 * Presents a chat message's action menu as its own activity and reports the chosen action back to
 * the caller through the result code. The message's list position comes back in the "position"
 * extra, and the layout is picked from the EMMessage.Type ordinal passed as "type".
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;

public class ContextMenu extends BaseActivity {
	private int position;
	
	/**
	 * Result codes are copy 1, delete 2, forward 3, open 4, download 5 and toCloud 6; the caller
	 * must decode them with the same numbers.
	 */
	public void copy(View view) {
		setResult(1, new Intent().putExtra("position", position));
		finish();
	}

	public void delete(View view) {
		setResult(2, new Intent().putExtra("position", position));
		finish();
	}

	public void forward(View view) {
		setResult(3, new Intent().putExtra("position", position));
		finish();
	}
	
	/**
	 * 打开
	 * @param view
	 */
	public void open(View view){
        setResult(4, new Intent().putExtra("position", position));
        finish();               
	}

	/**
	 * 下载
	 * @param view
	 */
	public void download(View view){
        setResult(5, new Intent().putExtra("position", position));
        finish();                        
	}
	
	/**
	 * 发送到网盘
	 * @param view
	 */
	public void toCloud(View view){
        setResult(6, new Intent().putExtra("position", position));
        finish();           
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int type=-1;
		type=EMMessage.Type.TXT.ordinal();
		
		// This overwrites the TXT value set above. A missing extra gives -1, which matches no
		// type, so no layout is set.
		type = getIntent().getIntExtra("type", -1);
		if (type == EMMessage.Type.TXT.ordinal()) {
			setContentView(R.layout.context_menu_for_text);
		} else if (type == EMMessage.Type.LOCATION.ordinal()) {
			setContentView(R.layout.context_menu_for_location);
		} else if (type == EMMessage.Type.IMAGE.ordinal()) {
			setContentView(R.layout.context_menu_for_image);
		} else if (type == EMMessage.Type.VOICE.ordinal()) {
			setContentView(R.layout.context_menu_for_voice);
		}else if(type == EMMessage.Type.VIDEO.ordinal()){
			setContentView(R.layout.context_menu_for_video);
		}
		// position defaults to -1 when the caller passes none and is echoed back unchanged with
		// every action.
		this.position = getIntent().getIntExtra("position", -1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	} 
}
