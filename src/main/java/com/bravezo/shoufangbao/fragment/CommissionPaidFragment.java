package com.bravezo.shoufangbao.fragment;

/** The commissions withdrawn (commission_list, paid 1), listed as the unpaid ones are. */
public class CommissionPaidFragment extends CommissionUnpaidFragment {

	@Override
	protected int paid() {
		return 1;
	}
}
