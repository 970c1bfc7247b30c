/*
 * Shows a QR code image loaded from the URL in the launching intent's "url" extra, using the
 * shared Universal Image Loader instance with a placeholder image and memory and disk caching.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravezo.shoufangbao.util.CommonUtils;

public class QrCodeActivity extends Activity {
	
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	private ImageView qrImageView;
	
	private String qrUrl;

	/**
	 * The view comes in as a parameter, but the URL and display options are read from fields, so
	 * both must be set first.
	 */
	private void showQrCode(ImageView qrImageView) {
		imageLoader.displayImage(qrUrl, qrImageView, displayOptions);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_qrcode);
		
		imageLoader = ImageLoader.getInstance();
		
		// This is null if the extra is absent, and the loader then shows the empty-URI
		// placeholder.
		qrUrl = getIntent().getStringExtra("url");
		
		CommonUtils.initTitleBar(this, "二维码");
		
		qrImageView = (ImageView) findViewById(R.id.qr_code);
		
		// The same empty-pager drawable is passed to showImageOnLoading, showImageForEmptyUri and showImageOnFail.
		displayOptions =new Builder()
		.showImageOnLoading(R.drawable.ic_houseimagepager_empty)
		.showImageForEmptyUri(R.drawable.ic_houseimagepager_empty)
		.showImageOnFail(R.drawable.ic_houseimagepager_empty)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true).build();
		
		
		// This call must come after displayOptions is built, or the loader receives null options.
		showQrCode(qrImageView);
	}

	
}
