package com.obnero.obnero.model;

/**
 * One category of the categories reply: its numeric id, name and icon address.
 */
public class HomeData {

	private int id;
	private String name;
	private String url;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
