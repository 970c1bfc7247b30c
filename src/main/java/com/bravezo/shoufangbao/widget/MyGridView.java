/*
 * GridView whose onMeasure can ignore the parent's height limit, so after setHaveScrollbar(false)
 * it grows tall enough to show every row.
 */
package com.bravezo.shoufangbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that, without its scroll bar, takes the full height of its rows (inside a ScrollView). */
public class MyGridView extends GridView {

	private boolean haveScrollbar = true;

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHaveScrollbar(boolean haveScrollbar) {
		this.haveScrollbar = haveScrollbar;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (haveScrollbar) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// A measure spec keeps its size in the low 30 bits, so Integer.MAX_VALUE >> 2 is the
			// largest size that fits; AT_MOST then lets the grid measure all of its rows.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}
	}
}
