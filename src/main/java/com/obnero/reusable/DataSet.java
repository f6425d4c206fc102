package com.obnero.reusable;

/**
 * Image addresses and their pixel sizes for the staggered-grid screen: entry i is url[i] with
 * width[i] x height[i], so the three arrays always have the same length. No source for these
 * images is known, so the set is empty and the grid shows no cells until entries are added here.
 */
public class DataSet {

	public String[] url = {};
	public int[] width = {};
	public int[] height = {};
}
