package com.obnero.obnero.model;

/**
 * One entry of the home reply's data.discount list. Field names are the JSON names. The reply
 * carries a single price pair (price, was_price) here, not the euro and sterling pairs.
 */
public class Discount {

	private String article_id;
	private String title;
	private String image_url;
	private String image_width;
	private String image_height;
	private String price;
	private String was_price;

	public String getArticle_id() {
		return article_id;
	}

	public String getTitle() {
		return title;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getImage_width() {
		return image_width;
	}

	public String getImage_height() {
		return image_height;
	}

	public String getPrice() {
		return price;
	}

	public String getWas_price() {
		return was_price;
	}
}
