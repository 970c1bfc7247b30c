/*
 * Inherits the caret-to-end behaviour of NameFocusChangeListener unchanged.
 */
package com.bravezo.shoufangbao;

/** The same cursor rule as the name field. */
public class ProjectFocusChangeListener extends NameFocusChangeListener {

	public ProjectFocusChangeListener(CenterEditActivity activity) {
		super(activity);
	}
}
