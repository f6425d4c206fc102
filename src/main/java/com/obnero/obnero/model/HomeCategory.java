package com.obnero.obnero.model;

import java.util.List;

/**
 * One entry of the home reply's data.categories list, with the articles shown in its row.
 * color_code is a colour string for Color.parseColor, e.g. "#FF0000".
 */
public class HomeCategory {

	private String id;
	private String name;
	private String color_code;
	private String icon_url;
	private List<Articles> articles;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getColor_code() {
		return color_code;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public List<Articles> getArticles() {
		return articles;
	}
}
