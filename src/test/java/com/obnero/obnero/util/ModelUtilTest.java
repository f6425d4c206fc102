/*
 * Checks that ModelUtil.deserialize fills nested reply models from JSON whose keys match the
 * getter names, such as link_id, price_sterling and AverageOverallRating. It covers objects inside
 * arrays inside objects.
 */
package com.obnero.obnero.util;

import static org.junit.Assert.assertEquals;

import com.obnero.obnero.model.CommentOutput;
import com.obnero.obnero.model.HomeCategory;
import com.obnero.obnero.model.HomeResponse;

import org.junit.Test;

public class ModelUtilTest {

	@Test
	public void fillsReplyModelsFromTheJsonFieldNames() {
		HomeResponse home = (HomeResponse) ModelUtil.deserialize("{\"status\":{\"banners\":\"EMSE00\"},"
				+ "\"data\":{\"banners\":[{\"id\":\"3\",\"mobile_url\":\"m.png\",\"link_id\":\"7\"}],"
				+ "\"categories\":[{\"id\":\"2\",\"color_code\":\"#FF0000\",\"articles\":"
				+ "[{\"article_id\":\"11\",\"price_sterling\":\"9.99\",\"was_price_euro\":\"14.00\"}]}]}}",
				HomeResponse.class);
		// link_id sits inside the first element of the banners array under data.
		assertEquals("7", home.getData().getBanners().get(0).getLink_id());
		HomeCategory category = home.getData().getCategories().get(0);
		assertEquals("#FF0000", category.getColor_code());
		assertEquals("9.99", category.getArticles().get(0).getPrice_sterling());
		assertEquals("14.00", category.getArticles().get(0).getWas_price_euro());

		CommentOutput comments = (CommentOutput) ModelUtil.deserialize(
				"{\"AverageOverallRating\":4.5,\"data\":[{\"ReviewText\":\"Great\"}]}", CommentOutput.class);
		// A delta of 0 is enough because 4.5 is exactly representable as a float.
		assertEquals(4.5f, comments.getAverageOverallRating(), 0f);
		assertEquals("Great", comments.getData().get(0).getReviewText());
	}
}
