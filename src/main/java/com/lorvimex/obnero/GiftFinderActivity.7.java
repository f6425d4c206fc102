package com.lorvimex.obnero;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.obnero.reusable.StorePreference;

import java.util.ArrayList;

public class GiftFinderActivity extends ActivityManager implements OnClickListener,
		OnCheckedChangeListener {

	/**
	 * Cleared on every Above3Yrs click, whichever way it toggles.
	 */
	ArrayList<String> myCategoryListTemp;
	ToggleButton myMaleRDBTN, myFemaleRDBTN;
	StorePreference myPreference;

	ToggleButton myBigKidsTGLBTN, my0To6MnthsTGLBTN, my6To18MnthsTGLBTN,
			my18To3YrsTGLBTN, my3To5YrsTGLBTN, my6To8YrsTGLBTN,
			my9To11YrsTGLBTN;
	/**
	 * Above3Yrs and Below3Yrs work as a pair: checking one unchecks the other. Both may be
	 * unchecked.
	 */
	ToggleButton myAbove3YrsRDBTN, myBelow3YrsRDBTN;

	/**
	 * Checking All unchecks the other three price toggles. The other three can be checked
	 * together.
	 */
	ToggleButton myPriceAllTGLBTN, myPriceSingleTGLBTN,
			myPriceTwoTGLBTN, myPriceThreeTGLBTN;
	TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT,
			myGiftFinderPriceThreeTXT;



	/**
	 * Attaches one click handler to each filter toggle and price label. Each handler reloads
	 * categories for the current selection: at once when the toggle becomes checked, through a
	 * state-changer task when it becomes unchecked. Each then warns if there is no connection.
	 */
	public void radioGroupActivities() {
		myMaleRDBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myMaleRDBTN.isChecked()){
					myMaleRDBTN.setTypeface(null, Typeface.BOLD);
					// The WHERE clause comes entirely from queryBuilder(), so it must return a
					// non-empty condition. It reads the toggle states at this moment, after the
					// click has already changed them.
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					// Level 1 is passed because the gender group changed. Age handlers pass 2,
					// price handlers pass 3.
					stateChanger(1);
				} else {
					// Unchecking reloads through the task instead of directly. The reload
					// therefore happens after this handler returns.
					new GiftFinderStateChanger1AsyncTask().execute();
					myMaleRDBTN.setTypeface(null, Typeface.NORMAL);
				}
				// Only shows a message. The reload above has already been started whether or not
				// there is a connection.
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}

				System.out.println("I am clicked ");
			}
		});
		myFemaleRDBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myFemaleRDBTN.isChecked()){
					myFemaleRDBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(1);
				} else {
					myFemaleRDBTN.setTypeface(null, Typeface.NORMAL);
					new GiftFinderStateChanger1AsyncTask().execute();
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		myAbove3YrsRDBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myAbove3YrsRDBTN.isChecked()){
					// setChecked does not fire the other button's OnClickListener, so its handler
					// never runs. Its typeface has to be reset here by hand.
					myBelow3YrsRDBTN.setChecked(false);
					isBelowThreeYearsVisible(false);
					myBelow3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
					myAbove3YrsRDBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
					// Comes after loadCategory, so the checked branch builds its query before the
					// age sub-menu is cleared.
					ageSubMenuClear();
				} else{
					isBelowAndAfterYrsInVisible();
					ageSubMenuClear();
					System.out.println("false");
					// The deferred reload runs after ageSubMenuClear() and after the clear below,
					// so its query reflects both.
					new GiftFinderStateChanger2AsyncTask().execute();
					myAbove3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
				}
				// This clear runs after the immediate reload in the checked branch. It runs before
				// the deferred reload started in the unchecked branch, so only that reload sees
				// the emptied list.
				myCategoryListTemp.clear();
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		myBelow3YrsRDBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myBelow3YrsRDBTN.isChecked()){
					// Same as the Above3Yrs case: this setChecked is silent, so the other button's
					// bold style is reset explicitly below.
					myAbove3YrsRDBTN.setChecked(false);
					isBelowThreeYearsVisible(true);
					myBelow3YrsRDBTN.setTypeface(null, Typeface.BOLD);
					myAbove3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
					ageSubMenuClear();
				}else{
					ageSubMenuClear();
					isBelowAndAfterYrsInVisible();
					myBelow3YrsRDBTN.setTypeface(null, Typeface.NORMAL);
					new GiftFinderStateChanger2AsyncTask().execute();
					System.out.println("false");
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my0To6MnthsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my0To6MnthsTGLBTN.isChecked()){
					my0To6MnthsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				} else{
					new GiftFinderStateChanger2AsyncTask().execute();
					my0To6MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my6To18MnthsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my6To18MnthsTGLBTN.isChecked()){
					my6To18MnthsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				}else{
					new GiftFinderStateChanger2AsyncTask().execute();
					my6To18MnthsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my18To3YrsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my18To3YrsTGLBTN.isChecked()){
					my18To3YrsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				} else {
					new GiftFinderStateChanger2AsyncTask().execute();
					my18To3YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my3To5YrsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my3To5YrsTGLBTN.isChecked()){
					my3To5YrsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				} else{
					new GiftFinderStateChanger2AsyncTask().execute();
					my3To5YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my6To8YrsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my6To8YrsTGLBTN.isChecked()){
					my6To8YrsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				}else{
					new GiftFinderStateChanger2AsyncTask().execute();
					my6To8YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		my9To11YrsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my9To11YrsTGLBTN.isChecked()){
					my9To11YrsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				}else{
					new GiftFinderStateChanger2AsyncTask().execute();
					my9To11YrsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		myBigKidsTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myBigKidsTGLBTN.isChecked()){
					myBigKidsTGLBTN.setTypeface(null, Typeface.BOLD);
					loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
					stateChanger(2);
				}else{
					new GiftFinderStateChanger2AsyncTask().execute();
					myBigKidsTGLBTN.setTypeface(null, Typeface.NORMAL);
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!",
							R.drawable.alert_internet, true, "OK");
				}
			}
		});
		myPriceAllTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this button writes price flags to StorePreference. The single, two and
				// three buttons change the query but leave the stored flags alone. The All button
				// does not reload categories, and unchecking it only logs.
				if(myPriceAllTGLBTN.isChecked()){
					System.out.println("true");
					// These unchecks are silent, so the other price handlers do not run and their
					// typefaces and labels are not updated here.
					myPriceSingleTGLBTN.setChecked(false);
					myPriceThreeTGLBTN.setChecked(false);
					myPriceTwoTGLBTN.setChecked(false);
					myPreference.putPriceAll(true);
					myPreference.putPriceSingle(false);
					myPreference.putPriceThree(false);
					myPreference.putPriceTwo(false);
				}else{
					System.out.println("false");
				}
				if (!getconnection().isConnectingToInternet()) {
					showMessage1("Check your Internet connection", "Connection error!", R.drawable.alert_internet, true,
							"OK");
				}
			}
		});

		myPriceSingleTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myPriceSingleClick();
			}
		});
		myPriceTwoTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myPriceTwoClick();
			}
		});
		myPriceThreeTGLBTN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				myPriceThreeClick();
			}
		});
		myGiftFinderPriceSingleTXT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A programmatic setChecked does not reach the button's OnClickListener. The label
				// flips the toggle itself and then calls the shared handler, so a label tap and a
				// button tap end in the same state.
				if(myPriceSingleTGLBTN.isChecked()){
					myPriceSingleTGLBTN.setChecked(false);
					myGiftFinderPriceSingleTXT.setTypeface(null, Typeface.NORMAL);
				}else{
					myPriceSingleTGLBTN.setChecked(true);
					myGiftFinderPriceSingleTXT.setTypeface(null, Typeface.BOLD);
				}
				myPriceSingleClick();
			}
		});
		myGiftFinderPriceTwoTXT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myPriceTwoTGLBTN.isChecked()){
					myPriceTwoTGLBTN.setChecked(false);
					myGiftFinderPriceTwoTXT.setTypeface(null, Typeface.NORMAL);
				} else{
					myPriceTwoTGLBTN.setChecked(true);
					myGiftFinderPriceTwoTXT.setTypeface(null, Typeface.BOLD);
				}
				myPriceTwoClick();
			}
		});
		myGiftFinderPriceThreeTXT.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myPriceThreeTGLBTN.isChecked()){
					myPriceThreeTGLBTN.setChecked(false);
					myGiftFinderPriceThreeTXT.setTypeface(null, Typeface.NORMAL);
				} else{
					myPriceThreeTGLBTN.setChecked(true);
					myGiftFinderPriceThreeTXT.setTypeface(null, Typeface.BOLD);
				}
				myPriceThreeClick();
			}
		});
	}

	/**
	 * Shared by the toggle and its label. The toggle's checked state must already be final when
	 * this is called, because both typefaces and the query follow it.
	 */
	public void myPriceTwoClick(){
		if(myPriceTwoTGLBTN.isChecked()){
			System.out.println("true");
			myPriceTwoTGLBTN.setTypeface(null, Typeface.BOLD);
			myGiftFinderPriceTwoTXT.setTypeface(null, Typeface.BOLD);
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			stateChanger(3);
		} else{
			System.out.println("false");
			new GiftFinderStateChanger3AsyncTask().execute();
			myPriceTwoTGLBTN.setTypeface(null, Typeface.NORMAL);
			myGiftFinderPriceTwoTXT.setTypeface(null, Typeface.NORMAL);
		}
		if (!getconnection().isConnectingToInternet()) {
			showMessage1("Check your Internet connection", "Connection error!", R.drawable.alert_internet, true,
					"OK");
		}
	}

	/**
	 * Same contract as myPriceTwoClick, for the third price toggle and its label.
	 */
	public void myPriceThreeClick() {
		if(myPriceThreeTGLBTN.isChecked()){
			System.out.println("true");
			myPriceThreeTGLBTN.setTypeface(null, Typeface.BOLD);
			myGiftFinderPriceThreeTXT.setTypeface(null, Typeface.BOLD);
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			stateChanger(3);
		}else{
			System.out.println("false");
			new GiftFinderStateChanger3AsyncTask().execute();
			myPriceThreeTGLBTN.setTypeface(null, Typeface.NORMAL);
			myGiftFinderPriceThreeTXT.setTypeface(null, Typeface.NORMAL);
		}
		if (!getconnection().isConnectingToInternet()) {
			showMessage1("Check your Internet connection", "Connection error!",
					R.drawable.alert_internet, true, "OK");
		}
	}

	/**
	 * Same contract as myPriceTwoClick, for the single price toggle and its label.
	 */
	public void myPriceSingleClick() {
		if(myPriceSingleTGLBTN.isChecked()){
			System.out.println("true");
			myPriceSingleTGLBTN.setTypeface(null, Typeface.BOLD);
			myGiftFinderPriceSingleTXT.setTypeface(null, Typeface.BOLD);
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			stateChanger(3);
		}else{
			System.out.println("false");
			new GiftFinderStateChanger3AsyncTask().execute();
			myPriceSingleTGLBTN.setTypeface(null, Typeface.NORMAL);
			myGiftFinderPriceSingleTXT.setTypeface(null, Typeface.NORMAL);
		}
		if (!getconnection().isConnectingToInternet()) {
			showMessage1("Check your Internet connection", "Connection error!",
					R.drawable.alert_internet, true, "OK");
		}
	}

	/**
	 * Runs nothing in the background. It only defers the reload: execute() calls onPreExecute at
	 * once on the calling thread, but onPostExecute is posted to the main thread and cannot run
	 * until the current click handler has returned. The reload therefore sees every change the
	 * handler makes after execute().
	 */
	public class GiftFinderStateChanger1AsyncTask extends AsyncTask<Void, Void, Void> {
		String myResponseSTR = "";
		ProgressDialog myDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The reload runs between setOrientation() and fitOrientation(). Keep fitOrientation()
			// last so it also follows the reload.
			dismissDialog();
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			// Level 1 is the gender step. Tasks 2 and 3 repeat this body with levels 2 (age) and 3
			// (price), matching the filter group whose button was unchecked.
			stateChanger(1);
			fitOrientation();
		}
	}

	public class GiftFinderStateChanger2AsyncTask extends AsyncTask<Void, Void, Void> {
		String myResponseSTR = "";
		ProgressDialog myDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			dismissDialog();
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			stateChanger(2);
			fitOrientation();
		}
	}

	public class GiftFinderStateChanger3AsyncTask extends AsyncTask<Void, Void, Void> {
		String myResponseSTR = "";
		ProgressDialog myDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			dismissDialog();
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			stateChanger(3);
			fitOrientation();
		}
	}
}
