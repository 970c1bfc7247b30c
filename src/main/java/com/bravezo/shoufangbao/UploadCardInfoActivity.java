/*
 * Lets the user pick an identity-card photo and a second card photo, checks and downscales each
 * one, saves it to a fixed per-user file and shows it before starting an upload task. Clicks on
 * the two layouts, their error tips and the title bar all go to one shared listener. The picked
 * image comes back through onActivityResult, which reads its path through imagePicker.
 * isIdCardMode decides which of the two slots that image fills. Images saved earlier are reloaded
 * from the same paths in onCreate.
 */
package com.bravezo.shoufangbao;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.util.StoragePaths;
import com.bravezo.shoufangbao.widget.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class UploadCardInfoActivity extends BaseActivity {

	private RelativeLayout idCardLayout, cardLayout;
	private ImageView idCardImage, idCardVerify, cardImage, cardVerify;
	RelativeLayout idCardProgressLayout, cardProgressLayout;
	ProgressBar idCardProgress, cardProgress;
	TextView idCardWrongTip, cardWrongTip;

	/**
	 * Save paths are built in onCreate from the current user's uid, so each new pick overwrites
	 * that user's previous file.
	 */
	String idCardPath, cardPath;
	/**
	 * Read in onActivityResult to choose the identity-card slot (true) or the card slot (false);
	 * this class never changes it.
	 */
	boolean isIdCardMode = false;

	// 用以点击后上传图片后显示
	private String currentImagePath;

	// 图片处理用到
	ImagePicker imagePicker;
	/**
	 * Built on first use and then reused; showPickDialog skips show() while the dialog is already
	 * visible, so repeated taps don't stack dialogs.
	 */
	private AlertDialog pickDialog;

	private View.OnClickListener clickListener = new UploadCardClickListener(this);

	/** 画面元件 */
	private void initViews() {
		// 身份证的图片显示layout
		idCardLayout = (RelativeLayout) findViewById(R.id.up_layoutidcard);
		// 身份证图片显示
		idCardImage = (ImageView) findViewById(R.id.up_imageidcard);
		// 身份证的校验正误
		idCardVerify = (ImageView) findViewById(R.id.up_verifyidcard);
		// 身份证的上传图片显示layout
		idCardProgressLayout = (RelativeLayout) findViewById(R.id.up_progresslayoutidcard);
		// 身份证的上传图片进度显示
		idCardProgress = (ProgressBar) findViewById(R.id.up_progressidcard);
		// 身份证的上传失败提示
		idCardWrongTip = (TextView) findViewById(R.id.up_wrongtipidcard);

		cardLayout = (RelativeLayout) findViewById(R.id.up_layoutcard);
		cardImage = (ImageView) findViewById(R.id.up_imagecard);
		cardVerify = (ImageView) findViewById(R.id.up_verifycard);
		cardProgressLayout = (RelativeLayout) findViewById(R.id.up_progresslayoutcard);
		cardProgress = (ProgressBar) findViewById(R.id.up_progresscard);
		cardWrongTip = (TextView) findViewById(R.id.up_wrongtipcard);
	}

	protected void showPickDialog() {
		if (pickDialog == null) {
			pickDialog = new AlertDialog.Builder(this)
					.setItems(new String[] { "相机", "相册" },
							new PickSourceClickListener(this)).create();
		}
		if (!pickDialog.isShowing()) {
			pickDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick is ignored without any message.
		if (resultCode == RESULT_OK) {
			String pickPath = imagePicker.getPhotoPath(requestCode, resultCode,
					data);

			// 取出图片
			BitmapFactory.Options ops = new BitmapFactory.Options();
			// This first decode reads only the dimensions and allocates no pixels, so the size
			// check and the sample size are settled before the real decode.
			ops.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pickPath, ops);
			int originHeight = ops.outHeight;
			int originWidth = ops.outWidth;

			// An image is refused only when both sides are small: 250x380 is rejected, but 250x500
			// passes because its height is not under 400.
			if (originWidth < 300 && originHeight < 400) {
				Toast.makeText(this, "图片尺寸太小", Toast.LENGTH_SHORT).show();
				return;
			}

			ops.inSampleSize = 1;
			int imageWidth = 1080;

			// 对大图进行缩放
			if (originWidth > imageWidth) {
				// The sample size is the width ratio to 1080, rounded. A 4000-pixel width gives
				// 3.70, which rounds to 4. A 1500-pixel width gives 1.39, which rounds to 1, so
				// that image is not shrunk.
				ops.inSampleSize = Math.round((float) originWidth
						/ (float) imageWidth);
			}

			// The second decode loads the pixels at the chosen sample size.
			ops.inJustDecodeBounds = false;
			Bitmap btp = BitmapFactory.decodeFile(pickPath, ops);

			// 检查文件夹是否存在
			File path = new File(StoragePaths.rootPath + File.separator
					+ "verifyimage" + File.separator);
			// The directory is created first because opening a FileOutputStream fails when the
			// parent folder is missing.
			if (path.exists() == false) {
				path.mkdirs();
			}

			// 获取文件扩展名
			String type = CommonUtils.getFileExtension(pickPath);

			if (isIdCardMode) {
				// 保存图片
				File file = new File(idCardPath);
				// Any older image at this path is removed before the new one is written.
				if (file.exists()) {
					file.delete();
				}
				// PNG is used when the picked file's extension is png, otherwise JPEG at quality
				// 80, while the file name stays the same. Any exception here, such as a null
				// bitmap or a null extension, lands in the catch and shows a toast.
				try (FileOutputStream fout = new FileOutputStream(file)) {
					if (type.equals("png")) {
						btp.compress(Bitmap.CompressFormat.PNG, 80, fout);
					} else {
						btp.compress(Bitmap.CompressFormat.JPEG, 80, fout);
					}
					fout.flush();
					fout.close();
					btp.recycle();
					// Reading the file back shows exactly what was saved, and the upload task
					// starts only if that read succeeds.
					currentImagePath = idCardPath;

					// 显示图片
					Bitmap bm = BitmapFactory.decodeFile(currentImagePath);
					if (bm != null) {
						idCardImage.setImageBitmap(bm);
						idCardVerify.setVisibility(View.VISIBLE);

						// 上传图片
						new IdCardUploadTask(this).execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "图片处理出错，请检测SD卡后重试",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// 保存图片
				File file = new File(cardPath);
				if (file.exists()) {
					file.delete();
				}
				// Same save, display and upload steps as the identity-card branch, but this one
				// writes to cardPath and starts CardUploadTask.
				try (FileOutputStream fout = new FileOutputStream(file)) {
					if (type.equals("png")) {
						btp.compress(Bitmap.CompressFormat.PNG, 80, fout);
					} else {
						btp.compress(Bitmap.CompressFormat.JPEG, 80, fout);
					}
					fout.flush();
					fout.close();
					btp.recycle();
					currentImagePath = cardPath;

					// 显示图片
					Bitmap bm = BitmapFactory.decodeFile(currentImagePath);
					if (bm != null) {
						cardImage.setImageBitmap(bm);
						cardVerify.setVisibility(View.VISIBLE);

						// 上传图片
						new CardUploadTask(this).execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "图片处理出错，请检测SD卡后重试",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploadcardinfo);
		initViews();
		// Created after the views and before any activity result can arrive, because
		// onActivityResult relies on it.
		imagePicker = new ImagePicker(this);
		CommonUtils.initTitleBar(this, "身份认证", R.drawable.icon_done, clickListener);

		// 身份证的图片显示layout
		idCardLayout.setOnClickListener(clickListener);
		idCardWrongTip.setOnClickListener(clickListener);

		cardLayout.setOnClickListener(clickListener);
		cardWrongTip.setOnClickListener(clickListener);

		// 获取uid
		User user = User.currentUser();

		// 设置图片路径
		idCardPath = StoragePaths.rootPath + File.separator + "verifyimage"
				+ File.separator + user.uid + "idcard.jpg";
		cardPath = StoragePaths.rootPath + File.separator + "verifyimage"
				+ File.separator + user.uid + "card.jpg";

		// 显示图片
		Bitmap bm;
		// Shows images saved in an earlier session; a missing or unreadable file decodes to null
		// and hides the verify marker.
		bm = BitmapFactory.decodeFile(idCardPath);
		if (bm == null) {
			idCardVerify.setVisibility(View.GONE);
		} else {
			idCardImage.setImageBitmap(bm);
			idCardVerify.setVisibility(View.VISIBLE);
		}

		bm = BitmapFactory.decodeFile(cardPath);
		if (bm == null) {
			cardVerify.setVisibility(View.GONE);
		} else {
			cardImage.setImageBitmap(bm);
			cardVerify.setVisibility(View.VISIBLE);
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
		
		// Each resume also records an uploadcardClick stats event with a fixed usertype parameter.
		Map<String, String> params = new HashMap<String, String>();
		params.put("usertype", "uoload");
		StatsAgent.onEvent(this, 
				"uploadcardClick", params);
	}
}
