/*
 * The commission list with paid 1, which holds the paid records.
 */
package com.bravezo.shoufangbao.fragment;

public class CommissionPaidFragment extends CommissionUnpaidFragment {

	@Override
	protected int paid() {
		return 1;
	}
}
