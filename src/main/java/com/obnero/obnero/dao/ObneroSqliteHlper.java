/*
 * Defines the "obnero" SQLite database at schema version 2 with six tables: similar_queue,
 * column_count, recent_views, basket, wish_list and giftfinderDB. The constructor writes the six
 * create statements into static strings, and onCreate and onUpgrade both run them in the same
 * order. Every statement is create-if-not-exists. An upgrade therefore adds any missing tables and
 * leaves existing tables, their columns and their rows as they are.
 */
package com.obnero.obnero.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for the "obnero" database. The constructor fills the static create statements that
 * onCreate and onUpgrade execute.
 */
public class ObneroSqliteHlper extends SQLiteOpenHelper {

	/**
	 * These are static, so each construction rewrites them with the same text, and the callbacks
	 * read them through the class.
	 */
	public static String CreateQuery, ColumnCount,createRecentView, basket,
			wishList,giftfinderTotalRecords;

	public ObneroSqliteHlper(Context context) {
		// With version 2, a new database runs onCreate, while one stored at version 1 runs
		// onUpgrade when first opened.
		super(context, "obnero", null, 2);
		System.out.println("SQLLITESCREE CONSTRUCTOR ");

		// qid is an integer autoincrement key. Every other column is TEXT, numeric values
		// included.
		CreateQuery = "create table if not exists similar_queue(qid integer primary key autoincrement,"
				+ "id TEXT,"
				+ "title TEXT,"
				+ "article_id TEXT,"
				+ "brand_id TEXT,"
				+ "price_sterling TEXT,"
				+ "price_euro TEXT,"
				+ "description TEXT,"
				+ "exclusive TEXT,"
				+ "starbuy TEXT,"
				+ "images TEXT,"
				+ "videoUrl TEXT,"
				+ "width TEXT," + "height TEXT, "
				+ "q_page_index TEXT, "
				+ "barcode TEXT, "
				+ "weight_unit TEXT, "
				+ "assembly_required TEXT, "
				+ "dimension_unit TEXT, "
				+ "care_contact TEXT, "
				+ "eu_warning TEXT,"
				+ "dimension_height TEXT, "
				+ "dimension_width TEXT, "
				+ "dimension_length TEXT,"
				+ "was_price_euro TEXT,"
				+ "web_feature TEXT,"
				+ "product_info TEXT, "
				+ "was_price_sterling TEXT, "
				+ "is_promotion TEXT, "
				+ "list_url TEXT"
				+ ");";


		ColumnCount = "create table if not exists column_count(id integer primary key autoincrement,"
				+"column_count TEXT"
				+ ");";
		// Rows are keyed by an autoincrement rid, so the same article_id can appear in several
		// rows.
		createRecentView = "create table if not exists recent_views(rid integer primary key autoincrement, "
				+ "article_id TEXT, "
				+ "title TEXT, "
				+ "images TEXT, "
				+ "price_euro TEXT, "
				+ "was_price_euro TEXT, "
				+ "price_sterling TEXT, "
				+ "was_price_sterling TEXT, "
				+ "exclusive TEXT, "
				+ "starbuy TEXT, "
				+ "is_promotion TEXT, "
				+ "width TEXT, "
				+ "height TEXT, "
				+ "image_url TEXT, "
				+ "is_video TEXT, "
				+ "list_url TEXT"
				+ ");";
		// article_id has no unique constraint, so one article can have several basket rows.
		basket = "create table if not exists basket(id integer primary key autoincrement,"
				+ "article_id TEXT,"
				+ "count TEXT"
				+ ");";

		// card_id is the primary key, so a second insert with the same id fails. The column order
		// here matches the indexes read in ObneroGiftFinderData.
		wishList = "create table if not exists wish_list(card_id TEXT primary key ,"
				+ "card_title TEXT,"
				+ "card_image_url TEXT,"
				+ "card_price TEXT,"
				+ "card_price_sterling TEXT,"
				+ "card_price_euro TEXT,"
				+ "card_was_price_sterling TEXT,"
				+ "card_was_price_euro TEXT,"
				+ "status TEXT,"
				+ "image_width TEXT,"
				+ "image_height TEXT"
				+ ");";	

		// Price columns declared decimal(4,2) get NUMERIC affinity in SQLite, which does not
		// enforce the stated size.
		giftfinderTotalRecords = "create table if not exists giftfinderDB(article_id TEXT primary key, "
				+ "brand_code TEXT,"
				+ "title TEXT,"
				+ "price_sterling decimal(4,2),"
				+ "price_euro decimal(4,2),"
				+ "was_price_sterling decimal(4,2),"
				+ "was_price_euro decimal(4,2),"
				+ "image_url TEXT,"
				+ "image_width TEXT,"
				+ "image_height TEXT,"
				+ "promotions TEXT,"
				+ "brand_name TEXT,"
				+ "age_code TEXT,"
				+ "gender TEXT,"
				+ "category_id TEXT,"
				+ "category_name TEXT"
				+ ")";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("SQLLITESCREE CREATE ");
		db.execSQL(ObneroSqliteHlper.CreateQuery);
		db.execSQL(ObneroSqliteHlper.ColumnCount);
		db.execSQL(ObneroSqliteHlper.createRecentView);
		db.execSQL(ObneroSqliteHlper.basket);
		db.execSQL(ObneroSqliteHlper.wishList);
		db.execSQL(ObneroSqliteHlper.giftfinderTotalRecords);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("SQLLITESCREE UPGRATAEA ");
		db.execSQL(ObneroSqliteHlper.CreateQuery);
		db.execSQL(ObneroSqliteHlper.ColumnCount);
		db.execSQL(ObneroSqliteHlper.createRecentView);
		db.execSQL(ObneroSqliteHlper.basket);
		db.execSQL(ObneroSqliteHlper.wishList);
		db.execSQL(ObneroSqliteHlper.giftfinderTotalRecords);
	}

}
