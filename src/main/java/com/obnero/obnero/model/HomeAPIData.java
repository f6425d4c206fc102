package com.obnero.obnero.model;

import java.util.List;

/**
 * The data part of the home reply: banners, the discount row and the categories.
 */
public class HomeAPIData {

	private List<Banner> banners;
	private List<Discount> discount;
	private List<HomeCategory> categories;

	public List<Banner> getBanners() {
		return banners;
	}

	public List<Discount> getDiscount() {
		return discount;
	}

	public List<HomeCategory> getCategories() {
		return categories;
	}
}
