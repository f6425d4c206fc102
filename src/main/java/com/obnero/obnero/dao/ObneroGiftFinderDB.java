/*
 * Stores gift finder articles in a local SQLite table named giftfinderDB and reads them back as
 * lists of string maps, with a few helpers that also act on a wish_list table. A single lazily
 * created instance from sharedInstance holds a static helper and one database handle field that
 * the methods share. Most methods call open first, run their query or insert, and then close the
 * handle, so each call gets the database again rather than using a handle left by an earlier call.
 * Rows come in either as ContentValues built from field maps or as caller-written VALUES text
 * appended to a fixed column list.
 */
package com.obnero.obnero.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Instances come from sharedInstance with a plain constructor call, not from the activity
 * framework, and every method works through the shared helper and the database field.
 */
public class ObneroGiftFinderDB extends Activity {

	/**
	 * Current handle, replaced by open and by several methods that fetch a readable or writable
	 * database directly, and closed again at the end of most reads and writes.
	 */
	private SQLiteDatabase database;
	Context context;
	private static ObneroGiftFinderDB instance;
	/**
	 * Static, so it is shared by all callers and is built once, together with the first instance.
	 */
	public static ObneroSqliteHlper sqliteHelper;
	/**
	 * Column order used by the query in getGiftFinderDetails, whose result positions 0 to 15
	 * follow this array.
	 */
	String[] allColumns;
	
	/**
	 * Only the first call builds the instance, keeps its context, creates the helper and opens the
	 * database; later calls return the same object and do not store their context.
	 */
	public static ObneroGiftFinderDB sharedInstance(Context ctx) {
		Log.i("Context ", ctx + "");

		if (instance == null) {
			instance = new ObneroGiftFinderDB();
			instance.context = ctx;
			sqliteHelper = new ObneroSqliteHlper(ctx);
			instance.allColumns = new String[] { "article_id", "brand_code",
					"title", "price_sterling", "price_euro", "was_price_sterling",
					"was_price_euro", "image_url", "image_width",
					"image_height", "promotions", "brand_name", "age_code",
					"gender", "category_id", "category_name" };
			instance.open();
		}

		return instance;

	}
	/**
	 * Reassigns the shared handle, which methods that closed it need before they can query again.
	 */
	public void open() throws SQLException {
		database = sqliteHelper.getWritableDatabase();
	}
	public void close() {
		sqliteHelper.close();
	}
	/**
	 * Runs the helper's onUpgrade on the current handle as if moving from version 1 to version 2.
	 */
	public void delete()
	{
		sqliteHelper.onUpgrade(database, 1, 2);
	}
	/*
	 * Check if table exists
	 */
	public int isTableExists(String TABLE_NAME)
	 {
		 int count = 0;
		database = sqliteHelper.getReadableDatabase();
		// The name is bound as a parameter, and a table name appears at most once in
		// sqlite_master, so the result is 1 when the table exists and 0 when it does not.
		Cursor cursor = database
		.rawQuery(
				"SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?;",
				new String[] { TABLE_NAME });
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
			cursor.close();
			System.out.println("Table already exist " + count);
		}
		return count;
	}
	/*
	 * Adds gift finder data
	 */
	public boolean addGiftFinder(HashMap<String, String> giftData) {
		// Returns true only when the insert gives a positive row id; a missing or non-numeric
		// price throws, is caught below and gives false.
		open();
		boolean status;
		try {
			database.beginTransaction();
			long insertId;
			try {
			ContentValues values = new ContentValues();
			values.put("article_id", giftData.get("article_id"));
			values.put("brand_code", giftData.get("brand_code"));
			values.put("title", giftData.get("title"));
			// Float.valueOf turns text such as "12.50" into 12.5f; a null value throws
			// NullPointerException and text such as "abc" throws NumberFormatException.
			values.put("price_sterling", Float.valueOf(giftData.get("price_sterling")));

			values.put("price_euro", Float.valueOf(giftData.get("price_euro")));
			values.put("was_price_sterling", Float.valueOf(giftData.get("was_price_sterling")));
			values.put("was_price_euro", Float.valueOf(giftData.get("was_price_euro")));
			values.put("image_url", giftData.get("image_url"));
			values.put("image_width", giftData.get("image_width"));
			values.put("image_height", giftData.get("image_height"));
			values.put("promotions", giftData.get("promotions"));
			values.put("brand_name", giftData.get("brand_name"));
			values.put("age_code", giftData.get("age_code"));
			values.put("gender", giftData.get("gender"));
			values.put("category_id", giftData.get("category_id"));
			values.put("category_name", giftData.get("category_name"));
			System.out.println("Values" + "dddd are:" + values);
			// insert returns -1 instead of throwing when SQLite rejects the row, for example a
			// second row with the same article_id when the table uses the schema in
			// removeAllRecords.
			insertId = database.insert("giftfinderDB", null, values);
			database.setTransactionSuccessful();
			} finally {
			// Without setTransactionSuccessful, which an exception above skips, ending the
			// transaction rolls the row back.
			database.endTransaction();
			}
			
			if (insertId > 0) {
				status = true;
			} else {
				database.close();
				status = false;
			}

			
		} catch (Exception e) {
			e.printStackTrace();
			status = false;
		}
		return status;
	}
	
	/**
	 * Each map becomes one row in its own transaction, so rows inserted before an exception stay
	 * committed even though the method then returns false; an empty list inserts nothing and
	 * returns true.
	 */
	public boolean addGiftFinder(ArrayList<HashMap<String, String>> arrays) {
		open();
		boolean status;
		try {
			System.out.println("here start "+ System.nanoTime());

			for (int i = 0; i < arrays.size(); i++) {	
			System.out.println("Hmap value " + String.valueOf(arrays.get(0)));
			ContentValues values = new ContentValues();

				System.out.println("Current hmap "
						+ arrays.get(i).get("price_sterling"));
				values.put("article_id", arrays.get(i).get("article_id"));
				values.put("brand_code", arrays.get(i).get("brand_code"));
				values.put("title", arrays.get(i).get("title"));
				// A missing price is stored as 0.0 instead of throwing, but text that is present
				// and not numeric still throws.
				values.put("price_sterling",
						Float.valueOf(arrays.get(i).get("price_sterling") == null ? "0.00"
								: arrays.get(i).get("price_sterling")));
				values.put("price_euro",
						Float.valueOf(arrays.get(i).get("price_euro") == null ? "0.00"
								: arrays.get(i).get("price_euro")));
				values.put("was_price_sterling", Float.valueOf(arrays.get(i).get(
						"was_price_sterling") == null ? "0.00" : arrays.get(i)
						.get("was_price_sterling")));
				values.put("was_price_euro", Float.valueOf(arrays.get(i).get("was_price_euro") == null ? "0.00"
						: arrays.get(i).get("was_price_euro")));

				values.put("image_url", arrays.get(i).get("image_url"));
				values.put("image_width", arrays.get(i).get("image_width"));
				values.put("image_height", arrays.get(i).get("image_height"));
				values.put("promotions", arrays.get(i).get("promotions"));
				values.put("brand_name", arrays.get(i).get("brand_name"));
				values.put("age_code", arrays.get(i).get("age_code"));

				values.put("gender", arrays.get(i).get("gender"));
				values.put("category_id", arrays.get(i).get("category_id"));
				values.put("category_name", arrays.get(i).get("category_name"));
				System.out.println("Values" + "dddd are:" + values);
				// A rejected insert returns -1 and is not checked, so a duplicate article_id is
				// skipped and the result is still true.
				database.beginTransaction();
				database.insert("giftfinderDB", null, values);
				database.setTransactionSuccessful();
				database.endTransaction();
			}
			// Reached only when every map was converted without an exception; on the catch path
			// the handle stays open.
			database.close();
			status = true;
			System.out.println("here end "+ System.nanoTime());
		} catch (Exception e) {
			e.printStackTrace();
			status = false;
		}
		return status;
	}
	
	/**************** Bulk Insert Using compiled Stmt*********************************************/
public void insertObneroDB(String params)
{
		// params is placed after VALUES as it stands and must be one or more parenthesised tuples
		// of 14 values in this column order, e.g.
		// ('a1','b1','Title',9.99,11.5,12.0,14.0,'url','200','300','A','F','c1','Toys');
		// promotions and brand_name are not in the list.
		String insrtQry = "insert into giftfinderDB (article_id,brand_code,title,price_sterling,price_euro,was_price_sterling,was_price_euro,image_url,image_width,image_height,age_code,gender,category_id,category_name) values "+params+";";
		database = sqliteHelper.getWritableDatabase();
	    database.beginTransaction();
		SQLiteStatement myStmt = null;
		try {
		// A bad tuple makes compileStatement or executeInsert throw, the transaction ends without
		// being marked successful, and the exception leaves the method before the handle is
		// closed.
		myStmt = database.compileStatement(insrtQry);
		myStmt.executeInsert();
		myStmt.clearBindings();
	    database.setTransactionSuccessful();
		} finally {
		if (myStmt != null) {
			myStmt.close();
		}
		database.endTransaction();
		}
		database.close();
}
/* Returns the article ids selected by the query */
public ArrayList<HashMap<String, String>> getRecords(String query)
{
	ArrayList<HashMap<String, String>> recordList = new ArrayList<HashMap<String, String>>();
	open();
	String selectQuery = query;
	Cursor cursor = database.rawQuery(selectQuery, null);
	cursor.moveToFirst();
	while (!cursor.isAfterLast()) {
		HashMap<String, String> details = new HashMap<String, String>();		
		
		// The query must return a column named article_id; each row becomes a map holding only
		// that key, and no rows give an empty list.
		details.put("article_id", cursor.getString(cursor.getColumnIndex("article_id")));
		
		recordList.add(details);
		cursor.moveToNext();
	}
	
	cursor.close();
	database.close();
	return recordList;
}

/**
 * Reads columns by name, so the query must return all 14 named columns in any order; promotions is
 * not copied.
 */
public ArrayList<HashMap<String, String>> getGiftFinderQuery(String query) {
    open();
    ArrayList<HashMap<String, String>> wishList = new ArrayList<HashMap<String, String>>();
    String selectQuery = query;
    Cursor cursor = database.rawQuery(selectQuery, null);
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
        HashMap<String, String> details = new HashMap<String, String>();
        details.put("article_id",
                cursor.getString(cursor.getColumnIndex("article_id")));
        details.put("brand_code",
                cursor.getString(cursor.getColumnIndex("brand_code")));
        details.put("age_code",
                cursor.getString(cursor.getColumnIndex("age_code")));
        details.put("gender",
                cursor.getString(cursor.getColumnIndex("gender")));
        details.put("title",
                cursor.getString(cursor.getColumnIndex("title")));
        details.put("price_sterling",
                cursor.getString(cursor.getColumnIndex("price_sterling")));
        details.put("price_euro",
                cursor.getString(cursor.getColumnIndex("price_euro")));
        details.put("was_price_sterling",
                cursor.getString(cursor.getColumnIndex("was_price_sterling")));
        details.put("was_price_euro",
                cursor.getString(cursor.getColumnIndex("was_price_euro")));
        details.put("image_url",
                cursor.getString(cursor.getColumnIndex("image_url")));
        details.put("image_width",
                cursor.getString(cursor.getColumnIndex("image_width")));
        details.put("image_height",
                cursor.getString(cursor.getColumnIndex("image_height")));
        details.put("category_id",
                cursor.getString(cursor.getColumnIndex("category_id")));
        details.put("category_name",
                cursor.getString(cursor.getColumnIndex("category_name")));
        details.put("brand_name",
                cursor.getString(cursor.getColumnIndex("brand_name")));
        wishList.add(details);
        cursor.moveToNext();
    }
    cursor.close();
    database.close();
    return wishList;
}
/**
 * Reads columns by position, which matches the column order of the create statement in
 * removeAllRecords: article_id at 0 through category_name at 15.
 */
public ArrayList<HashMap<String, String>> getGiftFinderData(String status) {
	open();
	ArrayList<HashMap<String, String>> wishList = new ArrayList<HashMap<String, String>>();
	String selectQuery = "SELECT * FROM giftfinderDB";
	Cursor cursor = database.rawQuery(selectQuery, null);
	cursor.moveToFirst();
	while (!cursor.isAfterLast()) {
		HashMap<String, String> details = new HashMap<String, String>();
		details.put("article_id", cursor.getString(0));
		details.put("brand_code", cursor.getString(1));
		details.put("title", cursor.getString(2));
		details.put("price_sterling", cursor.getString(3));
		details.put("price_euro", cursor.getString(4));
		details.put("was_price_sterling", cursor.getString(5));
		details.put("was_price_euro", cursor.getString(6));
		details.put("image_url", cursor.getString(7));
		details.put("image_width", cursor.getString(8));
		details.put("image_height", cursor.getString(9));
		details.put("promotions", cursor.getString(10));
		details.put("brand_name", cursor.getString(11));
		details.put("age_code", cursor.getString(12));
		details.put("gender", cursor.getString(13));
		details.put("category_id", cursor.getString(14));
		details.put("category_name", cursor.getString(15));
		wishList.add(details);
		cursor.moveToNext();
	}
	cursor.close();
	database.close();
	return wishList;
}

/**
 * Returns the number of rows in giftfinderDB, counted by walking the cursor, or 0 when the table
 * is empty.
 */
public int getLastRow(){
	open();
	ArrayList<String> selectList = new ArrayList<String>();
	String selectQuery = "SELECT * FROM giftfinderDB";
	Cursor cursor = database.rawQuery(selectQuery, null);
	int total = 0;
	if (cursor.moveToFirst()) {
		while (!cursor.isAfterLast()) {
			String tot = cursor.getString(1);
			selectList.add(tot);
			cursor.moveToNext();
		}
		total = selectList.size();
		cursor.close();
		database.close();
		return total;
	}
	cursor.close();
		database.close();	
	return total;
}

/**************** Exe Bulk Query**********************************/
public void ExecuteBulkQuery(String pQuery)
{
	open();
	 // Same insert text and tuple rules as insertObneroDB, run with execSQL and no explicit
	 // transaction; the handle is left open.
	 String SelectQuery = "insert into giftfinderDB (article_id,brand_code,title,price_sterling,price_euro,was_price_sterling,was_price_euro,image_url,image_width,image_height,age_code,gender,category_id,category_name) values "+pQuery+";";	
	 database.execSQL(SelectQuery);
}

/**
 * Runs the same caller-built insert as one compiled statement inside a transaction, committed only
 * if execute returns normally; the handle is left open afterwards.
 */
public void insertBulkData(String pQuery) {
	open();
	String  insrtQry=  "insert into giftfinderDB (article_id,brand_code,title,price_sterling,price_euro,was_price_sterling,was_price_euro,image_url,image_width,image_height,age_code,gender,category_id,category_name) values "+pQuery+";";

	SQLiteStatement stmt = null;
	database.beginTransaction();
	try {
		stmt = database.compileStatement(insrtQry);
		stmt.execute();
		database.setTransactionSuccessful();
	} finally {
		if (stmt != null) {
			stmt.close();
		}
		database.endTransaction();
	}
}
/**
 * Same result as the overload taking a status string: every row of giftfinderDB as a map, columns
 * read by position.
 */
public ArrayList<HashMap<String, String>> getGiftFinderData() {
    open();
    ArrayList<HashMap<String, String>> wishList = new ArrayList<HashMap<String, String>>();
    String selectQuery = "SELECT * FROM giftfinderDB";
    Cursor cursor = database.rawQuery(selectQuery, null);
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
        HashMap<String, String> details = new HashMap<String, String>();
        details.put("article_id", cursor.getString(0));
        details.put("brand_code", cursor.getString(1));
        details.put("title", cursor.getString(2));
        details.put("price_sterling", cursor.getString(3));
        details.put("price_euro", cursor.getString(4));
        details.put("was_price_sterling", cursor.getString(5));
        details.put("was_price_euro", cursor.getString(6));
        details.put("image_url", cursor.getString(7));
        details.put("image_width", cursor.getString(8));
        details.put("image_height", cursor.getString(9));
        details.put("promotions", cursor.getString(10));
        details.put("brand_name", cursor.getString(11));
        details.put("age_code", cursor.getString(12));
        details.put("gender", cursor.getString(13));
        details.put("category_id", cursor.getString(14));
        details.put("category_name", cursor.getString(15));
        wishList.add(details);
        cursor.moveToNext();
    }
    cursor.close();
    database.close();
    return wishList;
}
/**
 * Counts the rows the query returns by walking them, so "SELECT * FROM giftfinderDB" on five rows
 * gives 5; the query needs at least one column.
 */
public int getRowCount(String pQuery) {
	open();
	ArrayList<String> selectList = new ArrayList<String>();
	String selectQuery=pQuery;
	Cursor cursor = database.rawQuery(selectQuery, null);
	int total = 0;
	if (cursor.moveToFirst()) {
		while (!cursor.isAfterLast()) {
			String tot = cursor.getString(0);
			selectList.add(tot);
			cursor.moveToNext();
		}
		total = selectList.size();
		cursor.close();
		database.close();
		return total;
	}
	cursor.close();
		database.close();	
	return total;
}
/* Returns the first column of the last row as an integer, or 0 when there
 * are no rows or the query fails.
 */
public int getFirstColumn(String pQuery) {
	open();
	ArrayList<String> selectList = new ArrayList<String>();
	String selectQuery=pQuery;
	Cursor cursor = null;
	
	int total = 0;
	String tot = "";
try {
			cursor = database.rawQuery(selectQuery, null);
	if (cursor.moveToFirst()) {
		while (!cursor.isAfterLast()) {
// Each pass overwrites tot, so after the loop it holds the last row's value; rows "3" and "7" give
// 7.
tot = cursor.getString(0);
selectList.add(tot);
cursor.moveToNext();
}
// A null or non-numeric value throws here and the catch leaves total at 0.
total = Integer.parseInt(tot);
// The finally block closes the cursor and the database before this value is returned.
return total;
}
}
catch (Exception e) {
// failures fall through to the default result
} finally {
if (cursor != null) {
cursor.close();
}
database.close();
}
	if(cursor!=null)
	{
	cursor.close();
	}
	database.close();
	
	return total;
}

public ArrayList<String> getSingleColumn(String pQuery)
{
	open();
	ArrayList<String> categoryList = new ArrayList<String>();
	String selectQuery = pQuery;
	database  = sqliteHelper.getWritableDatabase();
	Cursor cursor = database.rawQuery(selectQuery, null);
	HashSet<String> splitData = new HashSet<String>();
	if (cursor.moveToFirst()) {
	    while (!cursor.isAfterLast()) {
	        String strData = cursor.getString(0).toString();
	        // The regex escapes the pipe so it splits on a literal "|"; rows "Toys|Books" and
	        // "Books|Games" give [Books, Games, Toys] after the set drops duplicates and the sort
	        // orders them case-sensitively. Every row's first column must be non-null because
	        // toString is called on it.
	        String[] strSep = strData.split("\\|");
	        for(int i=0;i<strSep.length;i++){
	            splitData.add(strSep[i]);
	        }
	        cursor.moveToNext();
	    }
	}
	cursor.close();
	database.close();
	categoryList = new ArrayList<String>(splitData);
	Collections.sort(categoryList);
	System.out.println("Sorted category ==>" + categoryList);
	return categoryList;
}
/**
 * Gives the distinct first-column values without splitting; HashSet order means the list has no
 * defined order.
 */
public ArrayList<String> getSingleColumnItems(String pQuery)
{
    open();
    ArrayList<String> categoryList = new ArrayList<String>();
    String selectQuery = pQuery;
    database  = sqliteHelper.getWritableDatabase();
    Cursor cursor = database.rawQuery(selectQuery, null);
    HashSet<String> splitData = new HashSet<String>();
    if (cursor.moveToFirst()) {
        while (!cursor.isAfterLast()) {
            String strData = cursor.getString(0).toString();
            splitData.add(strData);
            cursor.moveToNext();
        }
    }
    cursor.close();
    database.close();
    categoryList = new ArrayList<String>(splitData);
    System.out.println("single column data ==>" + categoryList);
    return categoryList;
}
/**
 * Keeps every first-column value in cursor order, duplicates included.
 */
public ArrayList<String> getSingleColumnData(String pQuery)
{
	open();
	ArrayList<String> categoryList = new ArrayList<String>();
	String selectQuery = pQuery;
	database  = sqliteHelper.getWritableDatabase();
	Cursor cursor = database.rawQuery(selectQuery, null);

	if (cursor.moveToFirst()) {
	    while (!cursor.isAfterLast()) {
	        String strData = cursor.getString(0).toString();
	        categoryList.add(strData);
	        cursor.moveToNext();
	    }
	}
	cursor.close();
	database.close();
	return categoryList;
}
public ArrayList<HashMap<String, String>> getGiftFinderDetails()
{
    ArrayList<HashMap<String, String>> giftFinder = new ArrayList<HashMap<String, String>>();
	open();
	// Selects allColumns, so position 0 is article_id, 2 title, 3 price_sterling, 4 price_euro and
	// 7 image_url; the maps rename them to card_id, card_title, card_price, status and
	// card_image_url.
	Cursor cursor = database.query("giftfinderDB", allColumns, null, null, null, null, null);
	cursor.moveToFirst();
	while (!cursor.isAfterLast()) {
		HashMap<String, String> details = new HashMap<String, String>();
		details.put("card_id",cursor.getString(0));
		details.put("card_title",cursor.getString(2));
		details.put("card_image_url",cursor.getString(7));
		details.put("card_price",cursor.getString(3));
		details.put("status",cursor.getString(4));
		giftFinder.add(details);
		cursor.moveToNext();
	}
	cursor.close();
	database.close();
	return giftFinder;
}
/**
 * Deletes wish_list rows whose status is '0'; the result is always true and an SQL error leaves as
 * an exception.
 */
public boolean removeAll() {
	open();
	 database = sqliteHelper.getWritableDatabase();
	String query = "delete from wish_list where status='0'";
	database.execSQL(query);
	database.close();
	return true;
}
/**
 * For statements that return no rows; execSQL errors propagate, so true only means the statement
 * ran.
 */
public boolean ExecuteQuery(String pQuery)
{
	open();
	 database = sqliteHelper.getWritableDatabase();
	database.execSQL(pQuery);
	database.close();
	return true;
}
/**
 * Returns true when giftfinderDB existed and its rows were deleted, and false when it was missing
 * and has just been created empty.
 */
public boolean removeAllRecords() {
    boolean isTable = true;
    open();
    String TABLE_NAME = "giftfinderDB";
    int isTableAvailable = isTableExists(TABLE_NAME);
    if (isTableAvailable == 1) {
        // isTableExists switched the field to the readable handle, so a writable one is fetched
        // before the delete.
        database = sqliteHelper.getWritableDatabase();
        String query = "delete from giftfinderDB";
        database.execSQL(query);
        database.close();
    } else {
        // article_id is the primary key, so a second row with the same id is rejected by the
        // inserts above.
        String TABLE_PERSON = "create table if not exists giftfinderDB(article_id TEXT primary key, brand_code TEXT,title TEXT,price_sterling decimal(4,2),price_euro decimal(4,2),was_price_sterling decimal(4,2),was_price_euro decimal(4,2),image_url TEXT,image_width TEXT,image_height TEXT,promotions TEXT,brand_name TEXT,age_code TEXT,gender TEXT,category_id TEXT,category_name TEXT)";
        database = sqliteHelper.getWritableDatabase();
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        database.execSQL(TABLE_PERSON);
        database = sqliteHelper.getWritableDatabase();
        database.close();
        isTable = false;
    }
    return isTable;
}
/**
 * Returns how many rows the query yields, not a value from them: "SELECT count(*) FROM
 * giftfinderDB" gives 1, while "SELECT * FROM giftfinderDB" gives the table size. The handle stays
 * open.
 */
public int getCount(String query)
{

	String countQuery = query;
	database = sqliteHelper.getReadableDatabase();
	Cursor cursor = database.rawQuery(countQuery, null);
    cursor.moveToFirst();
	int cnt = cursor.getCount();
	cursor.close();
	return cnt;
}

public void removeProduct(String card_id)
{
    try
    {
    	open();
    	String statement = "delete from wish_list where card_id=?";
    	System.out.println("Executed query "+statement);
    	// card_id is bound as a parameter; any exception is printed and swallowed, so the caller
    	// gets no sign of failure.
    	database.execSQL(statement, new Object[] { card_id });
    }
    catch (Exception e) {
		e.printStackTrace();
	}
}
}
