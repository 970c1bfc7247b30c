/*
 * Lets the user pick a date and time on five number pickers and choose one of four reminder
 * options, starting from the time and option passed in the launching intent. onCreate copies those
 * extras into the shared calendar and warnType, then sets up the pickers, the option views and the
 * buttons. Every picker change goes through updateCalendar, which writes one field into calendar
 * and switches the reminder back to none once the reminder moment is no longer in the future. The
 * OK/cancel and option click handlers are separate listener objects built around this activity.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import net.simonvt.numberpicker.NumberPicker;

public class ScheduleTimeActivity extends BaseActivity
		implements NumberPicker.Formatter, NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

	/**
	 * Year, month, day, hour and minute pickers; each one updates its own field of calendar, told
	 * apart by view id in updateCalendar.
	 */
	NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
	ImageView noneImage, zeroSecImage, fiveSecImage, thirtySecImage;
	TextView noneText, zeroSecText, fiveSecText, thirtySecText;
	Button okButton, cancelButton;

	/**
	 * The moment being edited, created in onCreate from the intent extra and then changed one
	 * field at a time by the pickers.
	 */
	Calendar calendar;
	/**
	 * warnOffsetMillis turns this into a lead time; types 0 and 1 both give zero.
	 */
	int warnType = 0; // 0: 不提醒, 1: 0分钟, 2: 5分钟, 3: 30分钟

	// 按钮点击侦听器
	public View.OnClickListener buttonClickListener = new OkCancelClickListener(this);

	// 提醒选项侦听器
	public View.OnClickListener warnOptionClickListener = new WarnOptionClickListener(this);

	// 选择提醒时间
	private void initTimeOptions() {
		noneImage = (ImageView) findViewById(R.id.schtime_timenone);
		zeroSecImage = (ImageView) findViewById(R.id.schtime_time0s);
		fiveSecImage = (ImageView) findViewById(R.id.schtime_time5s);
		thirtySecImage = (ImageView) findViewById(R.id.schtime_time30s);

		noneText = (TextView) findViewById(R.id.schtime_timenonetext);
		zeroSecText = (TextView) findViewById(R.id.schtime_time0stext);
		fiveSecText = (TextView) findViewById(R.id.schtime_time5stext);
		thirtySecText = (TextView) findViewById(R.id.schtime_time30stext);

		// 设置初始状态
		selectWarnType(warnType);

		// 绑定侦听器
		noneImage.setOnClickListener(warnOptionClickListener);
		zeroSecImage.setOnClickListener(warnOptionClickListener);
		fiveSecImage.setOnClickListener(warnOptionClickListener);
		thirtySecImage.setOnClickListener(warnOptionClickListener);
		noneText.setOnClickListener(warnOptionClickListener);
		zeroSecText.setOnClickListener(warnOptionClickListener);
		fiveSecText.setOnClickListener(warnOptionClickListener);
		thirtySecText.setOnClickListener(warnOptionClickListener);
	}

	// 初始化numberpickers
	private void initPickers(Calendar calendar) {
		yearPicker = (NumberPicker) findViewById(R.id.schtime_numpicker_year);
		monthPicker = (NumberPicker) findViewById(R.id.schtime_numpicker_month);
		dayPicker = (NumberPicker) findViewById(R.id.schtime_numpicker_day);
		hourPicker = (NumberPicker) findViewById(R.id.schtime_numpicker_hour);
		minutePicker = (NumberPicker) findViewById(R.id.schtime_numpicker_min);

		yearPicker.setFormatter(this);
		yearPicker.setOnValueChangedListener(this);
		yearPicker.setOnScrollListener(this);
		// The upper bound is ten years past the given year, but never below 2020: for 2014 it is
		// max(2020, 2024) = 2024.
		yearPicker.setMaxValue(Math.max(2020, calendar.get(Calendar.YEAR) + 10));
		yearPicker.setMinValue(2013);
		yearPicker.setValue(calendar.get(Calendar.YEAR));
		yearPicker.setFocusable(true);
		yearPicker.setFocusableInTouchMode(true);

		monthPicker.setFormatter(this);
		monthPicker.setOnValueChangedListener(this);
		monthPicker.setOnScrollListener(this);
		monthPicker.setMaxValue(12);
		monthPicker.setMinValue(1);
		// Calendar.MONTH is zero-based while the picker shows 1–12, so one is added here and
		// subtracted again in updateCalendar.
		monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
		monthPicker.setFocusable(true);
		monthPicker.setFocusableInTouchMode(true);

		dayPicker.setFormatter(this);
		dayPicker.setOnValueChangedListener(this);
		dayPicker.setOnScrollListener(this);
		dayPicker.setMaxValue(31);
		dayPicker.setMinValue(1);
		dayPicker.setValue(calendar.get(Calendar.DATE));
		dayPicker.setFocusable(true);
		dayPicker.setFocusableInTouchMode(true);

		hourPicker.setFormatter(this);
		hourPicker.setOnValueChangedListener(this);
		hourPicker.setOnScrollListener(this);
		// HOUR_OF_DAY 的取值范围是 0-23
		hourPicker.setMaxValue(23);
		hourPicker.setMinValue(0);
		hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
		hourPicker.setFocusable(true);
		hourPicker.setFocusableInTouchMode(true);

		minutePicker.setFormatter(this);
		minutePicker.setOnValueChangedListener(this);
		minutePicker.setOnScrollListener(this);
		minutePicker.setMaxValue(59);
		minutePicker.setMinValue(0);
		minutePicker.setValue(calendar.get(Calendar.MINUTE));
		minutePicker.setFocusable(true);
		minutePicker.setFocusableInTouchMode(true);
	}

	// 更新当前时间
	private void updateCalendar(NumberPicker picker) {
		// Only the picker that changed is copied into calendar; an id not in the switch leaves
		// calendar as it was but still runs the reminder check below.
		int pickerId = picker.getId();
		switch (pickerId) {
		case R.id.schtime_numpicker_year:
			calendar.set(Calendar.YEAR, picker.getValue());
			break;
		case R.id.schtime_numpicker_month:
			calendar.set(Calendar.MONTH, picker.getValue() - 1);
			break;
		case R.id.schtime_numpicker_day:
			calendar.set(Calendar.DAY_OF_MONTH, picker.getValue());
			break;
		case R.id.schtime_numpicker_hour:
			calendar.set(Calendar.HOUR_OF_DAY, picker.getValue());
			break;
		case R.id.schtime_numpicker_min:
			calendar.set(Calendar.MINUTE, picker.getValue());
			break;
		}

		// 如果提醒时间不在当前时间之后, 关闭提醒.
		long notifyTime = calendar.getTimeInMillis() - warnOffsetMillis();
		// Example: with warnType 3 and a chosen time of 10:20, the reminder would fire at 10:20 −
		// 30 min = 9:50; if it is now 10:00, that is not in the future, so the option is reset to
		// none.
		if (notifyTime <= System.currentTimeMillis()) {
			warnType = 0;
			selectWarnType(warnType);
		}
	}

	// 初始化按钮
	private void initButtons() {
		okButton = (Button) findViewById(R.id.schtime_buttonok);
		cancelButton = (Button) findViewById(R.id.schtime_buttoncancel);

		okButton.setOnClickListener(buttonClickListener);
		cancelButton.setOnClickListener(buttonClickListener);
	}

	// 选择提醒项目
	final void selectWarnType(int warnType) {
		// Only the four check images change here; the warnType field is left alone because the
		// parameter shadows it, and a value outside 0–3 changes nothing.
		switch (warnType) {
		case 0: // 提前无提醒
			noneImage.setImageResource(R.drawable.icon_checkbox_f);
			zeroSecImage.setImageResource(R.drawable.icon_checkbox_n);
			fiveSecImage.setImageResource(R.drawable.icon_checkbox_n);
			thirtySecImage.setImageResource(R.drawable.icon_checkbox_n);
			break;
		case 1: // 提前事件
			noneImage.setImageResource(R.drawable.icon_checkbox_n);
			zeroSecImage.setImageResource(R.drawable.icon_checkbox_f);
			fiveSecImage.setImageResource(R.drawable.icon_checkbox_n);
			thirtySecImage.setImageResource(R.drawable.icon_checkbox_n);
			break;
		case 2: // 提前5分钟
			noneImage.setImageResource(R.drawable.icon_checkbox_n);
			zeroSecImage.setImageResource(R.drawable.icon_checkbox_n);
			fiveSecImage.setImageResource(R.drawable.icon_checkbox_f);
			thirtySecImage.setImageResource(R.drawable.icon_checkbox_n);
			break;
		case 3: // 提前半小时
			noneImage.setImageResource(R.drawable.icon_checkbox_n);
			zeroSecImage.setImageResource(R.drawable.icon_checkbox_n);
			fiveSecImage.setImageResource(R.drawable.icon_checkbox_n);
			thirtySecImage.setImageResource(R.drawable.icon_checkbox_f);
			break;
		}
	}

	// 报警提前的毫秒
	private int warnOffsetMillis() {
		// 5 × 60 × 1000 = 300000 ms for type 2 and 30 × 60 × 1000 = 1800000 ms for type 3.
		return (warnType == 2) ? 5 * 60 * 1000 : (warnType == 3) ? 30 * 60 * 1000
				: 0;
	}

	// NumberPickers Listeners
	@Override
	public String format(int value) {
		String label = String.valueOf(value);
		// Pads single digits so every picker shows two characters: 7 becomes "07", while 12 or
		// 2024 stays as is.
		if (value < 10) {
			label = "0" + label;
		}
		return label;
	}

	@Override
	public void onScrollStateChange(NumberPicker picker, int scrollState) {
		// The calendar changes when scrolling settles (state 0), and on each value step below, which
		// a tap or key changes without any scrolling.
		switch (scrollState) {
		case SCROLL_STATE_IDLE: // 滚动停止
			updateCalendar(picker);
			break;
		}
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		updateCalendar(picker);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scheduletime);
		// 获取传递过来的warn时间和type
		warnType = getIntent().getIntExtra("warntype", 0);
		long time = getIntent().getLongExtra("canlendardata",
				System.currentTimeMillis());
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// calendar must be set before the pickers read their starting values from it.
		// initTimeOptions must run before any updateCalendar call reaches selectWarnType, because
		// the option images are looked up there.
		initPickers(calendar);
		initTimeOptions();
		initButtons();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The stats agent is given the pause and resume of this screen alongside the normal
		// lifecycle calls.
		com.stats.agent.StatsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.stats.agent.StatsAgent.onResume(this);
	}
}
