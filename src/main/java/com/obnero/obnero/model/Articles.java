package com.obnero.obnero.model;

/**
 * One article of a home category, as the home reply lists it under categories[].articles. Field
 * names are the JSON names, so Gson fills them directly. Prices stay strings, e.g. "12.99".
 */
public class Articles {

	private String article_id;
	private String title;
	private String image_url;
	private String image_width;
	private String image_height;
	private String price_euro;
	private String was_price_euro;
	private String price_sterling;
	private String was_price_sterling;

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

	public String getPrice_euro() {
		return price_euro;
	}

	public String getWas_price_euro() {
		return was_price_euro;
	}

	public String getPrice_sterling() {
		return price_sterling;
	}

	public String getWas_price_sterling() {
		return was_price_sterling;
	}
}
