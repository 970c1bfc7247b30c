/*
 * Row of equal-width text tabs over a shared panel area in which at most one panel shows at a
 * time; tapping a tab opens its panel, and tapping the open tab again closes it. setTabs pairs
 * titles with views by index, and openIndex records which pair is open. expand and collapse keep
 * the tab colour, the panel's visibility and the holder's visibility in step.
 */
package com.bravezo.shoufangbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravezo.shoufangbao.R;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout implements View.OnClickListener {

	private final LinearLayout tabRow;
	private final FrameLayout panelHolder;
	private final ArrayList<TextView> tabs = new ArrayList<TextView>();
	private final ArrayList<View> panels = new ArrayList<View>();
	/**
	 * -1 means no panel is open; any other value is an index into both tabs and panels.
	 */
	private int openIndex = -1;

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabRow = new LinearLayout(context);
		tabRow.setOrientation(HORIZONTAL);
		addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		panelHolder = new FrameLayout(context);
		panelHolder.setVisibility(GONE);
		addView(panelHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Rebuilds both rows from scratch, and every panel starts hidden. views needs at least as many
	 * entries as titles, because views.get(i) is read for each title.
	 */
	public void setTabs(ArrayList<String> titles, ArrayList<View> views) {
		tabRow.removeAllViews();
		panelHolder.removeAllViews();
		tabs.clear();
		panels.clear();
		for (int i = 0; i < titles.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(getResources().getColor(R.color.expandtab_text));
			tab.setOnClickListener(this);
			// A width of 0 with weight 1 gives each tab an equal share of the row.
			tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			tabs.add(tab);
			View panel = views.get(i);
			panel.setVisibility(GONE);
			panelHolder.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
			panels.add(panel);
		}
	}

	public void setTitle(String title, int index) {
		tabs.get(index).setText(title);
	}

	public String getTitle(int index) {
		return tabs.get(index).getText().toString();
	}

	public void expand(int index) {
		// Example: with panel 2 open, expand(2) just closes it, while expand(0) closes 2 first and
		// then opens 0.
		if (openIndex == index) {
			collapse();
			return;
		}
		collapse();
		openIndex = index;
		panels.get(index).setVisibility(VISIBLE);
		tabs.get(index).setTextColor(getResources().getColor(R.color.expandtab_text_open));
		panelHolder.setVisibility(VISIBLE);
	}

	public void collapse() {
		if (openIndex >= 0) {
			panels.get(openIndex).setVisibility(GONE);
			tabs.get(openIndex).setTextColor(getResources().getColor(R.color.expandtab_text));
		}
		openIndex = -1;
		panelHolder.setVisibility(GONE);
	}

	@Override
	public void onClick(View v) {
		expand(tabs.indexOf(v));
	}
}
