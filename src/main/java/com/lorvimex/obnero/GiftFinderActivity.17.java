/*
 * Holds shared state for the gift finder screen: string fields for gender, category, age and price
 * values, lists of string maps for categories, products, brands, searches and articles, and a JSON
 * parser. A nested AsyncTask calls setOrientation before it runs. After an empty background step,
 * it dismisses the dialog, reloads the category list from a GiftFinderDB query and switches to
 * filter state 1. It ends by calling fitOrientation. A ViewHolder pairs one image view with one
 * text view.
 */
package com.lorvimex.obnero;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.obnero.reusable.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Background tasks that fetch gift finder data, parse the responses, and move between filter states.
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {	
	/*******************************************************************************************************************
	 * 
	 *	
	 *==================================================================================================================
	 * INNER CLASSES FETCHING DATA FROM WEBSERVICE 
	 * =================================================================================================================
	 * 
	 ********************************************************************************************************************/
	
	String myMaleSTR = "";
	String myFemaleSTR = "";
	
	
	// Reloads the category list and switches to filter state 1
	public class GiftFinderStateChanger1AsyncTask extends AsyncTask<Void, Void, Void> {
		
		ProgressDialog myDialog;
		
		String myResponseSTR = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Runs on the UI thread before the background step and pairs with fitOrientation,
			// which is called as the last step of onPostExecute.
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Does no work, so onPostExecute runs right after with a null result.
			return null;		
		}

		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			
			dismissDialog();
			
			// The WHERE clause is whatever queryBuilder() returns, appended after "where ", and
			// the list loads before stateChanger(1) runs.
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());							//setting category list
			stateChanger(1);
			
			fitOrientation();
		}
	}
	
	
	class ViewHolder{
		ImageView aImge;
		TextView aText;
	}



	ArrayList<HashMap<String, String>> myCategoryList;
	ArrayList<String> myDummyArrayListForBransearch;
	ArrayList<HashMap<String, String>> myArticlesListDataArrayList;
	ArrayList<HashMap<String, String>> myEditSearchArrayList;

	ArrayList<HashMap<String, String>> myProductsList;
	ArrayList<HashMap<String, String>> mySearchBrandsArrayList;
	ArrayList<HashMap<String, String>> myBrandArrayList;
	ArrayList<String> myBrandTempList;
	String mySelectedBrandsID = "";
	JsonParser myJsonParser;
	
	String myCategoryWebservice = "";
	String myAgeStrWebservice = "";
	String myPriceWebServiceStr = "";
	
}
