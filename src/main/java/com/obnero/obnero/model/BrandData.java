package com.obnero.obnero.model;

/**
 * One brand of the brands reply.
 */
public class BrandData {

	private String id;
	private String name;
	private String icon_url;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon_url() {
		return icon_url;
	}
}
