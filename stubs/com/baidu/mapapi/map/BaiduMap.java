/*
 * setMapStatus and animateMapStatus both apply the update at once; the my-location configuration
 * is ignored.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): keeps the map's status
 * (target, zoom) and its overlays, which getMapStatus and getOverlays hand back.
 */
public class BaiduMap {

	MapStatus status = new MapStatus(null, 12);
	private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();

	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
	}

	public List<MarkerOptions> getOverlays() {
		return new ArrayList<MarkerOptions>(overlays);
	}
}
