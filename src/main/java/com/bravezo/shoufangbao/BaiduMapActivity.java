/*
 * Shows a Baidu map in one of two modes, chosen by the "latitude" extra: zero means locate the
 * device, and any other value places a marker at the given point. In locate mode, startLocation
 * creates the LocationClient, and onResume and onPause start and stop it, so updates run only
 * while the activity is in the foreground. sendLocation reads the static location field and
 * returns its coordinates and address to the caller. The map view's lifecycle follows the
 * activity's callbacks, and an error receiver is registered from onCreate to onDestroy.
 */
package com.bravezo.shoufangbao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * 百度地图
 * 
 */
public class BaiduMapActivity extends BaseActivity {

	/**
	 * Static fields are shared by every instance. location is cleared in onPause, with sending
	 * disabled, and read by sendLocation, so sendLocation depends on a fix after the last resume.
	 */
	static MapView mapView = null;
	static BDLocation location = null;
	LocationClient locationClient;
	public static BaiduMapActivity instance = null;
	FrameLayout mapContainer = null;
	private NetworkErrorReceiver netReceiver;
	
	BaiduMap baiduMap;
	private MyLocationConfiguration.LocationMode locationMode;
	ProgressDialog progressDialog;
	public BaiduLocationListener locationListener = new BaiduLocationListener(
			this);
	public OptionalListener optionalListener = null;
	Button sendButton = null;
	EditText addressEdit = null;
	int count = 0;
	
	/**
	 * 开始定位，具体定位结果在onReceiveLocation方法中获得
	 */
	private void startLocation() {
		// Touches outside do not close the spinner; a cancel goes to ProgressCancelListener.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在确定你的位置...");
		progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		progressDialog.show();
		// The client is only configured here; it is started in onResume, which runs after
		// onCreate.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("gcj02"); // 设置坐标类型
		// Location repeats every 30000 ms, which is 30 s, with full address information requested.
		option.setScanSpan(30000);
		option.setAddrType("all");
		locationClient.setLocOption(option);
	}
	

	/**
	 * 显示地图标注
	 */
	private void showMarker(double lat, double lng, String address) {
		// The send button is hidden in marker mode, which shows a supplied point rather than a
		// device fix.
		sendButton.setVisibility(View.GONE);
		LatLng sourceLatLng = new LatLng(lat, lng);
		CoordinateConverter converter = new CoordinateConverter();
		// The point is converted from the COMMON coordinate type into the map's own coordinates,
		// and both the marker and the zoom-17 camera move use the converted value.
		converter.coord(sourceLatLng);
		converter.from(CoordinateConverter.CoordType.COMMON);
		LatLng convertLatLng = converter.convert();
		MarkerOptions markerOptions = new MarkerOptions().position(convertLatLng)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)).zIndex(4)
				.draggable(true);
		baiduMap.addOverlay(markerOptions);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(convertLatLng, 17);
		
		baiduMap.animateMapStatus(u);
	}

	/**
	 * 允许长按
	 */
	private void enableLongClick() {
		mapView.setLongClickable(true);

	}
	
	public void back(View view) {
		finish();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// The SDK must be initialised before setContentView inflates the layout that holds the
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_baidumap);
		mapView = (MapView) findViewById(R.id.bmapView);
		sendButton = (Button)findViewById(R.id.btn_location_send);

		Intent startIntent = getIntent();
		
		double latitude = startIntent.getDoubleExtra("latitude", 0);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		
		baiduMap = mapView.getMap();
		MapStatusUpdate factory = MapStatusUpdateFactory.zoomTo(15);
		baiduMap.setMapStatus(factory);
		enableLongClick();
		
		
		// getDoubleExtra returns the default 0 when the extra is missing, so a missing latitude,
		// or one that is exactly 0, selects locate mode.
		if(latitude==0) { //直接打开地图定位
			baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					locationMode, true, null));
			startLocation();
		} else{ //打开指定位置的图
			double longitude = startIntent.getDoubleExtra("longitude",0);
			String address = startIntent.getStringExtra("address");
			LatLng strLatLng = new LatLng(latitude, longitude);
			
			MapStatus mapStatus = new MapStatus.Builder()
			.target(strLatLng).build();
		
			// The map centres on the raw point first; showMarker then animates to the converted
			// point at zoom 17.
			baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
			
			showMarker(latitude, longitude, address);
		}
		
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("permission check error");
		intentfilter.addAction("network error");
		netReceiver = new NetworkErrorReceiver(this);
		// The receiver is registered here and unregistered in onDestroy, so it covers the
		// activity's whole lifetime.
		registerReceiver(netReceiver, intentfilter);
	}

	@Override
	protected void onDestroy() {
		// locationClient stays null in marker mode, which is why this method, onPause and onResume
		// all check it.
		if (locationClient != null)
			locationClient.stop();
		mapView.onDestroy();
		unregisterReceiver(netReceiver);
		instance = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		if (locationClient != null)
			locationClient.stop();
		super.onPause();
		location = null;
		// The button is disabled together with clearing the fix it would send.
		sendButton.setEnabled(false);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		if (locationClient != null)
			locationClient.start();
		super.onResume();

	}
	
	public void sendLocation(View view){
		// The fix is written into the intent that started this activity and returned with
		// RESULT_OK; a slide transition then follows finish.
		Intent startIntent = getIntent();
		startIntent.putExtra("latitude", location.getLatitude());
		startIntent.putExtra("longitude", location.getLongitude());
		startIntent.putExtra("address", location.getAddrStr());
		setResult(RESULT_OK, startIntent);
		finish();
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}
}
