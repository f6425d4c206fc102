/*
 * Holds two lists, one of WishListData and one of ListData, each null until set.
 */
package com.obnero.obnero.model;

import java.util.List;

public class WishListArrays {
	
	/**
	 * getWishList and setWishList read and write this field, so the accessor names differ from the
	 * field name.
	 */
	private List<WishListData> whislists;  	
	private List<ListData> articles;

	public List<WishListData> getWishList() {
		return whislists;
	}

	public void setWishList(List<WishListData> whislists) {
		this.whislists = whislists;
	}

	public List<ListData> getArticles() {
		return articles;
	}

	public void setArticles(List<ListData> articles) {
		this.articles = articles;
	}
}
