/*
 * Applies NameFocusChangeListener's focus handling, unchanged, to CenterEditActivity's bank card
 * field.
 */
package com.bravezo.shoufangbao;

/** The same cursor rule as the name field. */
public class BankCardFocusChangeListener extends NameFocusChangeListener {

	public BankCardFocusChangeListener(CenterEditActivity activity) {
		super(activity);
	}
}
