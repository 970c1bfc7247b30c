/*
 * Rooms run from 1 to 9 starting at 2, and halls from 0 to 9 starting at 1; either button closes
 * the screen.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Picks a house layout as rooms and halls. OK returns RESULT_OK with "shi" = "N室" and
 * "ting" = "M厅"; cancel returns nothing.
 */
public class LayoutPickerActivity extends BaseActivity implements View.OnClickListener {

	NumberPicker roomPicker;
	NumberPicker hallPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layoutpicker);
		roomPicker = (NumberPicker) findViewById(R.id.layoutpicker_shi);
		hallPicker = (NumberPicker) findViewById(R.id.layoutpicker_ting);
		// Rooms start at 1, so a picked layout always has a room, while halls may be 0.
		roomPicker.setMinValue(1);
		roomPicker.setMaxValue(9);
		roomPicker.setValue(2);
		hallPicker.setMinValue(0);
		hallPicker.setMaxValue(9);
		hallPicker.setValue(1);
		findViewById(R.id.layoutpicker_ok).setOnClickListener(this);
		findViewById(R.id.layoutpicker_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only OK sets a result, so cancel leaves the caller with RESULT_CANCELED and no data. For
		// example, 3 rooms and 2 halls return "3室" and "2厅".
		if (v.getId() == R.id.layoutpicker_ok) {
			Intent result = new Intent();
			result.putExtra("shi", roomPicker.getValue() + "室");
			result.putExtra("ting", hallPicker.getValue() + "厅");
			setResult(RESULT_OK, result);
		}
		finish();
	}
}
