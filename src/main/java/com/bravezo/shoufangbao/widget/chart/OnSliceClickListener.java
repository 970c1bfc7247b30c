package com.bravezo.shoufangbao.widget.chart;

/** Hears a tap on a PieGraph slice, by the slice's position in the graph's list. */
public interface OnSliceClickListener {

	void onClick(int index);
}
