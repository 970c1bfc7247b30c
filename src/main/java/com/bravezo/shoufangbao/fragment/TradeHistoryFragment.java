package com.bravezo.shoufangbao.fragment;

/** The user's finished trades, listed as the open ones are. */
public class TradeHistoryFragment extends TradeListFragment {
}
