package com.bravezo.shoufangbao;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.bravezo.shoufangbao.util.CommonUtils;

public class QrCodeActivity extends Activity {
	
	g_2 imageLoader;
	d_2 displayOptions;

	private ImageView qrImageView;
	
	private String qrUrl;

	private void showQrCode(ImageView qrImageView) {
		imageLoader.a(qrUrl, qrImageView, displayOptions);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_qrcode);
		
		imageLoader = g_2.a();
		
		// The URL comes from the caller's "url" extra; it is null if the caller omits it.
		qrUrl = getIntent().getStringExtra("url");
		
		CommonUtils.setTitle(this, "二维码");
		
		qrImageView = (ImageView) findViewById(R.id.qr_code);
		
		// The same empty-pager drawable is passed to a, b and c.
		displayOptions =new f_2()
		.a(R.drawable.ic_houseimagepager_empty)
		.b(R.drawable.ic_houseimagepager_empty)
		.c(R.drawable.ic_houseimagepager_empty)
		.a(true)
		.b(true)
		.c(true).a();
		
		
		// Runs last because it needs imageLoader, qrUrl and displayOptions all set.
		showQrCode(qrImageView);
	}

	
}
