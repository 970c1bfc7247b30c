/*
 * Pages through a fixed array of image URLs. Each page is a new ImageView, center-cropped and
 * filled by the ImageLoader with the given options. It is added to the pager at full size and
 * removed when the pager drops that page.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UrlPagerAdapter extends PagerAdapter {

	private final Context context;
	final String[] urls;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions options;

	public UrlPagerAdapter(Context context, String[] urls, ImageLoader imageLoader, DisplayImageOptions options) {
		this.context = context;
		this.urls = urls;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageLoader.displayImage(urls[position], image, options);
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity test is
		// enough.
		return view == object;
	}
}
