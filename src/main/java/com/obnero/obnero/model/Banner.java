package com.obnero.obnero.model;

/**
 * One entry of the home reply's data.banners list. mobile_url is the phone image and tab_url the
 * tablet image; banner_type and link_id say what a tap opens.
 */
public class Banner {

	private String id;
	private String name;
	private String mobile_url;
	private String tab_url;
	private String banner_type;
	private String link_id;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMobile_url() {
		return mobile_url;
	}

	public String getTab_url() {
		return tab_url;
	}

	public String getBanner_type() {
		return banner_type;
	}

	public String getLink_id() {
		return link_id;
	}
}
