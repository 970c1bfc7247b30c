package com.baidu.location;

/** Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location). */
public class LocationClientOption {

	boolean openGps;
	String coorType;
	int scanSpan;
	String addrType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between fixes; below 1000 the client reports once. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
