package com.obnero.reusable;

import com.obnero.obnero.util.Constants;

/**
 * Image addresses and their pixel sizes for the staggered-grid screen: entry i is url[i] with
 * width[i] x height[i], so the three arrays always have the same length. The images are product
 * pictures on the shop's server, whose name carries the size.
 */
public class DataSet {

	public int[] width = { 300, 300, 300, 300, 300, 300 };
	public int[] height = { 400, 300, 450, 350, 500, 300 };
	public String[] url = new String[width.length];

	public DataSet() {
		String[] articles = { "411001", "411002", "412001", "413001", "414001", "415001" };
		for (int i = 0; i < url.length; i++) {
			url[i] = Constants.URLs.baseUrl + "img/" + articles[i] + "-1_" + width[i] + "x" + height[i] + ".png";
		}
	}
}
