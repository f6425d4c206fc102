/*
 * Declares the state of a screen class that serves as its own click listener and checked-change
 * listener: text and list fields for categories, brands and search entries, image views used as
 * buttons, age-range toggle buttons, two list views with their adapters, and a StorePreference
 * reference.
 */
package com.lorvimex.obnero;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.obnero.reusable.StorePreference;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class GiftFinderActivity extends ActivityManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	
	/**
	 * Starts as an empty string, so it is non-null before any assignment.
	 */
	String mySelectedBrandsID = "";

	/**
	 * This is a plain instance field, neither static nor final, so each instance has its own copy
	 * and it can be reassigned.
	 */
	String SPLIT_TEXT_CAT = "#######";
	
	
	/**
	 * These list fields have no initializer and stay null until assigned.
	 */
	ArrayList<String> mySearchBrandsTempList;

	ArrayList<String> myCategoryListTemp;
	
	ArrayList<String> myBrandTempList;
	
	ArrayList<String> myEditSearchListTemp;

	
	ArrayList<HashMap<String, String>> myCategoryList;

	ArrayList<HashMap<String, String>> myBrandArrayList;
	
	ArrayList<HashMap<String, String>> myEditSearchArrayList;

	// ////////// BUTTONS/////////////////////
	ImageView myResetAllIMG;
	ImageView myResetCategoryIMG;

	ImageView myUndoIMG;
	ImageView myHelpIMG;
	ImageView myHomeIMG;
	ImageView myGiftFinderIMG;
	ImageView myGiftFinder_press_basketIMG;
	ImageView myWishListIMG;

	ImageView myGiftFinder_no_card_categoriesIMG;
	ImageView myGiftFinder_no_card_separatorIMG;
	LinearLayout myLastCardLayout;
	ImageView myLastCardIMG;

	TextView myLastCardTXT;
	PictureButton myApplyFilter;
	ImageView myDisLikeIMG;
	ImageView myLikeIMG;

	/**
	 * A ToggleButton is a CompoundButton, so its state changes can reach this class through the
	 * CompoundButton.OnCheckedChangeListener it implements.
	 */
	ToggleButton my0To6MnthsTGLBTN;
	ToggleButton my6To18MnthsTGLBTN;
	ToggleButton my18To3YrsTGLBTN;

	ToggleButton my3To5YrsTGLBTN;
	ToggleButton my6To8YrsTGLBTN;
	ToggleButton my9To11YrsTGLBTN;
	ToggleButton myBigKidsTGLBTN;

	// ///////////////////////// LIST&ADAPTER///////////////

	CustomAdapterMultiSelection myAdapterMultiSelectionForCategory;

	CustomAdapterMultiSelection myAdapterMultiSelectionForSearchBrands;

	ArrayList<HashMap<String, String>> mySearchBrandsArrayList;

	CustomAdapterForBrands myAdapterMultiSelectionForBrands;

	ListView myCatLST;
	ListView myBrandsLST;

	StorePreference myPreference;

	}
