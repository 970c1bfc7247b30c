/*
 * Holds one slice's name and value plus an angle that is set later. getPath and getRegion return
 * the same mutable Path and Region each time, so callers fill them in place.
 */
package com.bravezo.shoufangbao.widget.chart;

import android.graphics.Path;
import android.graphics.Region;

public class Slice {

	private final String name;
	private final float value;
	private float angle;
	private final Path path = new Path();
	private final Region region = new Region();

	public Slice(String name, float value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public float getValue() {
		return value;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public Path getPath() {
		return path;
	}

	public Region getRegion() {
		return region;
	}
}
