/*
 * Keeps a list of recently viewed articles in the recent_views table, behind a lazily created
 * singleton with its own SQLite helper. insertRecentViews trims the table to the 20 highest rid
 * values before adding a row, and updateRecentViews refreshes title and prices by article id. The
 * two readers walk the query result from its last row back to its first. They map columns by
 * position, so the table's column order must match those indices.
 */
package com.obnero.obnero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class RecentViewOperations {

    private static RecentViewOperations instance;
    SQLiteDatabase sqLiteDatabase;
    ObneroSqliteHlper sqliteHlper;
    String[] columns;
    Context context;

    public static RecentViewOperations sharedInstance(Context cxt) {
        System.out.println("SQLLITESCREE RECENT");
        if (instance == null) {
            instance = new RecentViewOperations();
            instance.context = cxt;
            instance.sqliteHlper = new ObneroSqliteHlper(cxt);
            instance.columns = new String[15];
            instance.columns[0] = "article_id";
            instance.columns[1] = "title";
            instance.columns[2] = "images";
            instance.columns[3] = "price_euro";
            instance.columns[4] = "was_price_euro";
            instance.columns[5] = "price_sterling";
            instance.columns[6] = "was_price_sterling";
            instance.columns[7] = "exclusive";
            instance.columns[8] = "starbuy";
            instance.columns[9] = "is_promotion";
            instance.columns[10] = "width";
            instance.columns[11] = "height";
            instance.columns[12] = "image_url";
            instance.columns[13] = "is_video";
            instance.columns[14] = "list_url";
        }
        System.out.println("SQLLITESCREE RECENT1");
        return instance;
    }

    public boolean insertRecentViews(String artId, String artImgUrl, String artWidth, String artHeight, String artName, String artPriceEuro
            , String artWasPriceEuro, String artPriceSterling, String artWasPriceSterling) {

        // The trim runs before the insert, so the table can hold 21 rows afterwards. For example,
        // 25 rows shrink to 20, the new row makes 21, and the next insert trims back to 20 before
        // adding one.
        sqLiteDatabase = sqliteHlper.getWritableDatabase();
        // keep only the 20 most recent entries
        sqLiteDatabase
                .delete("recent_views",
                        "rid NOT IN(SELECT rid FROM RECENT_VIEWS ORDER BY rid DESC LIMIT 20)",
                        null);

        ContentValues initialValues = new ContentValues();
        initialValues.put("article_id", artId);
        initialValues.put("title", artName);
        initialValues.put("price_euro", artPriceEuro);
        initialValues.put("was_price_euro", artWasPriceEuro);
        initialValues.put("price_sterling", artPriceSterling);
        initialValues.put("was_price_sterling", artWasPriceSterling);
        // Flag, list and promotion fields are stored as empty strings and is_video as the text
        // "false". images gets the "000" marker that removeImproperDetail uses in its delete
        // condition.
        initialValues.put("exclusive", "");
        initialValues.put("starbuy", "");
        initialValues.put("list_url", "");
        initialValues.put("image_url", artImgUrl);
        initialValues.put("is_promotion", "");
        initialValues.put("images", "000");
        initialValues.put("width", artWidth);
        initialValues.put("height", artHeight);
        initialValues.put("is_video", "false");
        return sqLiteDatabase.insert("recent_views", null, initialValues) > 0;

    }

    public boolean updateRecentViews(HashMap<String, String> art) {
        sqLiteDatabase = sqliteHlper.getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        initialValues.put("title", art.get("title"));
        initialValues.put("price_euro", art.get("price_euro"));
        initialValues.put("was_price_euro", art.get("was_price_euro"));
        initialValues.put("price_sterling", art.get("price_sterling"));
        initialValues
                .put("was_price_sterling", art.get("was_price_sterling"));
        // Changes every row with that article_id and reports true if any changed. String.valueOf
        // turns a missing id into the text "null", which matches no row unless one stores that
        // text.
        int vals = sqLiteDatabase.update("recent_views", initialValues,
                "article_id=?", new String[]{String.valueOf(art.get("article_id"))});
        return vals > 0;

    }


    public ArrayList<HashMap<String, String>> getRecentViews() {

        sqLiteDatabase = sqliteHlper.getReadableDatabase();
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
        Cursor pcursor = sqLiteDatabase.rawQuery("select * from recent_views",
                null);
        // No ORDER BY is given, so the list is the query's row order reversed, and column 0 is
        // never read. An empty table gives an empty list.
        if (pcursor.moveToLast()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("article_id", pcursor.getString(1));
                map.put("title", pcursor.getString(2));
                // The "images" and "image_url" keys both read column 13.
                map.put("images", pcursor.getString(13));
                map.put("price_euro", pcursor.getString(4));
                map.put("was_price_euro", pcursor.getString(5));
                map.put("price_sterling", pcursor.getString(6));
                map.put("was_price_sterling", pcursor.getString(7));
                map.put("exclusive", pcursor.getString(8));
                map.put("starbuy", pcursor.getString(9));
                map.put("is_promotion", pcursor.getString(10));
                map.put("width", pcursor.getString(11));
                map.put("height", pcursor.getString(12));
                map.put("image_url", pcursor.getString(13));
                map.put("is_video", pcursor.getString(14));
                map.put("list_url", pcursor.getString(15));
                data.add(map);
            } while (pcursor.moveToPrevious());
        }
        pcursor.close();
        return data;
    }

    public ArrayList<String> getRecentViewsArticleID() {
        sqLiteDatabase = sqliteHlper.getReadableDatabase();
        ArrayList<String> data = new ArrayList<String>();
        Cursor pcursor = sqLiteDatabase.rawQuery("select * from recent_views",
                null);
        if (pcursor.moveToLast()) {
            do {
                // Uses the same backward walk as getRecentViews, taking only column 1.
                data.add(pcursor.getString(1));

            } while (pcursor.moveToPrevious());
        }
        pcursor.close();
        return data;
    }


    public void deleteRecentAll() {
        System.out.println("RECENT DELETE==");
        // Empties the table with a raw statement, which throws on failure rather than returning a
        // count.
        sqLiteDatabase = sqliteHlper.getReadableDatabase();
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
        sqLiteDatabase.execSQL("delete from recent_views");
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        System.out.println("clone not supported exception");
        // Object.clone throws CloneNotSupportedException here because the class does not implement
        // Cloneable, so the singleton cannot be copied this way.
        return super.clone();

    }

    /**
     * Obtains the database unless an earlier call already holds one.
     */
    public void open() {
        if (sqLiteDatabase == null) {
            sqLiteDatabase = sqliteHlper.getReadableDatabase();
        }
    }

    public void close() {
        sqliteHlper.close();
    }


    /**
     * deleteAll, removeDuplicates and removeImproperDetail use sqLiteDatabase as left by the last
     * method that fetched it or by open(). One of those must run first, or sqLiteDatabase is null.
     */
    public void deleteAll() {
        System.out.println("RECENT DELETE11==");
        // Has the same effect as deleteRecentAll, but goes through the cached field instead of
        // fetching a database first.
        sqLiteDatabase.delete("recent_views", null, null);
    }

    public boolean removeDuplicates(String selectedArticle) {

        try {
            // Removes every row for the article, with the id bound as an argument. Any exception
            // is printed and reported as false, as is a delete of zero rows.
            int deleteId = sqLiteDatabase.delete("recent_views", "article_id=?",
                    new String[]{String.valueOf(selectedArticle)});
            if (deleteId > 0) {
                return true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void removeImproperDetail() {
        String m = "000";
        // The marker is concatenated into the condition as images=000, and the count of deleted
        // rows is discarded.
        int i = sqLiteDatabase.delete("recent_views", "images=" + m, null);
    }



}
