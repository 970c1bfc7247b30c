/*
 * Has no overrides, so a click runs CardBusinessClickListener.onClick unchanged.
 */
package com.bravezo.shoufangbao;

/** The row around MyCardEditActivity's circle field: the same pick as the field. */
public class CardBusinessLayoutClickListener extends CardBusinessClickListener {

	public CardBusinessLayoutClickListener(MyCardEditActivity activity) {
		super(activity);
	}
}
