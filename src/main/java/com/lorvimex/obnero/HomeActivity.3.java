package com.lorvimex.obnero;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends ActivityManager implements OnClickListener {
	private ImageView imgRecentHistories;
	PullToRefreshScrollView sGridView;
	private LinearLayout llRecentHistories;
	private EditText searchBox;
	protected String searchKeyword = "";
	public ArrayList<String> searchableList = new ArrayList<String>();
	private ArrayAdapter<String> searchAdapter;
	private ImageView filterIcon;
	private RelativeLayout rlSearchBox, searchContainer;
	private RelativeLayout container;
	private LinearLayout topLayout;
	
	private void setSearchBoxProperties() {
		searchBox.setHint("Find toys...");
		searchBox.setHintTextColor(Color.LTGRAY);
		final RelativeLayout.LayoutParams searchBoxParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				isPhoneBuild ? getHeightByPercentage(8.0) : !isPortrait ? getWidthByPercentage(4.0) : getHeightByPercentage(4.0));
		searchBox.setLayoutParams(searchBoxParams);
		// These rules still apply after setLayoutParams because the view keeps this same params
		// object.
		searchBoxParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchBox.setGravity(Gravity.CENTER_VERTICAL);
		searchBoxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		searchBox.setBackgroundResource(R.drawable.edittext_corner);
		searchBox.setPadding(getWidthByPercentage(2.0), 0, getWidthByPercentage(isPortrait ? 7 :3), 0);
		searchBox.setId(43);
		searchBox.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Whitespace-only input starts no search.
				if (!searchBox.getText().toString().trim().equals("")) {
					clearNextPageparams();
					searchKeyword = v.getText().toString();
					goToListPage();
					// Clearing the box runs afterTextChanged with empty text, which hides the
					// suggestions and the keyboard when localArticles is set.
					v.setText("");
				}
				// Returning false leaves the action unconsumed, so the keyboard still handles
				// "done" itself.
				return false;
			}
		});
		searchBox.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (sGridView.getVisibility() == View.VISIBLE) {
					sGridView.setVisibility(View.GONE);
					imgRecentHistories.setVisibility(View.GONE);
					llRecentHistories.setVisibility(View.GONE);
					showBackArrow();
				}
				// The touch is not consumed, so the box still takes focus and receives the click.
				return false;
			}
		});
		searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchBox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sGridView.setVisibility(View.GONE);
				imgRecentHistories.setVisibility(View.GONE);
				llRecentHistories.setVisibility(View.GONE);
				showBackArrow();
			}
		});
		searchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// s here is the text before the edit, so this only fires once the box already held
				// text.
				if (s.toString().length() > 0) {
					if (searchContainer != null && searchContainer.getVisibility() == View.GONE)
						searchContainer.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (searchableList != null) {
					searchableList.clear();
				}
				String startWithResult = null, containingResult = null;
				if (localArticles != null) {
					if (!searchBox.getText().toString().trim().equals("")) {
						// Titles starting with the typed text go first, other matches after them
						for (int i = 0; i < localArticles.size(); i++) {
							// Prefix matches are inserted at index 0, so they come before every
							// "contains" match but in reverse of their order in localArticles.
							if (localArticles.get(i).get("title").trim().toLowerCase().startsWith(s.toString().toLowerCase())) {
								// The untrimmed title is stored so that getOriginalId can find it
								// again by exact equality.
								startWithResult = localArticles.get(i).get("title");
								searchableList.add(0, startWithResult);
							} else if (localArticles.get(i).get("title").trim().toLowerCase().contains(s.toString().trim().toLowerCase())) {
								containingResult = localArticles.get(i).get("title");
								searchableList.add(containingResult);
							}
						}
						searchContainer.setVisibility(View.VISIBLE);
					} else {
						cancelSearch();
					}
				}
				// searchAdapter is created in doLocalSearch, so that must run before the first
				// text change.
				searchAdapter.notifyDataSetChanged();
				if (s.length() > 0) {
					filterIcon.setVisibility(View.VISIBLE);
				} else {
					if (filterIcon != null)
						filterIcon.setVisibility(View.GONE);
				}
			}
		});
		searchBox.setSingleLine();
		if (isPhoneBuild)
			searchBox.setTextSize(setTextPixel(searchBox, 18));
		else
			searchBox.setTextSize(!isPortrait ? getWidthByPercentage(1.4) : getHeightByPercentage(1.4));
		searchBox.setCursorVisible(false);
		searchBox.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		LinearLayout llSearchBox = (LinearLayout) findViewById(R.id.llSearchBox);
		llSearchBox.getLayoutParams().width = getWidthByPercentage(isPhoneBuild ? 40 : isPortrait ? 70 : 80);
		rlSearchBox = new RelativeLayout(getApplicationContext());
		rlSearchBox.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		llSearchBox.addView(rlSearchBox);
		rlSearchBox.addView(searchBox);
		filterIcon = new ImageView(this);
		final RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(40, 40);
		filterIcon.setLayoutParams(searchIconParams);
		searchIconParams.setMargins(0, 0, getWidthByPercentage(5.0), 0);
		filterIcon.setScaleType(ScaleType.FIT_CENTER);
		filterIcon.setVisibility(View.GONE);
		filterIcon.setBackgroundResource(isPhoneBuild ? R.drawable.closebttn_small : R.drawable.closebtn);
		searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlSearchBox.addView(filterIcon);
		filterIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchBox.setText("");
				filterIcon.setVisibility(View.GONE);
			}
		});
	}
	
	private void cancelSearch() {
		searchContainer.setVisibility(View.GONE);
		hideSoftKeyboard();
	}
	public void doLocalSearch() {
		searchContainer = new RelativeLayout(getApplicationContext());
		searchContainer.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				cancelSearch();
				// Not consumed, so a touch on the overlay both closes it and reaches what lies
				// beneath.
				return false;
			}
		});
		LayoutParams searchContainerParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The overlay starts below topLayout, which keeps the search box uncovered.
		searchContainerParams.topMargin = topLayout.getLayoutParams().height;
		searchContainer.setLayoutParams(searchContainerParams);
		// The alpha byte 0x99 (153/255) gives a black tint of about 60% opacity.
		searchContainer.setBackgroundColor(Color.parseColor("#99000000"));
		searchContainer.setVisibility(View.GONE);
		container.addView(searchContainer);
		RelativeLayout tempSearchContainer = new RelativeLayout(getApplicationContext());
		// Limits the suggestion area to 30% of the height in portrait and 50% in landscape.
		tempSearchContainer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, isPortrait ? getHeightByPercentage(30.0) : getHeightByPercentage(50.0)));
		searchContainer.addView(tempSearchContainer);
		ListView searchList = new ListView(getApplicationContext());
		LayoutParams searchParams = new LayoutParams(getWidthByPercentage(90.0), LayoutParams.WRAP_CONTENT);
		searchParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		final int[] xy = new int[2];
		searchBox.getLocationInWindow(xy);
		searchList.setLayoutParams(searchParams);
		searchList.setBackgroundColor(Color.rgb(0, 129, 182));
		tempSearchContainer.addView(searchList);
		// The adapter wraps searchableList itself, so the watcher must clear and refill this same
		// list instance rather than replace it.
		searchAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.row_view_search, searchableList);
		searchList.setAdapter(searchAdapter);
		searchList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		searchList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When offline the tap is ignored and the typed text stays in the box.
				if (getconnection().isConnectingToInternet()) {
					clearNextPageparams();
					// Unlike the keyboard action, this path sets searchKeyword to an article id,
					// not to the typed text.
					searchKeyword = getOriginalId(searchableList.get(position));
					goToListPage();
					searchBox.setText("");
				}
			}
		});
	}

	/**
	 * Returns the article_id of the first entry whose title equals the given one, so duplicate
	 * titles resolve to the earliest article. Returns "" when nothing matches.
	 */
	protected String getOriginalId(String string) {
		String originalTitle = "";
		for (HashMap<String, String> list : localArticles) {
			if (list.get("title").equals(string)) {
				originalTitle = list.get("article_id");
				break;
			}
		}
		return originalTitle;
	}
	
	public ArrayList<HashMap<String, String>> localArticles;
	/**
	 * On a JSONException the entries parsed before the failure are returned. A missing "data"
	 * array yields an empty list.
	 */
	private ArrayList<HashMap<String, String>> getLocalList(String jsondate) {
		ArrayList<HashMap<String, String>> locallist = new ArrayList<HashMap<String, String>>();
		String article_id, title;
		try {
			JSONObject sb = new JSONObject(jsondate);
			JSONArray json = sb.getJSONArray("data");
			for (int i = 0; i < json.length(); i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				article_id = json.getJSONObject(i).getString("article_id");
				title = json.getJSONObject(i).getString("title");
				hm.put("article_id", article_id);
				hm.put("title", title);
				locallist.add(hm);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return locallist;
	}
	
}
