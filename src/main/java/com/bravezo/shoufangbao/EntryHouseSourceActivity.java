/*
 * Lets the user create or edit a property listing: onCreate fills the form either from a
 * serialized MyEntryHouse passed as extra "eh" (edit mode) or from the current user's city, area
 * and business circle, then wires the controls to listener objects that are handed this activity.
 * Picker results return through onActivityResult, where a chosen image is downscaled, rewritten to
 * the image directory, added to photoItems and given to a PhotoUploadThread. The coded form
 * choices (cityId, areaId, businessId, houseType, selectedState, transactionType) are
 * package-private fields, so those listener classes can reach them through the activity.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.greendao.data.MyEntryHouse;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.bravezo.shoufangbao.util.StoragePaths;
import com.bravezo.shoufangbao.widget.ActionSheet;
import com.bravezo.shoufangbao.widget.ImagePicker;
import com.bravezo.shoufangbao.widget.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class EntryHouseSourceActivity extends BaseActivity {

		/**
		 * Listing being edited; null when the activity was opened without an "eh" extra, which
		 * puts the form in create mode.
		 */
		MyEntryHouse entryHouse;
	    Button saleButton;
	    Button rentButton;
	    ImageView voiceDeleteButton;

		/**
		 * Location codes for the listing, seeded in onCreate from the listing or the current user;
		 * areaId and businessId are replaced when the area picker (request 1002) returns.
		 */
		int cityId;
	    int areaId;
	    int businessId;
	    /**
	     * 1 marks a new house and checks newRadio when editing; any other stored value checks
	     * usedRadio.
	     */
	    int houseType = 1;
	    /**
	     * Category tab code in the numbering selectHouseTab uses; 1 is the housing tab.
	     */
	    int selectedState = 1;
	    int uploadIndex = 0;
	    /**
	     * 1 means sale and any other value rent, matching the button styling and price unit chosen
	     * in onCreate.
	     */
	    int transactionType = 1;
	    PhotoAdapter photoAdapter;
	    /**
	     * Untyped list of PhotoItem entries behind photoAdapter: type 1 items are files picked in
	     * this session, type 2 items are URLs from a saved listing.
	     */
	    ArrayList photoItems;
	    ImagePicker imagePicker;
	    android.app.AlertDialog dialog;
	    ImageTask imageTask;
	    UploadTask uploadTask;
	    ActionSheet actionSheet;
	    /**
	     * True only when a listing was passed in the intent.
	     */
	    boolean editMode;
	    DisplayImageOptions displayOptions;     
	    ImageLoader imageLoader;
	        
	    EditText titleEdit,priceEdit,sizeEdit,layoutEdit,areaEdit, commissionEdit, detailsEdit , addressEdit,remarkEdit;
	    private RadioButton newRadio, usedRadio;
	    private TextView housingTab,villaTab,officeTab,apartmentTab,shopTab;
	    private ImageView housingLine,villaLine,officeLine,apartmentLine,shopLine;
	    private MyGridView photoGrid;
	    private Button unreleasedButton;
	    private Button releaseButton;
	    private RelativeLayout houseTypeLayout,areaLayout;
	    TextView priceUnitText;
	    private ImageView voiceButton;
	    private TextView titleText, rightText;
	    private ImageView leftImage;
	    
	    /**
	     * Looks up the views of activity_entryhouse and creates the helpers; onCreate must call it
	     * after setContentView and before touching any view field or photoItems.
	     */
	    private void initViews() {
	        saleButton = (Button)findViewById(R.id.entryhouse_salebtn);
	        rentButton = (Button)findViewById(R.id.entryhouse_rentbtn);
	        newRadio = (RadioButton)findViewById(R.id.entry_radionew);
	        usedRadio = (RadioButton)findViewById(R.id.entry_radioused);
	        
	        titleEdit = (EditText)findViewById(R.id.entryhouse_etname);
	        priceEdit = (EditText)findViewById(R.id.entryhouse_etsale);
	        sizeEdit = (EditText)findViewById(R.id.entryhouse_etsize);
	        layoutEdit = (EditText)findViewById(R.id.entryhouse_ethousetype);
	        areaEdit = (EditText)findViewById(R.id.entryhouse_etarea);
	        commissionEdit = (EditText)findViewById(R.id.entryhouse_etcommission);
	        detailsEdit = (EditText)findViewById(R.id.entryhouse_etdescribe);
	        addressEdit = (EditText)findViewById(R.id.entryhouse_etdetailaddress);
	        remarkEdit = (EditText)findViewById(R.id.entryhouse_etmark);
	        houseTypeLayout = (RelativeLayout)findViewById(R.id.entryhouse_housetypelayout);
	        areaLayout = (RelativeLayout)findViewById(R.id.entryhouse_arealayout);
	        
	        housingTab = (TextView)findViewById(R.id.entrytv_housing);
	        housingLine = (ImageView)findViewById(R.id.entryline_housing);
	        villaTab = (TextView)findViewById(R.id.entrytv_villa);
	        villaLine =(ImageView)findViewById(R.id.entryline_villa);
	        officeTab = (TextView)findViewById(R.id.entrytv_office);
	        officeLine = (ImageView)findViewById(R.id.entryline_office);
	        apartmentTab = (TextView)findViewById(R.id.entrytv_apartment);
	        apartmentLine = (ImageView)findViewById(R.id.entryline_apartment);
	        shopTab = (TextView)findViewById(R.id.entrytv_shop);
	        shopLine = (ImageView)findViewById(R.id.entryline_shop);
	        
	        photoGrid = (MyGridView)findViewById(R.id.entryhouse_grid);
	        unreleasedButton = (Button)findViewById(R.id.entry_btn_unrelease);
	        releaseButton = (Button)findViewById(R.id.entry_btn_release);
	        
	        leftImage  = (ImageView)findViewById(R.id.entryhouse_left);
	        rightText = (TextView)findViewById(R.id.entryhouse_right);
	        titleText = (TextView)findViewById(R.id.entryhouse_title);
	        priceUnitText =(TextView)findViewById(R.id.sale_house);
	        voiceButton = (ImageView)findViewById(R.id.voice_content);
	        voiceDeleteButton = (ImageView)findViewById(R.id.voice_delete);
	        
	        photoGrid.setHaveScrollbar(false);
	        imagePicker = new ImagePicker(this);
	        photoItems = new ArrayList();
	        actionSheet = new ActionSheet(this);
	        // The action sheet offers two choices whose clicks go to actionItemListener, which
	        // already exists here because field initializers run before onCreate.
	        actionSheet.setItems(new String[]{"保存待发布","立即发布"});
	        actionSheet.setOnItemClickListener(actionItemListener);
	    }
	        
	    // Returns true when the user may not publish yet (not registered or not verified).
	    final boolean checkPublishPermission() {
	        boolean permitPublish = true;
	        User user = User.currentUser();
	        // Only the normal user type passes the first check; any other type gets the
	        // registration message, and a normal user still needs verify equal to 1.
	        if(user.usertype != User.TYPE_NORMALUSER) {
	            permitPublish = false;
	            CommonUtils.showMessage(this, "发布房源需要注册并进行身份认证，认证后可立获10元现金奖励");
	        } else if(user.verify != 1) {
	            permitPublish = false;
	            CommonUtils.showMessage(this, "发布房源需要进行身份认证，认证后可立获10元现金奖励");	
	        }
	        return !permitPublish;	
	    }
	        
	    /**
	     * Highlights one category tab with the dark text colour and orange underline while greying
	     * the other four; codes map 1 housing, 2 apartment, 3 villa, 4 shop, 5 office, and any
	     * other value leaves all tabs as they are.
	     */
	    protected void selectHouseTab(int resId) {
	            switch (resId) {
	            case 1:
	            	housingTab.setTextColor(Color.parseColor("#50505c"));
	        		villaTab.setTextColor(Color.parseColor("#929298"));
	        		officeTab.setTextColor(Color.parseColor("#929298"));
	        		apartmentTab.setTextColor(Color.parseColor("#929298"));
	        		shopTab.setTextColor(Color.parseColor("#929298"));
	        		
	        		housingLine.setBackgroundColor(Color.parseColor("#ffb751"));
	        		villaLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		officeLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		apartmentLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		shopLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	                break;
	            case 2:
	            	housingTab.setTextColor(Color.parseColor("#929298"));
	        		villaTab.setTextColor(Color.parseColor("#929298"));
	        		officeTab.setTextColor(Color.parseColor("#929298"));
	        		apartmentTab.setTextColor(Color.parseColor("#50505c"));
	        		shopTab.setTextColor(Color.parseColor("#929298"));
	        		
	        		housingLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		villaLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		officeLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		apartmentLine.setBackgroundColor(Color.parseColor("#ffb751"));
	        		shopLine.setBackgroundColor(Color.parseColor("#e0e0e0"));                
	                break;
	            case 3:
	            	housingTab.setTextColor(Color.parseColor("#929298"));
	        		villaTab.setTextColor(Color.parseColor("#50505c"));
	        		officeTab.setTextColor(Color.parseColor("#929298"));
	        		apartmentTab.setTextColor(Color.parseColor("#929298"));
	        		shopTab.setTextColor(Color.parseColor("#929298"));
	        		
	        		housingLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		villaLine.setBackgroundColor(Color.parseColor("#ffb751"));
	        		officeLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		apartmentLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		shopLine.setBackgroundColor(Color.parseColor("#e0e0e0"));                
	                break;
	            case 4:
	            	housingTab.setTextColor(Color.parseColor("#929298"));
	        		villaTab.setTextColor(Color.parseColor("#929298"));
	        		officeTab.setTextColor(Color.parseColor("#929298"));
	        		apartmentTab.setTextColor(Color.parseColor("#929298"));
	        		shopTab.setTextColor(Color.parseColor("#50505c"));
	        		
	        		housingLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		villaLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		officeLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		apartmentLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		shopLine.setBackgroundColor(Color.parseColor("#ffb751"));                
	                break;
	            case 5:
	            	housingTab.setTextColor(Color.parseColor("#929298"));
	        		villaTab.setTextColor(Color.parseColor("#929298"));
	        		officeTab.setTextColor(Color.parseColor("#50505c"));
	        		apartmentTab.setTextColor(Color.parseColor("#929298"));
	        		shopTab.setTextColor(Color.parseColor("#929298"));
	        		
	        		housingLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		villaLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		officeLine.setBackgroundColor(Color.parseColor("#ffb751"));
	        		apartmentLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
	        		shopLine.setBackgroundColor(Color.parseColor("#e0e0e0"));                
	                break;
	            }
	        }
	        
	        /**
	         * Listeners are built as field initializers with this activity, so they exist before
	         * onCreate attaches them.
	         */
	        View.OnClickListener publishClickListener = new PublishClickListener(this);
	        
	        AdapterView.OnItemClickListener actionItemListener = new ActionItemClickListener(this);
	        
	        View.OnClickListener voiceClickListener = new VoiceClickListener(this);
	     
	        /**
	         * Does nothing unless the result is RESULT_OK; 1001 and 1002 come from the layout and
	         * area pickers, and every other request code is treated as an image-picker result.
	         */
	        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	            super.onActivityResult(requestCode, resultCode, data);
	            
	            if(resultCode == RESULT_OK)
	            {
	                if(requestCode == 1001)
	                {
	                	String shi=data.getStringExtra("shi");
				String ting=data.getStringExtra("ting");
				// The two extras are joined with no separator, so "3" and "2" would give "32".
				layoutEdit.setText(shi+ting);
	                }
	                else 
	                if(requestCode == 1002)
	                {
	                	String businessname = data.getStringExtra("businessname");
						// Missing extras fall back to 0.
						areaId = data.getIntExtra("areaid", 0);
						businessId = data.getIntExtra("businessid", 0);
						areaEdit.setText(businessname);
	                }
	                else
	                {
	                    // This first decode only reads bounds because inJustDecodeBounds is set,
	                    // filling outWidth and outHeight without allocating pixels.
	                    String photoPath = imagePicker.getPhotoPath(requestCode, resultCode, data);
	                    BitmapFactory.Options opt = new BitmapFactory.Options();
	                    opt.inJustDecodeBounds = true;
	                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath, opt);

	                    int outHeight = opt.outHeight;
	                    int outWidth = opt.outWidth;
	                    // An image passes if either side is large enough: 320x480 passes on
	                    // height, while 300x200 fails both and shows the too-small toast.
	                    if(outWidth >= 400 || outHeight >= 300)
	                    {
		                    opt.inSampleSize = 1;
		                    if(outWidth > 1080)
		                        opt.inSampleSize = Math.round((float)outWidth / 1080F);
		                    opt.inJustDecodeBounds = false;
		                    Bitmap scaled = BitmapFactory.decodeFile(photoPath, opt);
		                    // Creates the image directory on first use so FileOutputStream can
		                    // open the new file.
		                    File storeDir = new File(StoragePaths.IMAGE_DIR);
		                    if(!storeDir.exists())
		                        storeDir.mkdirs();
		                    String fileExt = CommonUtils.getFileExtension(photoPath);
		                    long tk = System.currentTimeMillis();
		                    // The copy is named by the current time in milliseconds plus the
		                    // source extension, such as IMAGE_DIR/<millis>.jpg, and any file
		                    // already at that path is deleted first.
		                    String newPath = StoragePaths.IMAGE_DIR + File.separator + tk + "." + fileExt;
		                    File newFile = new File(newPath);
		                    if(newFile.exists())
		                        newFile.delete();
		                    try(FileOutputStream outStream = new FileOutputStream(newFile))
		                    {
		                        // Only an exact lowercase "png" extension stays PNG; every other
		                        // extension is written as JPEG at quality 50, and PNG ignores the
		                        // quality value.
		                        if(fileExt.equals("png"))
		                            scaled.compress(android.graphics.Bitmap.CompressFormat.PNG, 50, outStream);
		                        else
		                            scaled.compress(android.graphics.Bitmap.CompressFormat.JPEG, 50, outStream);
		                        outStream.flush();
		                        outStream.close();
		                        scaled.recycle();
		                    }
		                    catch(Exception e)
		                    {
		                        e.printStackTrace();
		                        if(scaled != null)
		                            scaled.recycle();
		                        // If compressing or writing fails, the originally picked file is
		                        // used instead of the copy.
		                        newPath = photoPath;
		                    }
		                    photoPath = newPath;
		                    // The grid bitmap is reloaded from the final path through imagePicker,
		                    // and nothing is added when that returns null.
		                    bitmap = imagePicker.loadBitmap(photoPath);
		                    if(bitmap != null)
		                    {
		                        PhotoItem item = new PhotoItem(this);
		                        item.bitmap = bitmap;
		                        item.path = photoPath;
		                        item.url = "";
		                        // Type 1 marks a local photo; its url starts empty, unlike the
		                        // type 2 items built from a saved listing.
		                        item.type = 1;
		                        photoItems.add(item);
		                        // The grid is refreshed before the upload thread starts, so the
		                        // photo shows at once while the upload runs off the UI thread.
		                        photoAdapter.notifyDataSetChanged();
		                        (new PhotoUploadThread(this,item)).start();
		                    } 
	
	                }else
	                {
			            		// Shown when both sides are under the minimum, and the image is
			            		// not added.
			            		Toast.makeText(EntryHouseSourceActivity.this, "图片尺寸太小", Toast.LENGTH_SHORT).show();
	                }
	                }
	            }
	        }
	      
	        @Override
	        protected void onCreate(Bundle savedInstanceState) {
	            super.onCreate(savedInstanceState);
	            setContentView(R.layout.activity_entryhouse);
	            // The shared image loader and display options (placeholder for loading, empty or
	            // failed images, memory and disk cache, EXIF orientation) are ready before any
	            // adapter is created.
	            imageLoader = ImageLoader.getInstance();
	            displayOptions = (new Builder()).showImageOnLoading(R.drawable.ic_distribute_empty).showImageForEmptyUri(R.drawable.ic_distribute_empty).showImageOnFail(R.drawable.ic_distribute_empty).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	            initViews();
	            // A MyEntryHouse under "eh" switches to edit mode; without it the form starts from
	            // the current user's defaults.
	            entryHouse = (MyEntryHouse) getIntent().getSerializableExtra("eh");
	            if(entryHouse != null) {
		        	cityId = entryHouse.getCityid();
		        	areaId = entryHouse.getAreaid();
		        	businessId = entryHouse.getAid();
		        	areaEdit.setText(entryHouse.getAddr());
		        	
	                editMode = true;
	                titleText.setText("修改房源");
                  businessId = entryHouse.getAid();
                  if(entryHouse.getTitle() != null)
                      titleEdit.setText(entryHouse.getTitle());
                  if(entryHouse.getBtype() != null)
                      selectHouseTab(selectedState = entryHouse.getBtype().intValue());
                  if(entryHouse.getTtype() != null)
                  {
                      transactionType = entryHouse.getTtype().intValue();
                      // Ttype 1 styles the sale button as selected with its per-unit price text;
                      // any other value selects rent with the monthly price text.
                      if(entryHouse.getTtype().intValue() == 1)
                      {
                          saleButton.setBackgroundResource(R.drawable.bg_entrysalebtn_click);
                          saleButton.setTextColor(Color.parseColor("#ffffff"));
                          rentButton.setBackgroundResource(R.drawable.bg_entryrentbtn_unclick);
                          rentButton.setTextColor(Color.parseColor("#dcdde2"));
                          priceUnitText.setText("万元/套");
                      } else
                      {
                          rentButton.setBackgroundResource(R.drawable.bg_entryrentbtn_click);
                          rentButton.setTextColor(Color.parseColor("#ffffff"));
                          saleButton.setBackgroundResource(R.drawable.bg_entrysalebtn_unclick);
                          saleButton.setTextColor(Color.parseColor("#dcdde2"));
                          priceUnitText.setText("元/月");
                      }
                  }
                  if(entryHouse.getHtype() != null)
                  {
                      houseType = entryHouse.getHtype().intValue();
                      if(houseType == 1)
                          newRadio.setChecked(true);
                      else
                          usedRadio.setChecked(true);
                  }
                  if(entryHouse.getPrice() != null)
                      priceEdit.setText(String.valueOf(entryHouse.getPrice()));
                  if(entryHouse.getSize() != null)
                      sizeEdit.setText(String.valueOf(entryHouse.getSize()));
                  if(entryHouse.getLayout() != null)
                	  	layoutEdit.setText(entryHouse.getLayout()); 
                  if(entryHouse.getAddr() != null)
                      areaEdit.setText(entryHouse.getAddr());
                  if(entryHouse.getCommission() != null)
                      commissionEdit.setText(String.valueOf(entryHouse.getCommission()));
                  if(entryHouse.getDetails() != null)
                      detailsEdit.setText(entryHouse.getDetails());
                  if(entryHouse.getAddress() != null)
                      addressEdit.setText(entryHouse.getAddress());
                  if(entryHouse.getRemark() != null)
                      remarkEdit.setText(entryHouse.getRemark());
                  
	              // Stored photo URLs are joined by "&", and each part becomes one remote grid
	              // item. An empty string yields one item with an empty URL; null yields none.
	              String[] urls = entryHouse.getUrl() == null ? new String[0] : entryHouse.getUrl().split("&");
	              for(int i = 0; i < urls.length; i++) {
	                  PhotoItem item = new PhotoItem(this);
	                  item.url = urls[i];
	                  item.type = 2;
	                  item.isRemote = true;
	                  photoItems.add(item);
	              }
                  // The adapter is created after photoItems is filled, so the grid starts with the
                  // saved photos.
                  photoAdapter = new PhotoAdapter(this, this);
                  photoGrid.setAdapter(photoAdapter);
              } else {
                  // New listing: location defaults come from the current user, and newRadio starts
                  // checked to match the default houseType of 1.
                  User user = User.currentUser();
                  cityId = user.cityid;
                  areaId = user.areaid;
                  businessId = user.businessId;
                  areaEdit.setText(user.businessCircle);
                  editMode = false;
                  newRadio.setChecked(true);
                  photoAdapter = new PhotoAdapter(this, this);
                  photoGrid.setAdapter(photoAdapter);
              }
              voiceDeleteButton.setOnClickListener(new VoiceDeleteClickListener(this));
              voiceButton.setOnClickListener(voiceClickListener);
              housingTab.setOnClickListener(tabClickListener);
              villaTab.setOnClickListener(tabClickListener);
              officeTab.setOnClickListener(tabClickListener);
              apartmentTab.setOnClickListener(tabClickListener);
              shopTab.setOnClickListener(tabClickListener);
              unreleasedButton.setOnClickListener(publishClickListener);
              releaseButton.setOnClickListener(publishClickListener);
              detailsEdit.addTextChangedListener(new DetailTextWatcher(this));
              titleEdit.addTextChangedListener(new TitleTextWatcher(this));
              saleButton.setOnClickListener(new SaleClickListener(this));
              rentButton.setOnClickListener(new RentClickListener(this));
              newRadio.setOnCheckedChangeListener(new NewHouseCheckListener(this));
              usedRadio.setOnCheckedChangeListener(new UsedHouseCheckListener(this));
              // The layout field and its row open the same picker, as do the area field and its
              // row below.
              layoutEdit.setOnClickListener(new HouseTypeClickListener(this));
              houseTypeLayout.setOnClickListener(new HouseTypeClickListener(this));
              areaEdit.setOnClickListener(new AddressClickListener(this));
              areaLayout.setOnClickListener(new AddressClickListener(this));
              leftImage.setOnClickListener(new FinishListener(this));
              rightText.setOnClickListener(new SaveClickListener(this));
              // The mobile-data notice appears only while the stored flag is false and Wi-Fi is
              // absent or not connected; the flag is set as soon as the dialog is shown, whichever
              // button is pressed.
              PreferenceHelper pref = PreferenceHelper.getInstance(getBaseContext());
              boolean isWifiTipShown = pref.getBoolean("upload_wifi_tip", false);
              ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
              NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
              if(!isWifiTipShown && (netInfo == null || netInfo.getState() != android.net.NetworkInfo.State.CONNECTED))
              {
                  android.app.AlertDialog.Builder dlgBuilder = new android.app.AlertDialog.Builder(this);
                  dlgBuilder.setMessage("\u5F53\u524D\u5904\u4E8E\u79FB\u52A8\u7F51\u7EDC\uFF0C\u56FE\u7247\u4E0A\u4F20\u9700\u8017\u8D39\u6D41\u91CF\uFF0C\u662F\u5426\u7EE7\u7EED\uFF1F");
                  dlgBuilder.setCancelable(true);
                  dlgBuilder.setPositiveButton("\u7EE7\u7EED", null);
                  // The negative button finishes the activity through FinishListener; the positive
                  // one only closes the dialog.
                  dlgBuilder.setNegativeButton("\u8FD4\u56DE", new FinishListener(this));
                  dlgBuilder.show();
                  pref.putBoolean("upload_wifi_tip", true);
              }
              // Shows the registration or verification message at once when the user cannot
              // publish yet.
              checkPublishPermission();
          }
	        
        /**
         * Field-initialized like the other listeners, so it exists before onCreate attaches it to
         * the five tabs.
         */
        View.OnClickListener tabClickListener = new TabClickListener(this);
	    
	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	        // Only a running image task is cancelled, without interrupting it, and the photo list
	        // is emptied; an exception from clearing is printed and ignored.
	        if(imageTask != null && imageTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
	            imageTask.cancel(false);
	        try {
	            if(photoItems != null)
	                photoItems.clear();
	        } catch(Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    @Override
	    protected void onPause() {
	    	 super.onPause();
	         // Reports this screen's pause to StatsAgent, paired with the onResume call below.
	         StatsAgent.onPause(this);
	    }
	    
	    @Override
	    protected void onResume() {
	    	super.onResume();
	        StatsAgent.onResume(this);
	    }
}
