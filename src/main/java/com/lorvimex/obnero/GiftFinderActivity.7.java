/*
 * Holds the gift-finder screen's toggle buttons for gender, age ranges and price bands, plus two
 * background tasks that differ only in the state number they pass on. Each task calls
 * setOrientation first and does nothing off the UI thread. It then loads category names with a
 * query whose WHERE clause comes from queryBuilder, passes 2 or 3 to stateChanger, and calls
 * fitOrientation.
 */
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

	ArrayList<String> myCategoryListTemp;
	ToggleButton myMaleRDBTN, myFemaleRDBTN;
	StorePreference myPreference;

	ToggleButton myBigKidsTGLBTN, my0To6MnthsTGLBTN, my6To18MnthsTGLBTN,
			my18To3YrsTGLBTN, my3To5YrsTGLBTN, my6To8YrsTGLBTN,
			my9To11YrsTGLBTN;
	ToggleButton myAbove3YrsRDBTN, myBelow3YrsRDBTN;

	ToggleButton myPriceAllTGLBTN, myPriceSingleTGLBTN,
			myPriceTwoTGLBTN, myPriceThreeTGLBTN;
	TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT,
			myGiftFinderPriceThreeTXT;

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
			// Returns at once with no work, so the task serves only to run its UI steps later in
			// onPostExecute.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			dismissDialog();
			// The text from queryBuilder is appended verbatim after the fixed prefix, so it must
			// be a complete condition; categories load before stateChanger(2) runs.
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
			// Same sequence as the state-2 task, except that stateChanger receives 3.
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());
			stateChanger(3);
			fitOrientation();
		}
	}
}
