/*
 * Stores and reads wish_list rows through one shared instance built on ObneroSqliteHlper, turning
 * each row into a HashMap of column name to string and back. sharedInstance builds the instance
 * and the helper once. Every query method then calls open() to fetch a writable handle, because
 * most of them close the database before they return. The readers pick cursor columns by position,
 * so they depend on the wish_list column order set in the helper. Deletes come in three forms:
 * rows with status '0', all rows, or a single card_id.
 */
package com.obnero.obnero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class ObneroGiftFinderData {

	/**
	 * Static and set only when the instance is first built, so the helper always comes from the
	 * first context passed in.
	 */
	public static ObneroSqliteHlper sqliteHelper;
	private SQLiteDatabase database;
	private static ObneroGiftFinderData instance;
	/**
	 * Listed in the table's column order, so in getGiftFinderDetails cursor index 8 is status.
	 */
	String[] allColumns;
	Context context;

	/**
	 * A later call with another context returns the existing instance unchanged, and the argument
	 * is used only for the log line.
	 */
	public static ObneroGiftFinderData sharedInstance(Context context1) {
		Log.i("Context ",  context1+"");
		if (instance == null) {
			instance = new ObneroGiftFinderData();
			instance.context= context1;
			sqliteHelper = new ObneroSqliteHlper(context1);
			instance.allColumns = new String[]{"card_id",
					"card_title",
					"card_image_url",
					"card_price",
					"card_price_sterling",
					"card_price_euro",
					"card_was_price_sterling",
					"card_was_price_euro",
					"status",
					"image_width",
					"image_height"};
			// Opening here lets the helper create or upgrade the database before any query runs.
			instance.open();

		}
		return instance;
	}

	public void open() throws SQLException {
		database = sqliteHelper.getWritableDatabase();

	}

	public void close() {
		sqliteHelper.close();
	}

	/**
	 * Runs the helper's upgrade statements on the current handle. Each one is
	 * create-if-not-exists, so existing tables and rows stay.
	 */
	public void delete() {
		sqliteHelper.onUpgrade(database, 1, 2);
	}

	//To add data to Database : 
	public boolean addGiftFinder(HashMap<String, String> giftData) {
        // open() is needed because an earlier call may have closed the database.
        open();
		boolean ifAdded = false;


		ContentValues values = new ContentValues();
		values.put("card_id", giftData.get("card_id"));
		values.put("card_title", giftData.get("card_title"));
		values.put("card_image_url",
				giftData.get("card_image_url"));
		values.put("card_price", giftData.get("card_price"));
		values.put("card_price_sterling",
				giftData.get("card_price_sterling"));
		values.put("card_price_euro",
				giftData.get("card_price_euro"));
		values.put("card_was_price_sterling",
				giftData.get("card_was_price_sterling"));
		values.put("card_was_price_euro",
				giftData.get("card_was_price_euro"));
		values.put("status", giftData.get("status"));
		values.put("image_width", giftData.get("image_width"));
		values.put("image_height", giftData.get("image_height"));

		System.out
				.println("Valuesdddd are:" + values);

		// insert returns -1 on failure, so a card_id that is already stored breaks the primary key
		// and the method returns false.
		long idIShouldnotHave = database.insert("wish_list", null,
				values);
		if (idIShouldnotHave > 0L) {

			ifAdded = true;
		} else {
			database.close();

			ifAdded = false;
		}
		return ifAdded;
	}

	//To get the wish list items with the given status from the database
	public ArrayList<HashMap<String, String>> getWishList(String status) {
        open();
		ArrayList<HashMap<String, String>> wishListItems = new ArrayList<HashMap<String, String>>();

		// SQLite matches column names without regard to case, so Status refers to the status
		// column.
		String selectQuery = "SELECT * FROM wish_list where Status=?";

		Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(status)});

		// looping through all rows and adding to list
		cursor.moveToFirst();
		// On an empty result isAfterLast is true at once, so an empty list is returned.
		while (!cursor.isAfterLast()) {

			HashMap<String, String> row = new HashMap<String, String>();

			row.put("card_id", cursor.getString(0));
			row.put("card_title", cursor.getString(1));
			row.put("card_image_url", cursor.getString(2));
			row.put("card_price", cursor.getString(3));
			row.put("card_price_sterling", cursor.getString(4));
			row.put("card_price_euro", cursor.getString(5));
			row.put("card_was_price_sterling", cursor.getString(6));
			row.put("card_was_price_euro", cursor.getString(7));
			// Index 8 is status, which this map leaves out. Width and height sit at indexes 9 and
			// 10.
			row.put("image_width", cursor.getString(9));
			row.put("image_height", cursor.getString(10));

			wishListItems.add(row);
			cursor.moveToNext();
		}
		cursor.close();
		database.close();
		return wishListItems;

	}

	/**
	 * Returns the number of wish_list rows, counted by walking the cursor rather than reading a
	 * row id. Three rows give 3, and an empty table gives 0.
	 */
	public int getLastRow() {
        open();
		ArrayList<String> wishListItem = new ArrayList<String>();
		String selectQuery = "SELECT * FROM wish_list";

		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			// looping through all rows and adding to list
			while (!cursor.isAfterLast()) {
				String cardTitle = cursor.getString(1);
				wishListItem.add(cardTitle);
				cursor.moveToNext();
			}
			cursor.close();
			database.close();
			return wishListItem.size();
		} else {
			cursor.close();
			database.close();
			return 0;
		}
	}

	public ArrayList<HashMap<String, String>> getGiftFinderDetails() {
        open();
		ArrayList<HashMap<String, String>> giftFinderList = new ArrayList<HashMap<String, String>>();
		Cursor cursor = database.query("wish_list", allColumns, null, null,
				null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			HashMap<String, String> map = new HashMap<String, String>();

			map.put("card_id", cursor.getString(0));
			map.put("card_title", cursor.getString(1));
			map.put("card_image_url", cursor.getString(2));
			map.put("card_price", cursor.getString(3));
			map.put("status", cursor.getString(8));

			giftFinderList.add(map);
			cursor.moveToNext();
		}

		cursor.close();
		database.close();
		return giftFinderList;

	}

	public boolean removeAll() {
        open();

		boolean isRemoved = true;

		// isTableExists replaces the field with a readable handle, so a writable one is fetched
		// again before the delete.
		int isTableExists = isTableExists("wish_list");
		if (isTableExists == 1) {
			database = sqliteHelper.getWritableDatabase();
			// Only rows whose status is the string '0' are removed. Rows with any other status
			// stay.
			String wishList = "delete from wish_list where status='0'";
			database.execSQL(wishList);
			database.close();
			isRemoved = true;
		} else {
			isRemoved = false;
		}
		return isRemoved;
	}

	/**
	 * Returns count(*) of tables with that name in sqlite_master, so 1 when the table exists and 0
	 * when it does not.
	 */
	public int isTableExists(String tableName) {
		this.database = sqliteHelper.getReadableDatabase();
		String query = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?;";
		int result_int = 0;
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(tableName)});

		if (cursor.moveToFirst()) {
			result_int = cursor.getInt(0);
			cursor.close();

			System.out.println("Table already exist " + result_int);

		}
		return result_int;

	}

	/**
	 * Deletes every row whatever its status, and returns true whenever execSQL does not throw.
	 */
	public boolean removeAllRecords() {
        open();
		database = sqliteHelper.getWritableDatabase();
		String wishList = "delete from wish_list";
		database.execSQL(wishList);
		database.close();
		return true;
	}
	
	/**
	 * Any exception is printed and swallowed, so callers get no sign of failure. A card_id with no
	 * matching row deletes nothing.
	 */
	public void removeProduct(String productId) {
		try {
			open();
			String query = "delete from wish_list where card_id=?";
			System.out.println("Executed query "+query);		
			database.execSQL(query, new Object[]{String.valueOf(productId)});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
