package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements
		View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
	private TextView txtTitle;
	protected String productPrice = "";

	private SharedPreferences prefs;

	Dialog mySendEmailDialog;
	EditText myEmailEDT;

	private int id;

	public int newHeight;

	String mySelectedDetailedArticleID = "";

	private String category_id;

	private boolean isShowPrice;

	protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();


	// Grid adapter over product maps. Each row shows an image scaled to a third of the screen
	// width, a title, optional exclusive, promotion and video badges, and either a single price or
	// a Was/Now pair, priced in euro or sterling by country.
	public class DataAdapterForTab extends BaseAdapter {
		LruCache lruCache;
		private Transformation mTransformation;
		private static final long PICASSO_DISK_CACHE_SIZE = 1024 * 1024 * 10;
		int resource;
		Activity activity;

		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		LayoutInflater inflater;

		Picasso picasso;

		public DataAdapterForTab(Activity activity, int resource,
				ArrayList<HashMap<String, String>> myArticles) {
			super();
			lruCache = new LruCache(MainActivityPhone.this);
			this.activity = activity;
			this.resource = resource;
			this.arrayList = myArticles;

			mTransformation = new RoundedTransformationBuilder().build();

			inflater = activity.getLayoutInflater();
			// The cache is emptied each time an adapter is built, so rows start without cached
			// bitmaps.
			lruCache.clear();
		}

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View row, ViewGroup parent) {

			final DealHolder holder;

			int pad = 0;

			if (isPortrait)
				pad = getWidthByPercentage(2);
			else
				pad = getHeightByPercentage(2);

			// Views are looked up only when a row is first inflated and kept in a DealHolder tag.
			// The star badge size is also set only here, so reused rows keep the size from their
			// first orientation.
			if (row == null) {
				row = inflater.inflate(resource, parent, false);
				holder = new DealHolder();

				holder.image = (DynamicHeightImageView) row
						.findViewById(R.id.image);
				holder.title = (TextView) row.findViewById(R.id.txtTitle);
				holder.price = (TextView) row.findViewById(R.id.txtPrice);

				holder.price1 = (TextView) row.findViewById(R.id.txtPrice1);
				holder.txtWas = (TextView) row.findViewById(R.id.txtWas);
				holder.txtNow = (TextView) row.findViewById(R.id.txtNow);
				holder.txtWasPrice = (TextView) row
						.findViewById(R.id.txtPriceWas);
				holder.txtWasPrice1 = (TextView) row
						.findViewById(R.id.txtPriceWas1);
				holder.txtNowPrice = (TextView) row
						.findViewById(R.id.txtPriceNow);
				holder.txtNowPrice1 = (TextView) row
						.findViewById(R.id.txtPriceNow1);
				holder.priceContainer1 = (LinearLayout) row
						.findViewById(R.id.priceContainer1);
				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);
				holder.imgExclusive = (DynamicHeightImageView) row
						.findViewById(R.id.imgExclusive);

				holder.imgStarBy = (DynamicHeightImageView) row
						.findViewById(R.id.imgStarBy);
				holder.imgStarBy.getLayoutParams().width = getHeightByPercentage(isPortrait ? 6
						: 10);
				holder.imgStarBy.getLayoutParams().height = getHeightByPercentage(isPortrait ? 4
						: 6);

				holder.priceContainer = (LinearLayout) row
						.findViewById(R.id.priceContainer);

				holder.imgVideo = (DynamicHeightImageView) row
						.findViewById(R.id.imgVideo);

				row.setTag(holder);

				row.setBackgroundResource(R.drawable.img_whiteback);

			} else {
				holder = (DealHolder) row.getTag();
			}

			// The title gets bottom padding only when prices are hidden, because the price block
			// otherwise provides that spacing.
			holder.title.setPadding(pad, pad, 0, isShowPrice ? 0
					: isPortrait ? getWidthByPercentage(1)
							: getHeightByPercentage(1));
			holder.title
					.setTextSize(isPortrait ? getHeightByPercentage(1.3)
							: getWidthByPercentage(1.6));

			holder.title.setMaxLines(2);
			holder.title.setEllipsize(TextUtils.TruncateAt.END);

			// The item's width and height are scaled so the width becomes screenWidth / 3, keeping
			// the aspect ratio. Both values must be integer strings.
			newHeight = getNewImageheight(Integer.valueOf(arrayList
					.get(position).get("width")), Integer.valueOf(arrayList
					.get(position).get("height")), screenWidth / 3);

			// Clamped to 1 so the image and its resize target never get a zero or negative height.
			if (newHeight <= 0)
				newHeight = 1;

			Picasso.with(MainActivityPhone.this)
					.load(arrayList.get(position).get("images"))
					.tag("PICASSO").placeholder(R.drawable.img_background)
					.noFade()
					.transform(mTransformation)
					.resize(screenWidth / 3, newHeight)
					.into(holder.image);
			holder.image.setMinimumWidth(screenWidth / 3);
			holder.image.setMinimumHeight(newHeight);

			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
					screenWidth, newHeight);

			holder.image.setLayoutParams(parms);
			holder.image.setAdjustViewBounds(true);
			holder.title.setText(arrayList.get(position).get("title"));

			holder.priceContainer.setPadding(pad, 0, 0, pad);

			holder.title.setTextColor(Color.parseColor("#3C4754"));
			holder.title.setTypeface(tfOpensans);

			// Country code 1 selects euro prices. Any other value, including the default 2 when
			// nothing is stored, selects sterling.
			int id = prefs.getInt("country_code", 2);

			String[] price = null;
			String[] price1 = null;
			boolean isDot = false;
			boolean wasDot = false;

			// When the currency-specific price key is missing, the generic "price" and "was_price"
			// keys are used instead. Only the current price key is checked, so a map that has it
			// must also have the matching was-price key.
			if (id == 1) {
				if (arrayList.get(position).get("price_euro") != null) {
					isDot = arrayList.get(position).get("price_euro")
							.contains(".");
					price = arrayList.get(position).get("price_euro")
							.split("\\.");
					wasDot = arrayList.get(position).get("was_price_euro")
							.contains(".");
					price1 = arrayList.get(position).get("was_price_euro")
							.split("\\.");

				} else {
					isDot = arrayList.get(position).get("price").contains(".");
					price = arrayList.get(position).get("price").split("\\.");
					wasDot = arrayList.get(position).get("was_price").contains(
							".");
					price1 = arrayList.get(position).get("was_price").split(
							"\\.");
				}
			} else {
				if (arrayList.get(position).get("price_sterling") != null) {
					isDot = arrayList.get(position).get("price_sterling")
							.contains(".");
					price = arrayList.get(position).get("price_sterling")
							.split("\\.");
					wasDot = arrayList.get(position).get("was_price_sterling")
							.contains(".");
					price1 = arrayList.get(position).get("was_price_sterling")
							.split("\\.");
				} else {
					isDot = arrayList.get(position).get("price").contains(".");
					price = arrayList.get(position).get("price").split("\\.");
					wasDot = arrayList.get(position).get("was_price").contains(
							".");
					price1 = arrayList.get(position).get("was_price").split(
							"\\.");
				}
			}

			// A was-price of 0, or one identical to the current price after splitting, means there
			// is no reduction. In that case the single price layout is shown instead of Was/Now.
			if (price1[0].equals("0") || Arrays.equals(price, price1)) {

				holder.priceContainer1.setVisibility(View.GONE);
				holder.priceContainer
						.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);

				// Prices are shown as whole part plus a separate ".decimals" view. For example,
				// "12.99" splits to ["12", "99"] and shows £12 and .99. Without a dot, this view
				// shows productPrice and the decimals view shows only ".".
				holder.price.setText((id == 1 ? Html.fromHtml("&#8364;") : Html
						.fromHtml("&pound"))
						+ (isDot ? price[0] : productPrice));

				// Screens with a diagonal between 8 and 9 inches use fixed sizes through
				// setTextPixel. All other screens size text as a percentage of the screen.
				if (diagonalInches > 8 && diagonalInches < 9) {
					holder.price.setTextSize(setTextPixel(holder.price, 16));
					holder.price1.setTextSize(setTextPixel(holder.price1, 12));
				} else {
					holder.price.setTextSize(isPortrait ? getHeightByPercentage(1.6)
							: getWidthByPercentage(1.6));

					holder.price1.setTextSize(isPortrait ? getHeightByPercentage(1)
							: getWidthByPercentage(1));
				}

				holder.price.setTextColor(Color.parseColor("#3C4754"));
				holder.price.setTypeface(tfOpensansSemiBold);

				holder.price1.setTypeface(tfOpensans);
				holder.price1.setTextColor(Color.parseColor("#3C4754"));

				holder.price1.setText("." + (isDot ? price[1] : ""));

			} else {

				// Was/Now layout replaces the single price layout
				holder.priceContainer.setVisibility(View.GONE);
				holder.priceContainer1
						.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);

				if (diagonalInches > 8 && diagonalInches < 9) {

					holder.txtWas.setTextSize(setTextPixel(holder.txtWas, 14));
					holder.txtWasPrice1.setTextSize(setTextPixel(
							holder.txtWasPrice1, 11));
					holder.txtWasPrice.setTextSize(setTextPixel(
							holder.txtWasPrice, 14));
					holder.txtNow.setTextSize(setTextPixel(holder.txtNow, 14));
					holder.txtNowPrice1.setTextSize(setTextPixel(
							holder.txtNowPrice1, 11));
					holder.txtNowPrice.setTextSize(setTextPixel(
							holder.txtNowPrice, 14));

					holder.txtNow.setPadding(
							!isPortrait ? getWidthByPercentage(2)
									: getHeightByPercentage(0.7), 0, 0, 0);

				} else {
					holder.txtWas
							.setTextSize(!isPortrait ? getWidthByPercentage(1.6)
									: getHeightByPercentage(1.3));
					holder.txtWasPrice1.setTextSize(isPortrait ? getHeightByPercentage(1)
							: getWidthByPercentage(1));
					holder.txtWasPrice
							.setTextSize(isPortrait ? getHeightByPercentage(1.5)
									: getWidthByPercentage(1.6));

					holder.txtNow
							.setTextSize(!isPortrait ? getWidthByPercentage(1.6)
									: getHeightByPercentage(1.3));

					holder.txtNowPrice1.setTextSize(isPortrait ? getHeightByPercentage(1)
							: getWidthByPercentage(1));
					holder.txtNowPrice
							.setTextSize(isPortrait ? getHeightByPercentage(1.6)
									: getWidthByPercentage(1.6));

					holder.txtNow.setPadding(
							!isPortrait ? getWidthByPercentage(2)
									: getHeightByPercentage(1.5), 0, 0, 0);
				}

				holder.priceContainer1
						.setPadding(
								!isPortrait ? getWidthByPercentage(0.8)
										: getHeightByPercentage(0.8),
								0,
								0,
								!isPortrait ? getWidthByPercentage(1)
										: getHeightByPercentage(1));
				holder.txtWas.setText("Was ");
				holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWas.setSingleLine();

				holder.txtWas.setTypeface(tfOpensans);

				// Without a dot, the whole currency-specific was-price string is shown. This reads
				// the euro or sterling key even when the generic key supplied the price.
				holder.txtWasPrice
						.setText((id == 1 ? Html.fromHtml("&#8364;") : Html
								.fromHtml("&pound"))
								+ (wasDot ? price1[0] : arrayList.get(position)
										.get(id == 1 ? "was_price_euro"
												: "was_price_sterling")));
				holder.txtWasPrice.setTextColor(Color.parseColor("#3C4754"));
				holder.txtWasPrice.setSingleLine();
				holder.txtWasPrice.setTypeface(tfOpensansSemiBold);

				holder.txtWasPrice1.setTypeface(tfOpensans);
				holder.txtWasPrice1.setTextColor(Color.parseColor("#3C4754"));

				holder.txtWasPrice1.setText(".".concat(wasDot ? price1[1] : ""));

				holder.txtNow.setText("Now ");
				holder.txtNow.setTextColor(Color.RED);
				holder.txtNow.setSingleLine();
				holder.txtNow.setTypeface(tfOpensans);

				holder.txtNowPrice.setText((id == 1 ? Html.fromHtml("&#8364;")
						: Html.fromHtml("&pound"))
						+ (isDot ? price[0] : arrayList.get(position).get(
								id == 1 ? "price_euro" : "price_sterling")));
				holder.txtNowPrice.setTextColor(Color.RED);
				holder.txtNowPrice.setSingleLine();
				holder.txtNowPrice.setTypeface(tfOpensansSemiBold);

				holder.txtNowPrice1.setTypeface(tfOpensans);
				holder.txtNowPrice1.setTextColor(Color.RED);
				holder.txtNowPrice1.setSingleLine();
				holder.txtNowPrice1.setText(".".concat(isDot ? price[1] : ""));
			}

			// "exclusive" and "is_promotion" must be present in every item, because equals is
			// called on their values. A missing "is_video" only hides the video icon.
			if (arrayList.get(position).get("exclusive").equals("0"))
				holder.imgExclusive.setVisibility(View.GONE);
			else
				holder.imgExclusive.setVisibility(View.VISIBLE);

			if (arrayList.get(position).get("is_promotion").equals("true")) {
				holder.imgStarBy.setVisibility(View.VISIBLE);
				// protocol-relative URLs get an explicit scheme
				Picasso
						.with(activity)
						.load(arrayList.get(position).get("list_url") != null
								&& arrayList.get(position).get("list_url")
										.startsWith("/") ? "http:"
								+ arrayList.get(position).get("list_url")
								: arrayList.get(position).get("list_url"))
						.placeholder(R.drawable.place_holder)
						.into(holder.imgStarBy);

			} else {
				holder.imgStarBy.setVisibility(View.GONE);
			}

			if ("true".equals(arrayList.get(position).get("is_video")))
				holder.imgVideo.setVisibility(View.VISIBLE);
			else
				holder.imgVideo.setVisibility(View.GONE);

			return row;

		}
	}

	class DealHolder1 {
		STGVImageView image;
		TextView title, price, price1;
		TextView txtWas, txtWasPrice, txtNow, txtNowPrice;
		TextView txtWasPrice1, txtNowPrice1;

		ImageView imgExclusive, imgStarBy, imgVideo;

		LinearLayout priceContainer, priceContainer1;
	}

	class DealHolder {
		DynamicHeightImageView image;
		TextView title, price, price1;
		TextView txtWas, txtWasPrice, txtNow, txtNowPrice;
		TextView txtWasPrice1, txtNowPrice1;

		DynamicHeightImageView imgExclusive, imgStarBy, imgVideo;

		LinearLayout priceContainer, priceContainer1;
	}

	// Sends the selected article to the entered email address. The progress dialog is shown before
	// the request, and both dialogs are closed after it.
	public class EmailAsyncTask extends AsyncTask<Void, Void, Void> {
		String country_id = "";
		private String resultEmail;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showProgressDialog(MainActivityPhone.this);
			// The default here is 0, unlike the adapter's 2, so an unset preference sends country
			// "0".
			country_id = "" + prefs.getInt("country_code", 0);
			System.out.println("COUNTRT"+country_id+"--cat_id--"+category_id
					+"--article+--"+	mySelectedDetailedArticleID+"--USER-"+	prefs.getString("userid", null));
		}

		@Override
		protected Void doInBackground(Void... params) {

			String url = "https://www.toystore-app.example/storeapi/v2.1/article/email";

			List<NameValuePair> arguments = new ArrayList<NameValuePair>();

			arguments.add(new BasicNameValuePair("article_id",
					mySelectedDetailedArticleID));
			arguments.add(new BasicNameValuePair("country_id", country_id));
			arguments.add(new BasicNameValuePair("category_id", category_id));
			arguments.add(new BasicNameValuePair("user_id", prefs.getString(
					"userid", null)));

			arguments.add(new BasicNameValuePair("email", myEmailEDT.getText()
					.toString().trim()));

			// Runs on the background thread. The response is then read from the shared HttpRequest
			// instance's responseString field, not from a return value.
			HttpRequest.sharedInstance().doHttpRequest(url, arguments,
					MainActivityPhone.this);

			resultEmail = HttpRequest.sharedInstance().responseString;

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			System.out.println("EMAILRESULT" + resultEmail);

			// The field is cleared only after doInBackground has read the address from it.
			myEmailEDT.setText("");

			dismissDialog();
			mySendEmailDialog.dismiss();

			// A toast is shown only when the response contains "EMSE00". For any other response,
			// the dialogs close with no message.
			if (resultEmail.contains("EMSE00")) {
				Util.sharedInstance(getApplicationContext()).showToast(
						"Email sent successfully");
			}

		}
	}
}
