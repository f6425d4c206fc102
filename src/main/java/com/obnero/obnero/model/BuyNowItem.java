/*
 * Pairs a product id with a quantity that stays 1 unless setQty replaces it.
 */
package com.obnero.obnero.model;

public class BuyNowItem {

	private String ProductId;
	private int Qty = 1;

	public void setProductId(String productId) {
		this.ProductId = productId;
	}

	public void setQty(int qty) {
		this.Qty = qty;
	}

	public String getProductId() {
		return ProductId;
	}

	public int getQty() {
		return Qty;
	}
}
