/*
 * Callback given the index of a clicked slice.
 */
package com.bravezo.shoufangbao.widget.chart;

public interface OnSliceClickListener {

	void onClick(int index);
}
