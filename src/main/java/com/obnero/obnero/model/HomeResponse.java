/*
 * Holds a HomeStatus and a HomeAPIData side by side, each null until its setter runs.
 */
package com.obnero.obnero.model;

public class HomeResponse {
	
	private HomeStatus status;
	private HomeAPIData data;

	public HomeStatus getStatus() {
		return status;
	}

	public void setStatus(HomeStatus status) {
		this.status = status;
	}

	public HomeAPIData getData() {
		return data;
	}

	public void setData(HomeAPIData data) {
		this.data = data;
	}
}
