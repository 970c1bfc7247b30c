/*
 * A TabSelectListener fixed to the search screen's typeTab, so type selections reach
 * onTabSelected.
 */
package com.bravezo.shoufangbao;

public class TypeSelectListener extends TabSelectListener {

	public TypeSelectListener(SearchCustomActivity activity) {
		super(activity, activity.typeTab);
	}
}
