/*
 * Puts an ImageGridFragment in as the whole content view under the tag "ImageGridActivity". It is
 * added only when no fragment with that tag exists yet, so on recreation the restored fragment is
 * reused rather than a second one being stacked on top.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.bravezo.shoufangbao.fragment.ImageGridFragment;

/**
 * Hosts the image grid fragment.
 */
public class ImageGridActivity extends FragmentActivity
{

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// Passes results to FragmentActivity, which routes them on to any fragment that started
		// the request.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null)
		{
			final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new ImageGridFragment(), "ImageGridActivity");
			ft.commit();
		}
	}
}
