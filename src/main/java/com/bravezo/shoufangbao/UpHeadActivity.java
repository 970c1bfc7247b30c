/*
 * Lets the user pick a new avatar and uploads it. onCreate prepares an empty temp JPEG under
 * StoragePaths.TEMP_DIR, and the photo source dialog leads to results that land in
 * onActivityResult. That method either shows the file directly, sends it through the system crop
 * screen, or saves the cropped bitmap into the same file. Every accepted result other than the
 * crop request then starts an AvatarUploadRunnable thread; uploadHandler is an UploadHandler
 * created in onCreate.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class UpHeadActivity extends BaseActivity implements View.OnClickListener {

	private Button avatarButton;
	private ImageView avatarView;
	private ImageView backButton;
	private ImageView rightImageView;
	private TextView titleView;
	User currentUser;
	/**
	 * Width and height in pixels requested from the crop screen.
	 */
	int avatarSize = 300;
	private File tempDir;
	File tempFile;
	Handler uploadHandler;
	private android.app.AlertDialog sourceDialog;

	/**
	 * Writes the bitmap returned by the crop screen in the data extra into tempFile as JPEG at
	 * quality 100, replacing its contents, and shows it in the avatar view; with no extras it
	 * returns without writing.
	 */
	private void saveCroppedBitmap(Intent intent) {
		Bundle extras = intent.getExtras();
		User.currentUser();
		if (extras == null)
			return;
		Bitmap cropped = extras.getParcelable("data");
		if (cropped != null)
			avatarView.setImageBitmap(cropped);
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			cropped.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			java.nio.file.Files.write(tempFile.toPath(), baos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null)
				try {
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	private void cropImage(Uri uri) {
		// Asks the crop activity for a square 1:1 crop scaled to avatarSize pixels and returned
		// inline as data; its result arrives as request 102.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", avatarSize);
		intent.putExtra("outputY", avatarSize);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 102);
	}

	@Override
	protected void onActivityResult(int code, int result, Intent intent) {
		if (result != RESULT_OK)
			return;
		// Request 100 shows tempFile as already written; 101 forwards tempFile to cropping and
		// returns, so the upload waits for the crop's 102 result.
		if (code == 100) {
			Bitmap bm = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
			avatarView.setImageBitmap(bm);
		} else if (code == 101) {
			Uri uri = Uri.fromFile(tempFile);
			cropImage(uri);
			return;
		} else if (code == 102 && intent != null) {
			saveCroppedBitmap(intent);
		}
		Thread thread = new Thread(new AvatarUploadRunnable(this));
		thread.start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.navbar_image_left:
			finish();
			break;
		case R.id.button1:
			// The dialog is built once and reused, and the isShowing check keeps it from being
			// shown twice at once.
			if (sourceDialog == null) {
				sourceDialog = new android.app.AlertDialog.Builder(this).setItems(
						new String[] { "相机", "相册" },
						new PhotoSourceListener(this)).create();
			}
			if (!sourceDialog.isShowing())
				sourceDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uphead);
		currentUser = User.currentUser();
		titleView = (TextView) findViewById(R.id.navbar_title);
		backButton = (ImageView) findViewById(R.id.navbar_image_left);
		rightImageView = (ImageView) findViewById(R.id.navbar_image_right);
		titleView.setText("上传头像");
		rightImageView.setVisibility(View.GONE);
		backButton.setImageResource(R.drawable.center_back);
		avatarView = (ImageView) findViewById(R.id.imageView);
		avatarButton = (Button) findViewById(R.id.button1);
		backButton.setOnClickListener(this);
		avatarButton.setOnClickListener(this);
		// The temp name comes from the current thread's running time in milliseconds, and the file
		// is created empty up front so later writes target an existing path.
		String tmpName = "tmp_" + SystemClock.currentThreadTimeMillis();
		uploadHandler = new UploadHandler(this);
		tempDir = new File(StoragePaths.TEMP_DIR);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		tempFile = new File(StoragePaths.TEMP_DIR + File.separator, tmpName + ".jpg");
		if (!tempFile.exists())
			try {
				tempFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}

	

}
