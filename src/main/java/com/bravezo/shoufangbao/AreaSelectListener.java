/*
 * A TabSelectListener bound to SearchCustomActivity's areaTab; all of its behaviour comes from the
 * parent.
 */
package com.bravezo.shoufangbao;

public class AreaSelectListener extends TabSelectListener {

	public AreaSelectListener(SearchCustomActivity activity) {
		super(activity, activity.areaTab);
	}
}
