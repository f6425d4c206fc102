package com.lorvimex.obnero;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.ServiceHandler;
import com.obnero.obnero.dao.RecentViewOperations;
import com.obnero.obnero.dao.ObneroBasketData;
import com.obnero.obnero.model.Banner;
import com.obnero.obnero.model.BrandData;
import com.obnero.obnero.model.BrandOutput;
import com.obnero.obnero.model.HomeResponse;
import com.obnero.obnero.model.HomeStatus;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends ActivityManager implements View.OnClickListener
{

	private LinearLayout llSideMenu;


	private boolean isGoneSettings;

	private TextView txtbasketCount, txtLogin;

	private ImageView imgWish, imgMap;


	private HomeResponse response;

	private HomeStatus status;

	public ArrayList<HashMap<String, String>> localArticles;
	public String responseString;

	/*
	 * Category list
	 */
	private String resultArrayCategory;


	/*
	 * Brand list
	 */
	private String resultArrayBrand;

	private PullToRefreshScrollView svBrandsContainer;


	private List<BrandData> brands;
	private EditText searchBox;

	private List<Banner> banners;

	// variables for the banner management
	protected int selectedBannerIndex;
	protected int currentAnimation;

	/**
	 * While true, left swipes on the banner are ignored.
	 */
	protected boolean isBannerMoving;
	protected String bannerLinkId="";
	protected String bannerType = "";
	protected String bannerId;

	PullToRefreshScrollView sGridView;

	/**
	 * Empty until a brand item is clicked.
	 */
	private String selectedBrandID = "";

	private String homeAPIResponse;


	private class ListGestureListener extends
			GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
	{


		private static final float SWIPE_MAX_OFF_PATH = 200;
		private static final float SWIPE_MIN_DISTANCE = 200;
		private static final float SWIPE_THRESHOLD_VELOCITY = 10;




		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			return false;
		}



		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY)
		{
			System.out.println("flinged");
			try
			{
				System.out
						.println("max y---->" + Math.abs(e1.getY() - e2.getY()));
				// A fling with more than 200 px of vertical travel counts as a scroll, not a
				// horizontal swipe, so the side menu is left alone.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;


				// The side menu's open state is read from its layout width. A left swipe closes it
				// only when the width is above 0, and a right swipe opens it only when the width
				// is exactly 0.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					if (llSideMenu.getLayoutParams().width > 0)
					{

						hideSideMenu();
					}

					System.out.println("left---");
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					if (llSideMenu.getLayoutParams().width == 0)
					{
						showSideMenu();

					}

					System.out.println("right---");

				}
			} catch (Exception e)
			{
			}

			return super.onFling(e1, e2, velocityX, velocityY);
		}

	

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			System.out.println("touched");
			// Returning true consumes every touch delivered to this listener.
			return true;
		}
	}

	/** Async task to make call items in basket **/
	public class BasketAsyncTask extends AsyncTask<Void, Void, Void>
	{
		JSONArray array;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Paired with fitOrientation in onPostExecute.
			setOrientation();
			showProgressDialog(HomeActivity.this);

		}

		@Override
		protected Void doInBackground(Void... params)
		{

			List<NameValuePair> args = new ArrayList<NameValuePair>();
			// The session key is basketSessionKey when it is non-empty. Otherwise it is the stored
			// SessionKey, but only when a userid is stored. Otherwise it is an empty string.
			args.add(new BasicNameValuePair("session_key",
					(!basketSessionKey.equals("")) ? basketSessionKey :

					(prefs.getString("userid", null) != null) ? prefs
							.getString("SessionKey", "") : ""
					));
			// StoreId falls back to 2 when country_code has never been saved.
			args.add(new BasicNameValuePair("StoreId", String.valueOf(prefs
					.getInt("country_code", 2))));

			HttpRequest.sharedInstance()
					.doHttpRequest(
							"https://mobile.toyshop.example/api/v2.1/live/get_basket", args,
							HomeActivity.this);

			String response = HttpRequest.sharedInstance().responseString;
			try
			{
				JSONObject jsonObject = new JSONObject(response);

				String status = jsonObject.getString("status");
				String data = jsonObject.getString("data");

				// Only status EMSE00 saves the new SessionKey and sets array. On any other status
				// or a parse error, array stays null.
				if (status.equals("EMSE00"))
				{
					JSONObject jsonObject2 = new JSONObject(data);
					sessionKey = jsonObject2.getString("SessionKey");
					SharedPreferences.Editor edidt = prefs.edit();
					edidt.putString("SessionKey",
							jsonObject2.getString("SessionKey"));
					edidt.commit();

					array = jsonObject2.getJSONArray("Items");

				}

			} catch (Exception e)
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			dismissDialog();
			HashMap<String, String> hMap;
			// A null array leaves the local basket and its count untouched. An empty array clears
			// the basket and shows 0.
			if (array != null)
			{

				if (array.length() > 0)
				{

					// The table is wiped before the server items are inserted, so the local basket
					// mirrors the server list. If an entry fails to parse, only the items before
					// it remain.
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					try
					{
						for (int i = 0; i < array.length(); i++)
						{
							hMap = new HashMap<String, String>();

							JSONObject jsonObject3 = array.getJSONObject(i);

							String ProductId = jsonObject3
									.getString("ProductId");
							String Qty = jsonObject3.getString("Qty");
							hMap.put("ARTICLE_ID", ProductId);
							hMap.put("COUNT", Qty);

							ObneroBasketData.sharedInstance(
									getApplicationContext())
									.addProductToBasket(hMap);
						}
					} catch (Exception e)
					{

					}
					txtbasketCount.setText(getBasketCount());

				} else
				{
					ObneroBasketData.sharedInstance(getApplicationContext())
							.removeTable();
					txtbasketCount.setText("0");
				}

			}
			fitOrientation();
		}
	}

	@Override
	public void onClick(View v)
	{
		if (!getconnection().isConnectingToInternet())
		{
			Toast.makeText(getApplicationContext(),
					"Please check your network connection", Toast.LENGTH_LONG)
					.show();
			return;
		}

		switch (v.getId())
		{

			case R.id.imgWish :

				navigateTo(HomeActivity.this, WishList.class);

				break;
			case R.id.imgMap :

				navigateTo(getApplicationContext(), isPhoneBuild
						? StoreLocatorPhone.class
						: StoreLocator.class);

				break;






			// Brand item views carry their index into brands as an Integer tag.
			case 60 : // brand item click

				if (getconnection().isConnectingToInternet())
				{
					if (searchBox.getText().length() > 0)
						searchBox.setText("");
					InputMethodManager brandKeypad = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					brandKeypad.hideSoftInputFromWindow(
							searchBox.getApplicationWindowToken(), 0);

					searchBox.setCursorVisible(false);

					clearNextPageparams();

					selectedBrandID = brands.get((Integer) v.getTag()).getId();
					goToListPage();
				}
				break;
			case 74 : // settings clicked
				isGoneSettings = true;
				// Screens between 6 and 7.5 inches, and devices classed as phone but neither
				// tablet nor large tablet, open SettingsPhone. All others open SettingsTablet.
				if ((diagonalInches > 6 && diagonalInches < 7.5)
						|| (!CompatibilityUtil.isTablet(getApplicationContext())
								&& !CompatibilityUtil
										.isTabletLarge(getApplicationContext())
								&& CompatibilityUtil
										.isPhone(getApplicationContext())))
				{
					Intent settingTablet = new Intent(this,
							SettingsPhone.class);
					startActivity(settingTablet);
				} else
				{
					Intent settingPhone = new Intent(this, SettingsTablet.class);
					startActivity(settingPhone);
				}

				break;
			case 80 :
				// A non-null userid preference means the user is logged in.
				if (prefs.getString("userid", null) != null)
				{
					new AlertDialog.Builder(HomeActivity.this)
							.setTitle("Logout now?").setCancelable(false)
							.setNegativeButton("Cancel", null)
							.setPositiveButton("OK", new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(DialogInterface dialog,
										int which)
								{
									// Logout clears userid, resets isSync to 0, empties the basket
									// and recently viewed items, then reloads the wish list.
									SharedPreferences.Editor edit = prefs.edit();
									edit.putString("userid", null);
									edit.putInt("isSync", 0);
									edit.commit();

									txtLogin.setText("Login");
									ObneroBasketData.sharedInstance(
											getApplicationContext())
											.removeTable();
									RecentViewOperations.sharedInstance(
											getApplicationContext())
											.deleteAll();
									txtbasketCount.setText(getBasketCount());

									executeService(
											Constants.RequestCode.GET_WISHANDPRODUCT,
											getWishList());
									hideSideMenu();
								}
							}).show();
				} else
				{
					navigateTo(getApplicationContext(), LoginActivity.class);

				}

				break;

			case 82 :

				getconnection().isConnectingToInternet();

				break;

			case 100 : // terms and conditions
				if (getconnection().isConnectingToInternet())
				{
					Intent termsIntent = new Intent(this,
							TermsConditions.class);
					startActivity(termsIntent);

				}

				break;
			case 101 : // store locator - 101
				final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

				// The alert appears unless both GPS and network providers are enabled.
				if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
						|| !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Location Services Not Active");
					builder.setMessage("Please enable Location Services and GPS");
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(
										DialogInterface dialogInterface, int i)
								{
									// Show location settings when the user
									// acknowledges the alert dialog
									Intent intent = new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									HomeActivity.this.startActivity(intent);
								}
							});

					// Create the alert dialog
					Dialog alertDialog = builder.create();

					alertDialog.setCanceledOnTouchOutside(false);
					// Show the dialog
					alertDialog.show();

				}

				// Navigation needs just one provider, so it can run alongside the alert above.
				if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
						|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				{

					navigateTo(HomeActivity.this, (isPhoneBuild)
							? StoreLocatorPhone.class
							: StoreLocator.class);

				}
				break;
		}

	}



	public class BrandAsyncTask extends AsyncTask<String, Void, String>
	{

		/**
		 * Set to 1 only when the response arrives without EMSE00. A null or empty response leaves
		 * it 0, so addBrands runs with whatever brands already holds.
		 */
		private int emptyBrand = 0;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		
			showProgressDialog(HomeActivity.this);

		}

		@Override
		protected String doInBackground(String... params)
		{
			resultArrayBrand = servicehandler.makeServiceCall(
					"https://mobile.toyshop.example/api/v2.1/brands",
					1, HomeActivity.this);
		
			if (resultArrayBrand != null && !resultArrayBrand.equals(""))
			{
				BrandOutput output = (BrandOutput) ModelUtil.deserialize(
						resultArrayBrand, BrandOutput.class);
				// The status is matched with contains, so any status string that includes EMSE00
				// is accepted.
				if (output.getStatus().contains("EMSE00"))
				{
					brands = output.getData();
				} else
				{
					emptyBrand = 1;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			dismissDialog();

			// Ends the pull-to-refresh indicator whether or not brands were loaded.
			svBrandsContainer.onRefreshComplete();

			if (emptyBrand != 1)
			{
				addBrands();
			}
		}
	}

	private class CategoriesTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute()
		{

			System.out.println("category list api triggered");
			super.onPreExecute();
			setOrientation();

		}

		@Override
		protected String doInBackground(String... params)
		{

			if (getconnection().isConnectingToInternet())
			{
				// The reset happens only when online. Offline, the previous category result is
				// processed again.
				resultArrayCategory = null;

				resultArrayCategory = servicehandler.makeServiceCall(
						"https://mobile.toyshop.example/api/v2.1/categories",
						1, HomeActivity.this);
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			System.out.println("category list api finished");
			doProcessOnCategory();
			fitOrientation();

		}
	}

	


	private class GetDataTask extends AsyncTask<Void, Void, String[]>
	{

		@Override
		protected void onPreExecute()
		{

			showProgressDialog(HomeActivity.this);
			setOrientation();

			super.onPreExecute();
		}

		@Override
		protected String[] doInBackground(Void... params)
		{
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("country_id", prefs.getInt(
					"country_code", 2)
					+ ""));
			HttpRequest.sharedInstance()
					.doHttpRequest("https://mobile.toyshop.example/api/v2.1/home", param,
							HomeActivity.this);

			// The reply is read from the shared HttpRequest instance straight after the call,
			// before another request can overwrite responseString.
			homeAPIResponse=HttpRequest. sharedInstance().responseString;
			return null;
		}

		@Override
		protected void onPostExecute(String[] result)
		{

			// The refresh indicator and dialog are closed before the response is processed.
			sGridView.onRefreshComplete();
			
			dismissDialog();
			
			fitOrientation();

			doProcessOnResponse();

		
			super.onPostExecute(result);
		}
	}

	
	private class BannerGestureListener extends
		GestureDetector.SimpleOnGestureListener implements View.OnTouchListener
{

private static final float SWIPE_MAX_OFF_PATH = 200;
/**
 * Banner swipes need only 100 px of horizontal travel, half the side-menu threshold.
 */
private static final float SWIPE_MIN_DISTANCE = 100;
private static final float SWIPE_THRESHOLD_VELOCITY = 10;





@Override
public boolean onDown(MotionEvent e)
{
	return false;
}


@Override
public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY)
{
	System.out.println("onfling----banner touched");
	try
	{
		System.out
				.println("max y---->" + Math.abs(e1.getY() - e2.getY()));
		if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)

			return false;
		
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
			{
				// A left swipe advances the banner only when it is not already animating.
				// removeMessages drops any queued message 0, so the advance is not posted twice.
				if(!isBannerMoving)
				{
					handler.removeMessages(0);
					handler.sendEmptyMessage(0);
					
				}
			}
			else  if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
			{
				
			}
	


	} catch (Exception e)
	{
	}

	return super.onFling(e1, e2, velocityX, velocityY);
}

@Override
public boolean onSingleTapUp(MotionEvent e)
{
	// Uses the banner at selectedBannerIndex, so banners must be loaded and the index within range
	// before a tap.
	clearNextPageparams();
	System.out.println("ontouch--current anim ind>>" + currentAnimation
			+ "---name-->" + banners.get(selectedBannerIndex).getName());
	bannerType = banners.get(selectedBannerIndex).getBanner_type();
	bannerLinkId = banners.get(selectedBannerIndex).getLink_id();

	bannerId = banners.get(selectedBannerIndex).getId();
	goToListPage();
	System.out.println("banner url--->"+banners.get(selectedBannerIndex).getName());
	return super.onSingleTapUp(e); 
}

@Override
public boolean onDoubleTap(MotionEvent e)
{
	return false;
}

@Override
public boolean onTouch(View v, MotionEvent event)
{

	return false;
}
}


	/**
	 * Async task to download the local article
	 **/
	public class LocalAsyncTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{

			ServiceHandler handler = new ServiceHandler();
			// Cleared first so an earlier article download is not reused if this call returns
			// nothing.
			responseString = "";
			responseString = handler.makeServiceCall(
					"https://mobile.toyshop.example/api/v2.1/article/download", 1,
					HomeActivity.this);
			System.out.println("local response on refresh---->" + response);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			if (response != null)
			{
				localArticles = getLocalList(responseString);
			}
		}

	}
}
