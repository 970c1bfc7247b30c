/*
 * Plain in-memory holder of an int id, a name and a sortLetter string, with getters and setters
 * and no database mapping or checks.
 */
package com.bravezo.shoufangbao.greendao.data;

public class CenterCity {

	private String sortLetter;
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
}
