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

	

	/**
	 * Posts the current filters, rebuilds the article, brand and category lists from the reply,
	 * then starts the article request if the device is online.
	 */
	public class GiftFinderAsyncTask extends AsyncTask<Void, Void, Void> {
		
		ProgressDialog myProgressDialog;
		
		String myResponseSTR = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println("GiftFinderAsyncTask pre");
			
			setOrientation();
			showProgressDialog(GiftFinderActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {
			System.out.println("GiftFinderAsyncTask doInBackground");
			
			try{
				
				List<NameValuePair> aList = new ArrayList<NameValuePair>();

				// Falls back to country code 2 when no country_code preference is stored. The
				// empty-string prefix turns each value into text, so a null field would be sent as
				// "null".
				aList.add(new BasicNameValuePair("country_id", ""+prefs.getInt("country_code", 2)));
				aList.add(new BasicNameValuePair("male", ""+myMaleSTR));
				aList.add(new BasicNameValuePair("female", ""+myFemaleSTR));
				aList.add(new BasicNameValuePair("age", ""+myAgeStrWebservice));
				aList.add(new BasicNameValuePair("price", ""+myPriceWebServiceStr));
				aList.add(new BasicNameValuePair("category_id", ""+myCategoryWebservice));
				aList.add(new BasicNameValuePair("brands", ""+mySelectedBrandsID));
				
				// Any failure is only logged. myResponseSTR then stays "", so onPostExecute skips
				// parsing but still dismisses the dialog.
				myResponseSTR = myJsonParser.postTypeCall("https://www.toyshopapp.example/shopapi/v2.1/gift/list" ,aList);
					
				
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			System.out.println("GiftFinderAsyncTask onPostExecute");
			
			super.onPostExecute(result);
			
			System.out.println("GiftFinderAsyncTask onPostExecute");

			// An empty reply skips all parsing, but the dialog, orientation and follow-up request
			// below still run.
			if(!myResponseSTR.equals("") && !myResponseSTR.equals(null)){
				
				// Only replies containing "EMSE00" are parsed. Any other reply leaves every list
				// as it was.
				if(myResponseSTR.contains("EMSE00")){
					
					try {
						
						JSONObject aHoleDataJsonObject = new JSONObject(myResponseSTR);
						// "data" is read as text and parsed again, so it may arrive either as a
						// nested object or as a JSON string.
						JSONObject aDataJsonObject = new JSONObject(aHoleDataJsonObject.getString("data"));
						System.out.println(aDataJsonObject.getString("articles"));
						JSONArray aArticlesJsonArray = new JSONArray(aDataJsonObject.getString("articles"));
						
						// No article list is cleared here first, unlike in
						// GetGiftFinderArticlesAsyncTask.
						for(int aArticleIndex = 0; aArticleIndex < aArticlesJsonArray.length(); aArticleIndex++){
							
							JSONObject aJsonObject = aArticlesJsonArray.getJSONObject(aArticleIndex);
							getArtclesResponseFromServer(aJsonObject);
						}
						
						JSONArray aBrandsJsonArray = new JSONArray(aDataJsonObject.getString("brands"));
						
						// All four brand lists are emptied before refilling. A JSONException after
						// this point leaves them empty or only partly filled.
						mySearchBrandsArrayList.clear();
						myDummyArrayListForBransearch.clear();
						myBrandArrayList.clear();
						myBrandTempList.clear();
						
						for(int aArticleIndex = 0; aArticleIndex < aBrandsJsonArray.length(); aArticleIndex++){
							
							JSONObject aJsonObject = aBrandsJsonArray.getJSONObject(aArticleIndex);
							getBrandResponseFromServer(aJsonObject);
						}
						
						JSONArray aCategoriesJsonArray = new JSONArray(aDataJsonObject.getString("categories"));
						
						myCategoryList.clear();
						
						for(int aArticleIndex = 0; aArticleIndex < aCategoriesJsonArray.length(); aArticleIndex++){
							
							JSONObject aJsonObject = aCategoriesJsonArray.getJSONObject(aArticleIndex);
							getCategoryResponseFromServer(aJsonObject);
							System.out.println(aJsonObject);
						}
					
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// This shares the same list object rather than copying it, so a later clear()
					// on mySearchBrandsArrayList also empties myEditSearchArrayList.
					myEditSearchArrayList = mySearchBrandsArrayList;

					System.out.println("-ASYNC CAT-" + myCategoryList);
					setListViewAdapterForCategory(myCategoryList);
					
					setListViewAdapterForSearchBrands();
				}
			}
				// Runs on every path, including a failed request or parse, so the dialog is always
				// dismissed and orientation always restored.
				System.out.println("End of GiftFinderAsyncTask post execute end...");
				dismissDialog();
				fitOrientation();
				
				if(getconnection().isConnectingToInternet()){			
					callingWebservicesForArticles();			
				}	
		}
	}
	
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
	/**
	 * Sends the same request with the same parameters, but only uses the articles from the reply.
	 */
	public class GetGiftFinderArticlesAsyncTask extends AsyncTask<Void, Void, Void> {
		
		ProgressDialog myDialog;
		
		String myResponseSTR = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			setOrientation();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try{
				
				List<NameValuePair> aList = new ArrayList<NameValuePair>();

				aList.add(new BasicNameValuePair("country_id", ""+prefs.getInt("country_code", 2)));
				aList.add(new BasicNameValuePair("male", ""+myMaleSTR));
				aList.add(new BasicNameValuePair("female", ""+myFemaleSTR));
				aList.add(new BasicNameValuePair("age", ""+myAgeStrWebservice));
				aList.add(new BasicNameValuePair("price", ""+myPriceWebServiceStr));
				aList.add(new BasicNameValuePair("category_id", ""+myCategoryWebservice));
				aList.add(new BasicNameValuePair("brands", ""+mySelectedBrandsID));
				
				myResponseSTR = myJsonParser.postTypeCall("https://www.toyshopapp.example/shopapi/v2.1/gift/list" ,aList);
					
				
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			
			// The dialog is dismissed before parsing, so a slow parse runs without it.
			dismissDialog();
			
			if(!myResponseSTR.equals("") && !myResponseSTR.equals(null)){
				
				if(myResponseSTR.contains("EMSE00")){
					
					try {
						
						JSONObject aHoleDataJsonObject = new JSONObject(myResponseSTR);
						JSONObject aDataJsonObject = new JSONObject(aHoleDataJsonObject.getString("data"));
						JSONArray aArticlesJsonArray = new JSONArray(aDataJsonObject.getString("articles"));
						// The article list is cleared before refilling, so a good reply replaces
						// the previous articles entirely.
						myArticlesListDataArrayList.clear();
						for(int aArticleIndex = 0; aArticleIndex < aArticlesJsonArray.length(); aArticleIndex++){
							
							JSONObject aJsonObject = aArticlesJsonArray.getJSONObject(aArticleIndex);
							getArtclesResponseFromServer(aJsonObject);
						}
						
						System.out.println("-->>"+myArticlesListDataArrayList);
					
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
				
				// Card setup runs even when the request or parse failed, using whatever the lists
				// already hold.
				fitOrientation();
				getCards();
				
				System.out.println("myProductsList size "+myProductsList.size() + "---->"+myProductsList);
				
				setLikeCount();
				removeAlreadySeen(myProductsList);
				loadCards();
				mLoadCards();
			
		}
	}
	
	
	// Reloads the category list and switches to filter state 1
	public class GiftFinderStateChanger1AsyncTask extends AsyncTask<Void, Void, Void> {
		
		ProgressDialog myDialog;
		
		String myResponseSTR = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			setOrientation();
		}

		/**
		 * Does no background work. Everything happens on the UI thread in onPostExecute, after
		 * setOrientation in onPreExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			return null;		
		}

		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			
			dismissDialog();
			
			// The categories are reloaded for the current filters before the state switch.
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());							//setting category list
			stateChanger(1);
			
			fitOrientation();
		}
	}
	
	// Reloads the category list and switches to filter state 2
	public class GiftFinderStateChanger2AsyncTask extends AsyncTask<Void, Void, Void> {
		
		ProgressDialog myDialog;
		
		String myResponseSTR = "";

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
			
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());							//setting category list
			stateChanger(2);
			
			fitOrientation();
		}
	}
	
	// Reloads the category list and switches to filter state 3
	public class GiftFinderStateChanger3AsyncTask extends AsyncTask<Void, Void, Void> {
		
		ProgressDialog myDialog;
		
		String myResponseSTR = "";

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
			
			loadCategory("select category_name from GiftFinderDB where "+queryBuilder());							//setting category list
			stateChanger(3);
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
