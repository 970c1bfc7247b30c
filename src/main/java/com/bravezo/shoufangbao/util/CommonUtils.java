package com.bravezo.shoufangbao.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravezo.shoufangbao.R;

public class CommonUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** "yyyy-MM-dd HH:mm" of a time in milliseconds. */
	public static String formatTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
	}

	/** "yyyy-MM-dd" of a time in milliseconds. */
	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
	}

	/** Sets the navigation bar's title; its left image closes the screen. */
	public static void initTitleBar(final Activity activity, String title) {
		((TextView) activity.findViewById(R.id.navbar_title)).setText(title);
		activity.findViewById(R.id.navbar_image_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	/** As above, with an image on the right that runs the given listener. */
	public static void initTitleBar(Activity activity, String title, int rightImageRes, View.OnClickListener rightListener) {
		initTitleBar(activity, title);
		ImageView right = (ImageView) activity.findViewById(R.id.navbar_image_right);
		right.setImageResource(rightImageRes);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(rightListener);
	}

	// start: the customer data chart

	/** A number with at most one decimal, as the chart's legend shows shares: 25, 33.3. */
	public static String formatDecimal(float value) {
		return new java.text.DecimalFormat("0.#").format(value);
	}
}
