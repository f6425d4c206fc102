package com.lorvimex.obnero;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.obnero.obnero.dao.ObneroGiftFinderDB;

import java.util.ArrayList;

/**
 * Filter screen whose gender, age and price toggles are enabled or disabled by how many
 * GiftFinderDB articles each option would still match.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	// togglebutton variables
	ToggleButton myMaleRDBTN, myFemaleRDBTN;

	ToggleButton my0To6MnthsTGLBTN, my6To18MnthsTGLBTN,
	my18To3YrsTGLBTN, my3To5YrsTGLBTN, my6To8YrsTGLBTN,
	my9To11YrsTGLBTN, myBigKidsTGLBTN;

	ToggleButton myPriceSingleTGLBTN, myPriceTwoTGLBTN,
	myPriceThreeTGLBTN;

	TextView myGiftFinderPriceSingleTXT, myGiftFinderPriceTwoTXT,
	myGiftFinderPriceThreeTXT;

	/**
	 * Bounds of the euro price bands. They start at 0, so until set, the first two bands are both
	 * "between 0 and 0".
	 */
	int mySinglePriceEuroStart=0;
	int mySinglePriceEuroEnd=0;
	int myDoublePriceEuroStart=0;
	int myDoublePriceEuroEnd=0;
	int myTriplePriceEuro=0;

	/**
	 * Sterling counterparts of the euro bounds, chosen by country_code in stateChanger.
	 */
	int mySinglePriceSterlingStart=0;
	int mySinglePriceSterlingEnd=0;
	int myDoublePriceSterlingStart=0;
	int myDoublePriceSterlingEnd=0;
	int myTriplePriceSterling=0;


	/**
	 * These tag values are placed inside LIKE '%...%' patterns, so they match as substrings of the
	 * gender and age_code columns.
	 */
	String TAG_myMaleValue="";
	String TAG_myFemaleValue="";
	String TAG_myOpenValue="";


	String TAG_my0To6MnthsValue="";
	String TAG_my6To18MnthsValue="";
	String TAG_my18To3YrsValue="";
	String TAG_my3To5YrsValue="";
	String TAG_my6To8YrsValue="";
	String TAG_my9To11YrsValue="";
	String TAG_myBigKidsValue="";


	/**
	 * Each is pasted verbatim into a WHERE clause joined with "and", so it must hold a complete
	 * SQL condition.
	 */
	String myResetmyQueryGender="";
	String myResetmyQueryAge="";
	String myResetmyQueryPrice="";


	String myQueryString="";

	// int  variables for counting categories..
	int myFilterMale=0;
	int myFilterFemale=0;

	/**
	 * Each counter holds the article count from the last stateChanger run; a zero disables the
	 * matching button.
	 */
	int myFilter0to6Mnths=0;
	int myFilter6to18Mnths=0;
	int myFilter18MnthsAbove=0;
	int myFilter3to5yrs=0;
	int myFilter6to8yrs=0;
	int myFilter9to11yrs=0;
	int myFilterBigKids=0;


	int myFilter1DigitPrice=0;
	int myFilter2DigitPrice=0;
	int myFilter3DigitPrice=0;

	ArrayList<String> categories = null;


	/**
	 * Recounts the matching articles for every option and updates the buttons. filterID 1, 2 or 3
	 * leaves the gender, age or price buttons unchanged, in that order; any other value updates
	 * all three groups.
	 */
	public void stateChanger(int filterID) {
		System.out.println("I am called... state changer..");
		categories = new ArrayList<String>();


		if(categories.size()>0){
			categories.clear();
		}

		int callingFilter=filterID;

		// Every counter is reassigned below, so zeroing them here keeps no stale count from the
		// previous run.
		myQueryString="";
		myFilterMale=0;
		myFilterFemale=0;

		myFilter0to6Mnths=0;
		myFilter6to18Mnths=0;
		myFilter18MnthsAbove=0;
		myFilter3to5yrs=0;
		myFilter6to8yrs=0;
		myFilter9to11yrs=0;
		myFilterBigKids=0;


		myFilter1DigitPrice=0;
		myFilter3DigitPrice=0;
		myFilter2DigitPrice=0;


		System.out.println("calling state 0");

		// An unset price condition becomes one that matches any value, so the queries below still
		// join cleanly. Age and gender get no such default and must already hold a condition.
		if(myResetmyQueryPrice=="")
		{
			myResetmyQueryPrice="price_euro like '%%' and price_sterling like '%%'";
		}


		//Counting Male Category
		String sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryAge+" and (gender like '%"+TAG_myMaleValue+"%' or gender like '%"+TAG_myOpenValue+"%' or gender like '')";

		// Gender counts filter by price and age but not by gender. Articles tagged with the open
		// value or with an empty gender count toward both male and female.
		myFilterMale=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		//Counting Female Category
		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryAge+" and (gender like '%"+TAG_myFemaleValue+"%' or gender like '%"+TAG_myOpenValue+"%' or gender like '')";
		myFilterFemale=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		// Age counts filter by price and gender but not by age. Because age_code is matched as a
		// substring, one article can count toward several age buttons.
		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my0To6MnthsValue+"%')";
		myFilter0to6Mnths=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);
		System.out.println("0 - 6 months query"+sql+" count "+myFilter0to6Mnths);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my6To18MnthsValue+"%')";
		myFilter6to18Mnths=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my18To3YrsValue+"%')";
		myFilter18MnthsAbove=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);
		System.out.println("myFilter18MnthsAbove query "+sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my3To5YrsValue+"%')";
		myFilter3to5yrs=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my6To8YrsValue+"%')";
		myFilter6to8yrs=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_my9To11YrsValue+"%')";
		myFilter9to11yrs=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryPrice+" and "+myResetmyQueryGender+" and (age_code like '%"+TAG_myBigKidsValue+"%')";
		myFilterBigKids=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

		System.out.println("myFilter0to6Mnths "+myFilter0to6Mnths);

		// A stored country_code of 2, or no stored value, counts against price_sterling. Any other
		// value uses price_euro.
		if(prefs.getInt("country_code", 2)==2)
		{

			// BETWEEN includes both ends. For example, bands of 0–10 and 10–20 would both count an
			// article priced 10, so adjacent bounds must not share a value.
			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryAge+" and "+myResetmyQueryGender+"  and (price_sterling between "+mySinglePriceSterlingStart+" and "+mySinglePriceSterlingEnd+")";
			myFilter1DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryGender+" and "+myResetmyQueryAge+"  and (price_sterling between "+myDoublePriceSterlingStart+" and "+myDoublePriceSterlingEnd+")";
			System.out.println("two price sterling else "+sql);
			myFilter2DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

			// The top band is open-ended only up to 100000. A price above that is counted in no
			// band.
			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryGender+" and "+myResetmyQueryAge+"  and (price_sterling between "+myTriplePriceSterling+" and 100000)";
			myFilter3DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);
		}

		else
		{

			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryAge+" and "+myResetmyQueryGender+"  and (price_euro between "+mySinglePriceEuroStart+" and "+mySinglePriceEuroEnd+")";
			myFilter1DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryGender+" and "+myResetmyQueryAge+"  and (price_euro between "+myDoublePriceEuroStart+" and "+myDoublePriceEuroEnd+")";
			System.out.println("two price sterling if "+sql);
			myFilter2DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);

			sql="select count (article_id) from GiftFinderDB where "+myResetmyQueryGender+" and "+myResetmyQueryAge+"  and (price_euro between "+myTriplePriceEuro+" and 100000)";
			myFilter3DigitPrice=ObneroGiftFinderDB.sharedInstance(this).getFirstColumn(sql);
		}

		//***************** Conditional checks on togle button for ON and OFF 
		//Conditional checks for gender

		if(callingFilter!=1){
			// Conditional checks for male
			if(myFilterMale == 0 )
			{
				// An option with no matches is unchecked and greyed out, so it cannot stay
				// selected while yielding nothing.
				myMaleRDBTN.setChecked(false);

				myMaleRDBTN.setEnabled(false);

				myMaleRDBTN.setTypeface(null,Typeface.NORMAL); 

				myMaleRDBTN.setTextColor(Color.parseColor("#5c5c5c"));
				System.out.println("Male checked called ...");

			}

			else
			{

				// Re-enabling only restores the colour. The checked state and typeface stay as the
				// user or an earlier run left them.
				myMaleRDBTN.setEnabled(true);

				myMaleRDBTN.setTextColor(Color.WHITE);
				System.out.println("Male unchecked called ...");

			}

			// Conditional checks for female

			if(myFilterFemale == 0 )
			{
				myFemaleRDBTN.setChecked(false);

				myFemaleRDBTN.setTypeface(null,Typeface.NORMAL); 
				myFemaleRDBTN.setEnabled(false);
				myFemaleRDBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}
			else
			{

				myFemaleRDBTN.setEnabled(true);
				myFemaleRDBTN.setTextColor(Color.WHITE);

			}

		}	

		//******************** Conditional checks on togle button for ON and OFF.. for age tags

		if(callingFilter!=2){

			// Conditional checks for 0 to 6 months
			if(myFilter0to6Mnths == 0)
				
				{
					my0To6MnthsTGLBTN.setChecked(false);
					my0To6MnthsTGLBTN.setTypeface(null,Typeface.NORMAL); 
					my0To6MnthsTGLBTN.setEnabled(false);
					my0To6MnthsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

				}
			else
			{	

				my0To6MnthsTGLBTN.setEnabled(true);
				my0To6MnthsTGLBTN.setTextColor(Color.WHITE);
			}

			// Conditional checks for 6 to 18 months

			if(myFilter6to18Mnths == 0 )
			{

				System.out.println("I am in myFilter6to 18");

				// setChecked(false) only changes state when the button is on. A state change
				// notifies any OnCheckedChangeListener set on the button.
				if ((my6To18MnthsTGLBTN.isChecked())) {
					my6To18MnthsTGLBTN.setChecked(false);

				}

				my6To18MnthsTGLBTN.setTypeface(null,Typeface.NORMAL); 
				my6To18MnthsTGLBTN.setEnabled(false);

				my6To18MnthsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}
			else
			{
				System.out.println("I am in myFilter6to 18 else");

				my6To18MnthsTGLBTN.setEnabled(true);
				my6To18MnthsTGLBTN.setTextColor(Color.WHITE);

			}


			// Conditional checks for 18 months to 3 years

			if(myFilter18MnthsAbove == 0 )

			{

				if ((my18To3YrsTGLBTN.isChecked())) {
					my18To3YrsTGLBTN.setChecked(false);

				}

				my18To3YrsTGLBTN.setTypeface(null,Typeface.NORMAL); 

				my18To3YrsTGLBTN.setEnabled(false);
				my18To3YrsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}

			else

			{

				my18To3YrsTGLBTN.setEnabled(true);
				my18To3YrsTGLBTN.setTextColor(Color.WHITE);

			}

			// Conditional checks for 3 to 5 years

			if(myFilter3to5yrs == 0 )
			{

				if ((my3To5YrsTGLBTN.isChecked())) {
					my3To5YrsTGLBTN.setChecked(false);

				}

				my3To5YrsTGLBTN.setTypeface(null,Typeface.NORMAL); 

				my3To5YrsTGLBTN.setEnabled(false);
				my3To5YrsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}

			else

			{	

				my3To5YrsTGLBTN.setEnabled(true);
				my3To5YrsTGLBTN.setTextColor(Color.WHITE);

			}

			// Conditional checks for 6 to 8 years

			if(myFilter6to8yrs == 0 )
			{

				if ((my6To8YrsTGLBTN.isChecked())) {
					my6To8YrsTGLBTN.setChecked(false);

				}

				my6To8YrsTGLBTN.setTypeface(null,Typeface.NORMAL); 
				my6To8YrsTGLBTN.setEnabled(false);
				my6To8YrsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}

			else

			{	

				my6To8YrsTGLBTN.setEnabled(true);
				my6To8YrsTGLBTN.setTextColor(Color.WHITE);

			}

			// Conditional checks for 9 to 11 years

			if(myFilter9to11yrs== 0 )
			{

				if ((my9To11YrsTGLBTN.isChecked())) {
					my9To11YrsTGLBTN.setChecked(false);

				}

				my9To11YrsTGLBTN.setEnabled(false);
				my9To11YrsTGLBTN.setTypeface(null,Typeface.NORMAL); 
				my9To11YrsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

			}

			else

			{	

				my9To11YrsTGLBTN.setEnabled(true);
				my9To11YrsTGLBTN.setTextColor(Color.WHITE);

			}

			// Conditional checks for big kids

			if(myFilterBigKids == 0 )
			{

				if ((myBigKidsTGLBTN.isChecked())) {
					myBigKidsTGLBTN.setChecked(false);

				}


				myBigKidsTGLBTN.setEnabled(false);
				myBigKidsTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));
				myBigKidsTGLBTN.setTypeface(null,Typeface.NORMAL); 

			}

			else

			{	

				myBigKidsTGLBTN.setEnabled(true);
				myBigKidsTGLBTN.setTextColor(Color.WHITE);

			}

		}

		//******************** Conditional checks on togle button for ON and OFF.. for price buttons

		if(callingFilter!=3){


			// Conditional checks for single price

			if(myFilter1DigitPrice == 0 )
			{

				if ((myPriceSingleTGLBTN.isChecked())) {
					myPriceSingleTGLBTN.setChecked(false);

				}


				myPriceSingleTGLBTN.setEnabled(false);
				myPriceSingleTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

				// The price label is disabled together with its toggle, so both read as
				// unavailable.
				myGiftFinderPriceSingleTXT.setEnabled(false);
				myGiftFinderPriceSingleTXT.setTypeface(null,Typeface.NORMAL); 
				myPriceSingleTGLBTN.setTypeface(null,Typeface.NORMAL); 

			}

			else

			{	

				// As with the other groups, the label is re-enabled but its typeface is not
				// restored.
				myPriceSingleTGLBTN.setEnabled(true);
				myPriceSingleTGLBTN.setTextColor(Color.WHITE);

				myGiftFinderPriceSingleTXT.setEnabled(true);

			}

			// Conditional checks for double price

			if(myFilter2DigitPrice == 0 )
			{

				if ((myPriceTwoTGLBTN.isChecked())) {
					myPriceTwoTGLBTN.setChecked(false);

				}

				myPriceTwoTGLBTN.setTypeface(null,Typeface.NORMAL); 
				myPriceTwoTGLBTN.setEnabled(false);
				myPriceTwoTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

				myGiftFinderPriceTwoTXT.setEnabled(false);	
				myGiftFinderPriceTwoTXT.setTypeface(null,Typeface.NORMAL); 

			}

			else

			{	

				myPriceTwoTGLBTN.setEnabled(true);
				myPriceTwoTGLBTN.setTextColor(Color.WHITE);
				myGiftFinderPriceTwoTXT.setEnabled(true);

			}

			//Conditional checks for triple price

			if(myFilter3DigitPrice == 0 )
			{

				if ((myPriceThreeTGLBTN.isChecked())) {
					myPriceThreeTGLBTN.setChecked(false);

				}

				myPriceThreeTGLBTN.setTypeface(null,Typeface.NORMAL); 
				myPriceThreeTGLBTN.setEnabled(false);
				myPriceThreeTGLBTN.setTextColor(Color.parseColor("#5c5c5c"));

				myGiftFinderPriceThreeTXT.setEnabled(false);
				myGiftFinderPriceThreeTXT.setTypeface(null,Typeface.NORMAL); 

			}

			else

			{	

				myPriceThreeTGLBTN.setEnabled(true);
				myPriceThreeTGLBTN.setTextColor(Color.WHITE);
				myGiftFinderPriceThreeTXT.setEnabled(true);

			}

		}

		if(myResetmyQueryPrice=="")
		{
			myResetmyQueryPrice="select count(article_id) from GiftFinderDB where "+myResetmyQueryPrice+myResetmyQueryAge;

		}

		// Logging the counts of the gender and age filters
		System.out.println("Count of category myFilterMale "+myFilterMale);
		System.out.println("Count of category myFilterFemale "+myFilterFemale);
		System.out.println("Count of category myFilter0to6Mnths "+myFilter0to6Mnths);
		System.out.println("Count of category myFilter6to18Mnths "+myFilter6to18Mnths);
		System.out.println("Count of category myFilter18MnthsAbove "+myFilter18MnthsAbove);
		System.out.println("Count of category myFilter3to5yrs "+myFilter3to5yrs);
		System.out.println("Count of category myFilter6to8yrs "+myFilter6to8yrs);
		System.out.println("Count of category myFilter9to11yrs "+myFilter9to11yrs);
		System.out.println("Count of category myFilterBigKids "+myFilterBigKids);

		// Logging the counts of the price filters
		System.out.println("Count of category myFilter1DigitPrice "+myFilter1DigitPrice);
		System.out.println("Count of category myFilter2DigitPrice "+myFilter2DigitPrice);
		System.out.println("Count of category myFilter3DigitPrice "+myFilter3DigitPrice);

	}

}
