/*
 * Keeps only the scan span; other settings are ignored.
 */
package com.baidu.location;

/** Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location). */
public class LocationClientOption {

	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes; below 1000 the client reports once. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
	}
}
