package com.bravezo.shoufangbao.greendao.data;

public class CenterCity {

	private String sortLetter;

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
}
