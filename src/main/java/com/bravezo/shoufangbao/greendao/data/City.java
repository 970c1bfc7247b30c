/*
 * Plain holder pairing a city name with its pinyi string, through public fields or accessors.
 */
package com.bravezo.shoufangbao.greendao.data;

public class City {
	public String name;
	public String pinyi;

	public City() {
	}

	public City(String name, String pinyi) {
		this.name = name;
		this.pinyi = pinyi;
	}

	public String getName() {
		return name;
	}

	public String getPinyi() {
		return pinyi;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPinyi(String pinyi) {
		this.pinyi = pinyi;
	}
}
