/*
 * Holds the home screen's display state: an image transformation, price visibility and padding,
 * widths and layout parameters for category articles, a touch listener that records the tag of the
 * last touched article view, and an adapter type that carries a category list with text sizes and
 * a currency symbol.
 */
package com.lorvimex.obnero;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.obnero.model.HomeCategory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class HomeActivity extends ActivityManager implements View.OnClickListener {

	private Transformation mTransformation;
	private boolean isShowPrice;
	private int pricePad;
	private int moreWidth;
	private int catArticleWidth;
	private LinearLayout.LayoutParams llCatArticleParams;
	private int articleImageHight;

	// Remembers the tag of the article view that was last touched.
	View.OnTouchListener artTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The tag must be non-null and its text must be a decimal integer, or this line
			// throws; a tag of 3 sets the field to 3.
			selectedTag = Integer.valueOf(v.getTag().toString());
			System.out.println("art toched tag-->" + selectedTag);
			// Returning false leaves the event unconsumed, so the view's click handling still runs
			// after the tag is recorded.
			return false;
		}
	};

	public class TabDataAdapter extends BaseAdapter {

		List<HomeCategory> arrayList;
		int resource;
		private int priceSize;
		private Spanned currencySymbol;
		private int titleSize;
	}
}
