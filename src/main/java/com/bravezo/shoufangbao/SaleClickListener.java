/*
 * Switches the entry form to sale: transactionType becomes 1, the sale button gets its selected
 * background and white text, the rent button its unselected look, and the price unit reads 万元/套.
 */
package com.bravezo.shoufangbao;

import android.graphics.Color;
import android.view.View;

public class SaleClickListener implements View.OnClickListener {

	private final EntryHouseSourceActivity activity;

	public SaleClickListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.transactionType = 1;
		activity.saleButton.setBackgroundResource(R.drawable.bg_entrysalebtn_click);
		activity.saleButton.setTextColor(Color.parseColor("#ffffff"));
		activity.rentButton.setBackgroundResource(R.drawable.bg_entryrentbtn_unclick);
		activity.rentButton.setTextColor(Color.parseColor("#dcdde2"));
		activity.priceUnitText.setText("万元/套");
	}
}
