/*
 * Switches the entry form to rent: transactionType becomes 2, the rent button gets its selected
 * background and white text, the sale button its unselected look, and the price unit reads 元/月.
 */
package com.bravezo.shoufangbao;

import android.graphics.Color;
import android.view.View;

public class RentClickListener implements View.OnClickListener {

	private final EntryHouseSourceActivity activity;

	public RentClickListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 2 is rent, 1 is sale, as SaleClickListener sets it.
		activity.transactionType = 2;
		activity.rentButton.setBackgroundResource(R.drawable.bg_entryrentbtn_click);
		activity.rentButton.setTextColor(Color.parseColor("#ffffff"));
		activity.saleButton.setBackgroundResource(R.drawable.bg_entrysalebtn_unclick);
		activity.saleButton.setTextColor(Color.parseColor("#dcdde2"));
		activity.priceUnitText.setText("元/月");
	}
}
