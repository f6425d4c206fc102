package com.obnero.obnero.model;

import java.util.List;

/**
 * The brands reply: a status code and the list of brands.
 */
public class BrandOutput {

	private String status;
	private List<BrandData> data;

	public String getStatus() {
		return status;
	}

	public List<BrandData> getData() {
		return data;
	}
}
