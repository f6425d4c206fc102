/*
 * Stores pairs of a URL name and an image string in one SQLite table and reads them back. Each
 * data method opens the database, runs its insert or query, then closes it, so callers don't open
 * or close it themselves. Query failures are swallowed and yield an empty list or an empty string.
 */
package com.obnero.reusable;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ObneroDb extends SQLiteOpenHelper implements CommonValues{

	//Database Version
    private static final int DATABASE_VERSION = 1;
    
    //Database Name
    private static final String DATABASE_NAME = "obnero";
    
    private Context myContext;
    private SQLiteDatabase myDB;
    
    private static final String TABLE_Home_Page = "tb_home";
    
    
    public ObneroDb(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite assigns it on insert; insertValuesInTable never
		// supplies one.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_Home_Page + "("
				+ KEY_ID + " INTEGER PRIMARY KEY,"+ KEY_HOME_URL_NAME + " TEXT,"+ KEY_HOME_URL_IMG + " TEXT" + ")";
		db.execSQL(CREATE_CONTACTS_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table with all its rows before recreating it empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_Home_Page);
		onCreate(db);

	}

	
	public void openDB(){
		myDB= getWritableDatabase();
		myDB=getReadableDatabase();
	}
	
	/**
	 * Must follow openDB, since myDB stays null until openDB sets it.
	 */
	public void closeDB(){
		myDB.close();
	}
	public void insertValuesInTable(String aUrlSTR,String aImageSTR){
		openDB();
		ContentValues aInsertValues = new ContentValues();
		
		aInsertValues.put(KEY_HOME_URL_NAME, aUrlSTR);
		aInsertValues.put(KEY_HOME_URL_IMG, aImageSTR);
		
		// No column is unique apart from id, so inserting the same URL name twice stores two rows.
		myDB.insert(TABLE_Home_Page, null, aInsertValues);
		closeDB();
	}
	
	/**
	 * 
	 * @return
	 * 	Returns url_img and url_name within and array list.
	 */
	public ArrayList<HashMap<String,String>> getHomeListImagesAndURLList(){
		openDB();
		ArrayList<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();
		try{
		String aSelectQuery = "SELECT * FROM "+TABLE_Home_Page;
				        Cursor aCursor = myDB.rawQuery(aSelectQuery, null);
		aCursor.moveToFirst();
		
		if (aCursor.moveToFirst()) {
			do {
				HashMap<String, String> aMap = new HashMap<String, String>();
				// Each map is keyed by the column names, giving entries like {url_img=...,
				// url_name=...}.
				aMap.put(KEY_HOME_URL_IMG,aCursor.getString(aCursor.getColumnIndex(KEY_HOME_URL_IMG)));
				aMap.put(KEY_HOME_URL_NAME,aCursor.getString(aCursor.getColumnIndex(KEY_HOME_URL_NAME)));
				aList.add(aMap);
			} while (aCursor.moveToNext());
		}
		aCursor.close();
		}catch(Exception e){
			
		}
		closeDB();
		return aList;
	}
	public ArrayList<String> getHomeScreenImagesUrlList(){
		openDB();
		ArrayList<String> aList = new ArrayList<String>();
		try{
		String aSelectQuery = "SELECT * FROM "+TABLE_Home_Page;
		Cursor aCursor = myDB.rawQuery(aSelectQuery, null);
		aCursor.moveToFirst();
		
		if (aCursor.moveToFirst()) {
			do {
				 aList.add(aCursor.getString(aCursor.getColumnIndex(KEY_HOME_URL_NAME)));
			} while (aCursor.moveToNext());
		}
		aCursor.close();
		}catch(Exception e){
			
		}
		closeDB();
		return aList;
	}
	public String getHomeScreenImageString(String aUrl){
		openDB();
		String aImageStr = "";
		 
		try{
		String aSelectQuery = "SELECT * FROM "+TABLE_Home_Page+" where "+KEY_HOME_URL_NAME+"=?";
		// The URL name is passed as a bound argument, not joined into the SQL text.
		Cursor cursor = myDB.rawQuery(aSelectQuery, new String[] { String.valueOf(aUrl) });
		cursor.moveToFirst();
		
		 if (cursor.moveToFirst()) {
	            do {
	            	// If several rows share the URL name, each pass overwrites aImageStr, so the
	            	// last row the cursor returns wins. With no match the empty string comes back.
	            	aImageStr = cursor.getString(cursor.getColumnIndex(KEY_HOME_URL_IMG));
	            } while (cursor.moveToNext());
	        }  
		cursor.close();
		}catch(Exception e){
			
		}
		closeDB();
		return aImageStr;
	}
	
}
