/*
 * Has no overrides, so a click runs CardAreaClickListener.onClick and opens CenterCityActivity.
 */
package com.bravezo.shoufangbao;

/** The row around MyCardEditActivity's city field: the same pick as the field. */
public class CardLayoutClickListener extends CardAreaClickListener {

	public CardLayoutClickListener(MyCardEditActivity activity) {
		super(activity);
	}
}
