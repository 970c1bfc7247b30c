/*
 * Draws one line of text at horizontal offset textX, vertically centred, and posts delayed empty
 * messages (what 0) to a MarqueeHandler. setText measures the string with the view's paint,
 * records the screen width in pixels and re-posts the message two seconds out. Attaching clears
 * the detached flag and posts the message if text is present; detaching sets the flag and drops
 * pending messages.
 */
package com.bravezo.shoufangbao.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

/***************************************************
 * 跑马灯textView
 * 
 **************************************************/
public class MarqueeTextView extends TextView {
	/*文字总长*/
	float textWidth;
	/**
	 * Kept apart from TextView's own text; only onDraw below paints it.
	 */
	private String text;
	/*文字高度*/
	private float textHeight;
	/*是否结束（页面退出）*/
	boolean detached;
	/*文字开始坐标*/
	float textX;
	/*屏幕宽度*/
	float screenWidth;
	@SuppressLint("HandlerLeak")
	private Handler handler = new MarqueeHandler(this);

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置是否结束
	 * @param detached
	 */
	public void setDetached(boolean detached) {
		this.detached = detached;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onAttachedToWindow() {
		this.detached = false;
		if (text != null && !text.isEmpty()) {
			handler.sendEmptyMessageDelayed(0, 2000);// 进来延迟两秒调用
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		this.detached = true;// 页面退出
		if (handler.hasMessages(0)) {
			handler.removeMessages(0);
		}
		super.onDetachedFromWindow();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (text != null && !text.isEmpty()) {
			// Baseline is half the view height (integer division) plus half the text height, e.g.
			// height 101 and textHeight 30 give 50 + 15 = 65.
			canvas.drawText(text,textX, getHeight()/2+textHeight/2, getPaint());//绘制文字 文字开始坐标 高度
		}
	}

	/**
	 * 设置文字
	 * @param m
	 */	
	public void setText(String m) {
		this.text=m;
		// m must be non-null, since its length is read below.
		textWidth=getPaint().measureText(this.text);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Rect rect=new Rect();
		getPaint().getTextBounds(this.text, 0, this.text.length(), rect);//测量文字宽度、高度
		textHeight=rect.height();
		screenWidth=dm.widthPixels;
		// Clears any pending message first, so repeated calls leave a single message queued two
		// seconds after the latest call.
		if (handler.hasMessages(0))
			handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 2000);
	}
	
}
