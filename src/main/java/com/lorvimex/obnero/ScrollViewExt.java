package com.lorvimex.obnero;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports scroll position changes to a ScrollViewListener. It also keeps the
 * title and article id of the product it shows.
 */
public class ScrollViewExt extends ScrollView {

	private ScrollViewListener scrollViewListener;
	private String title;
	private String articleId;

	public ScrollViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewExt(Context context, String title, String articleId) {
		super(context);
		assignValues(title, articleId);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	/**
	 * Sets the title and article id of the product shown.
	 */
	public void assignValues(String title, String articleId) {
		this.title = title;
		this.articleId = articleId;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
