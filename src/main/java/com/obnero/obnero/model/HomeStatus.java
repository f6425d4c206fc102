package com.obnero.obnero.model;

/**
 * The status part of the home reply: one response code per section, e.g. "EMSE00" when that
 * section has data.
 */
public class HomeStatus {

	private String banners;
	private String discount;

	public String getBanners() {
		return banners;
	}

	public String getDiscount() {
		return discount;
	}
}
