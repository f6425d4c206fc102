package com.obnero.obnero.model;

import java.util.List;

/**
 * The categories reply: a status code and the list of categories.
 */
public class HomeOutput {

	private String status;
	private List<HomeData> data;

	public String getStatus() {
		return status;
	}

	public List<HomeData> getData() {
		return data;
	}
}
