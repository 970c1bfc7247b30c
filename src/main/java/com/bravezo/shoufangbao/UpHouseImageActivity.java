/*
 * Builds a house listing from a title, an introduction and a grid of photos, uploading each photo
 * as soon as it is picked. onActivityResult shrinks and recompresses the picked image into
 * StoragePaths.IMAGE_DIR, appends a HouseImageItem to imageItems, which HouseImageAdapter
 * displays, and starts a HouseImageUploadThread for that item. The done button and voice controls
 * are handled by listener classes that receive this activity. onDestroy cancels a running
 * uploadTask and clears the item list.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.bravezo.shoufangbao.util.StoragePaths;
import com.bravezo.shoufangbao.widget.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class UpHouseImageActivity extends BaseActivity 
{
	private ImageView voiceView;
	private GridView imageGrid;
	private ScrollView scrollView;
	ImageView voiceDeleteView;
	EditText introEdit;
	EditText titleEdit;
	ImagePicker imagePicker;
	HouseImageAdapter imageAdapter;
	ArrayList imageItems;
	boolean uploading = false;
	android.app.AlertDialog wifiDialog;
	HouseImageUploadTask uploadTask;


	private View.OnClickListener doneListener = new UpHouseImageDoneClickListener(this);
	private View.OnClickListener voiceListener = new IntroVoiceClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if(resultCode == RESULT_OK)
		{
			String fileName = imagePicker.getPhotoPath(requestCode, resultCode, intent);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, options);
			int height = options.outHeight;
			int width = options.outWidth;
			// An image is rejected only when both sides are small: 500 by 200 passes because its
			// width is at least 400.
			if((width < 400) && (height < 300))
			{
				Toast.makeText(this, "图片尺寸太小", Toast.LENGTH_SHORT).show();
				return;
			}
			options.inSampleSize = 1;
			// The sample size aims for a width near 1080: 2500 wide gives round(2.31) = 2, while
			// 1600 wide gives round(1.48) = 1 and is decoded at full size.
			if(width > 1080)
			{
				options.inSampleSize = Math.round(width / 1080.0F);
			}
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
			File imageDir = new File(StoragePaths.IMAGE_DIR);
			if(!imageDir.exists()) {
				imageDir.mkdirs();
			}

			String extension = CommonUtils.getFileExtension(fileName);
			// The copy is named by the current time in milliseconds and keeps the source
			// extension, which also selects PNG or JPEG at quality 50.
			String newFileName = String.valueOf(System.currentTimeMillis());
			String newFilePath = StoragePaths.IMAGE_DIR + File.separator + newFileName + "." + extension;
			File newFile = new File(newFilePath);
			if(newFile.exists()) {
				newFile.delete();
			}
			try (FileOutputStream out = new FileOutputStream(newFile)) {
				if(extension.equals("png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
				} else {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
				}

				out.flush();
				out.close();
				bitmap.recycle();
			} catch (Exception ex) {
				ex.printStackTrace();
				// If writing the copy fails, the item falls back to the original picked file.
				newFilePath = fileName;
			}

			Bitmap picBitmap = imagePicker.loadBitmap(newFilePath);
			if(picBitmap == null)
				return;

			HouseImageItem temp = new HouseImageItem(this);
			temp.bitmap = picBitmap;
			temp.path = newFilePath;
			temp.remotePath = "";
			// The new item starts with an empty remote path and status 1 before its upload thread
			// runs.
			temp.status = 1;
			imageItems.add(temp);
			imageAdapter.notifyDataSetChanged();
			HouseImageUploadThread thread = new HouseImageUploadThread(this, temp);
			thread.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uphouseimage);
		CommonUtils.initTitleBar(this, "房源添加", R.drawable.icon_done, doneListener);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		titleEdit = (EditText)findViewById(R.id.uphouseimage_title);
		introEdit = (EditText)findViewById(R.id.uphouseimage_introduction);
		scrollView = (ScrollView)findViewById(R.id.scroll_uphouseimage);
		voiceView = (ImageView)findViewById(R.id.voice_content);
		voiceDeleteView = (ImageView)findViewById(R.id.voice_delete);
		imagePicker = new ImagePicker(this);
		voiceView.setOnClickListener(voiceListener);
		imageItems = new ArrayList();
		introEdit.addTextChangedListener(new DescriptionWatcher(this));
		imageGrid = (GridView)findViewById(R.id.uphouseimage_grid);
		imageAdapter = new HouseImageAdapter(this, this);
		imageGrid.setAdapter(imageAdapter);
		voiceDeleteView.setOnClickListener(new DeleteClickListener(this));
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		PreferenceHelper prefHelper = PreferenceHelper.getInstance(getBaseContext());
		// The flag is saved as soon as the dialog is shown, whichever button is pressed, so the
		// warning appears only once until the preference is cleared.
		boolean tipShown = prefHelper.getBoolean("upload_wifi_tip", false);
		ConnectivityManager manager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Warn once about mobile data usage when Wi-Fi is not connected
		if((!tipShown) && ((info == null) || (info.getState() != NetworkInfo.State.CONNECTED)))
		{
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setMessage("当前处于移动网络，图片上传需耗费流量，是否继续？");
			builder.setCancelable(true);
			builder.setPositiveButton("继续", null);
			// The negative button goes to FinishListener, while the positive button only dismisses
			// the dialog.
			builder.setNegativeButton("返回", new FinishListener(this));
			builder.show();
			prefHelper.putBoolean("upload_wifi_tip", true);
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// cancel(false) lets a running upload finish its current work without interrupting its
		// thread.
		if((uploadTask != null) && (uploadTask.getStatus() == AsyncTask.Status.RUNNING)) {
			uploadTask.cancel(false);
		}
		try {
			if(imageItems != null)
				imageItems.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause()
	{	
		super.onPause();
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{	
		super.onResume();		
		StatsAgent.onResume(this);
	}
}
