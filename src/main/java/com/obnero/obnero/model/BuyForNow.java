/*
 * Holds a session key, a store id and a list of BuyNowItem entries through plain setters and
 * getters. setItems keeps the passed list itself rather than a copy.
 */
package com.obnero.obnero.model;

import java.util.List;

public class BuyForNow {

	private String session_key;
	private int StoreId;
	private List<BuyNowItem> Items;

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setItems(List<BuyNowItem> items) {
		this.Items = items;
	}

	public void setStoreId(int storeId) {
		this.StoreId = storeId;
	}

	public String getSession_key() {
		return session_key;
	}

	public int getStoreId() {
		return StoreId;
	}

	public List<BuyNowItem> getItems() {
		return Items;
	}
}
