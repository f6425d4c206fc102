package com.obnero.obnero.model;

/**
 * One review of the comments reply. The JSON name is ReviewText, capitalised as here.
 */
public class BazarVoice {

	private String ReviewText;

	public String getReviewText() {
		return ReviewText;
	}
}
