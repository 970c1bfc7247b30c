/*
 * Loads no bitmap; keeps the id.
 */
package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): an image by resource id. */
public class BitmapDescriptor {

	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
