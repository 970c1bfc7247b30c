package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's MyLocationConfiguration (com.baidu.mapapi.map): how "my location" is drawn. */
public class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL
	}

	/**
	 * Keeps none of its arguments, unlike the Baidu SDK's class.
	 */
	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
	}
}
