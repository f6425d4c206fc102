package com.obnero.obnero.model;

import java.util.List;

/**
 * The comments reply. Its JSON names start with a capital (AverageOverallRating), and the fields
 * carry the same spelling so Gson maps them. The rating is 0 when the reply has none.
 */
public class CommentOutput {

	private float AverageOverallRating;
	private List<BazarVoice> data;

	public float getAverageOverallRating() {
		return AverageOverallRating;
	}

	public List<BazarVoice> getData() {
		return data;
	}
}
