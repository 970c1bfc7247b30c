package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BaiduMapOptions (com.baidu.mapapi.map). */
public class BaiduMapOptions {

	MapStatus mapStatus;

	public BaiduMapOptions mapStatus(MapStatus mapStatus) {
		this.mapStatus = mapStatus;
		return this;
	}
}
