/*
 * A TradeListFragment with no behaviour of its own.
 */
package com.bravezo.shoufangbao.fragment;

public class TradeHistoryFragment extends TradeListFragment {
}
