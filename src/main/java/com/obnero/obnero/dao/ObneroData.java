/*
 * Caches pages of article records in an SQLite table named similar_queue, tagging each row with a
 * queue page index. A lazily created shared instance holds the SQLite helper and an open database
 * handle. createSimilarQueue writes a list of string maps as rows for one page, and
 * getCurrentPageArticles reads a page back by reading cursor columns by position.
 * removeLastPageArticles and removeAll delete one page or every row. sharedInstance must run
 * first, since it builds the helper and opens the database that delete, removeLastPageArticles and
 * removeAll use through the stored field.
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
import java.util.Iterator;

public class ObneroData {

    /**
     * Created on the first sharedInstance call and returned unchanged by every later call.
     */
    private static ObneroData instance = null;
    private SQLiteDatabase database;
    Context context;
    /**
     * Static and shared; it is assigned only when the instance is first created.
     */
    public static ObneroSqliteHlper sqliteHelper;
    /**
     * Holds 29 column names that sharedInstance fills; getCurrentPageArticles reads the same names
     * at cursor positions one higher, from 1 to 29.
     */
    String[] allColumns;
    String[] columns;

    HashMap<String, Object> valueMap;


    /**
     * Only the first call's context is stored, and only that call builds the helper; later calls
     * log their context and return the existing instance.
     */
    public static ObneroData sharedInstance(Context ctx) {
        Log.i("Context ", "" + ctx);
        if (instance == null) {
            instance = new ObneroData();
            instance.context = ctx;
            sqliteHelper = new ObneroSqliteHlper(ctx);
            instance.allColumns = new String[29];
            instance.allColumns[0] = "id";
            instance.allColumns[1] = "title";
            instance.allColumns[2] = "article_id";
            instance.allColumns[3] = "brand_id";
            instance.allColumns[4] = "price_sterling";
            instance.allColumns[5] = "price_euro";
            instance.allColumns[6] = "description";
            instance.allColumns[7] = "exclusive";
            instance.allColumns[8] = "starbuy";

            instance.allColumns[9] = "images";
            instance.allColumns[10] = "videoUrl";
            instance.allColumns[11] = "width";
            instance.allColumns[12] = "height";
            instance.allColumns[13] = "q_page_index";

            instance.allColumns[14] = "barcode";
            instance.allColumns[15] = "weight_unit";
            instance.allColumns[16] = "assembly_required";
            instance.allColumns[17] = "dimension_unit";
            instance.allColumns[18] = "care_contact";
            instance.allColumns[19] = "eu_warning";


            instance.allColumns[20] = "dimension_height";
            instance.allColumns[21] = "dimension_width";
            instance.allColumns[22] = "dimension_length";
            instance.allColumns[23] = "was_price_euro";
            instance.allColumns[24] = "web_feature";
            instance.allColumns[25] = "product_info";
            instance.allColumns[26] = "was_price_sterling";
            instance.allColumns[27] = "is_promotion";
            instance.allColumns[28] = "list_url";

            // Opening here means the database field is set before any method that relies on it
            // directly.
            instance.open();
        }
        return instance;
    }

    /**
     * Sets the field that delete, removeLastPageArticles and removeAll use without reopening;
     * getWritableDatabase throws SQLException if the database can't be opened.
     */
    public void open() throws SQLException {
        database = sqliteHelper.getWritableDatabase();
    }

    public void close() {
        sqliteHelper.close();
    }

    // Drops and recreates the tables through the helper's upgrade path
    public void delete() {
        sqliteHelper.onUpgrade(database, 1, 2);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Stops clone from producing a second copy of the shared instance.
        throw new CloneNotSupportedException("Clone is not allowed.");
    }

    /**
     * Takes the writable database and inserts one row per map, all tagged with qPageIndex. One
     * ContentValues is reused for every map, so each key is overwritten on each pass. The result
     * reflects only the last insert, because insertId is reassigned every pass: if three maps are
     * given and only the third insert succeeds, it returns true. An empty list returns false
     * because insertId stays 0.
     */
    public boolean createSimilarQueue(ArrayList<HashMap<String, String>> myAriticles, int qPageIndex) {

        database = sqliteHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        long insertId  = 0 ;

        Iterator it = myAriticles.iterator();
        while (it.hasNext()) {
            HashMap<String, String> currentObj = (HashMap<String, String>) it.next();
            values.put("id", currentObj.get("id"));
            values.put("title", currentObj.get("title"));
            values.put("article_id", currentObj.get("article_id"));
            values.put("brand_id", currentObj.get("brand_id"));
            values.put("price_sterling", currentObj.get("price_sterling"));
            values.put("price_euro", currentObj.get("price_euro"));
            values.put("description", currentObj.get("description"));
            values.put("exclusive", currentObj.get("exclusive"));
            values.put("starbuy", currentObj.get("starbuy"));

            values.put("images", currentObj.get("images"));
            values.put("videoUrl", currentObj.get("videoUrl"));
            values.put("width", currentObj.get("width"));
            values.put("height", currentObj.get("height"));
            // The page index is stored as text so that the string argument of
            // getCurrentPageArticles can match it.
            values.put("q_page_index", String.valueOf(qPageIndex));

            values.put("dimension_length",currentObj.get("dimension_length"));
            values.put("dimension_width",currentObj.get("dimension_width"));
            values.put("dimension_height",currentObj.get("dimension_height"));
            values.put("barcode",currentObj.get("barcode"));
            values.put("weight_unit",currentObj.get("weight_unit"));
            values.put("assembly_required",currentObj.get("assembly_required"));
            values.put("dimension_unit",currentObj.get("dimension_unit"));

            values.put("care_contact",currentObj.get("care_contact"));
            values.put("eu_warning",currentObj.get("eu_warning"));


            values.put("was_price_euro",currentObj.get("was_price_euro"));
            values.put("web_feature",currentObj.get("web_feature"));
            values.put("product_info",currentObj.get("product_info"));
            values.put("was_price_sterling",currentObj.get("was_price_sterling"));
            values.put("is_promotion",currentObj.get("is_promotion"));
            // Every map must contain is_promotion, since equals is called on its value. Because
            // values is reused, list_url is removed for rows that are not promotions, so a
            // promotion's URL from an earlier map isn't written into later rows.
            if(currentObj.get("is_promotion").equals("true")){
                values.put("list_url",currentObj.get("list_url"));
            } else {
                values.remove("list_url");
            }

            // SQLiteDatabase.insert returns the new row id, or -1 on failure, so a failed last
            // insert makes the method return false.
            insertId = database.insert("similar_queue", null,
                    values);
        }
        return insertId > 0;
    }

    /**
     * Returns one map per row whose q_page_index equals the argument; if no rows match, the list
     * is empty.
     */
    public ArrayList<HashMap<String,String>> getCurrentPageArticles(String qPageIndex) {
        ArrayList<HashMap<String,String>> myList = new ArrayList<HashMap<String,String>>();
        database = sqliteHelper.getReadableDatabase();
        String selectQuery = "SELECT * FROM similar_queue where q_page_index=?";
        // The page index is bound as a parameter instead of being joined into the SQL text.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(qPageIndex)});
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> currentObj  = new HashMap<String, String>();
                // Reading starts at cursor column 1, so column 0 of the table is never read; the
                // positions must stay in step with the table's column order.
                currentObj.put("id", cursor.getString(1));
                currentObj.put("title", cursor.getString(2));
                currentObj.put("article_id", cursor.getString(3));
                currentObj.put("brand_id", cursor.getString(4));
                currentObj.put("price_sterling", cursor.getString(5));
                currentObj.put("price_euro", cursor.getString(6));
                currentObj.put("description", cursor.getString(7));
                currentObj.put("exclusive",cursor.getString(8));
                currentObj.put("starbuy", cursor.getString(9));

                currentObj.put("images", cursor.getString(10));
                currentObj.put("videoUrl",cursor.getString(11));
                currentObj.put("width", cursor.getString(12));
                currentObj.put("height", cursor.getString(13));
                currentObj.put("q_page_index", cursor.getString(14));
                currentObj.put("barcode",cursor.getString(15));
                currentObj.put("weight_unit",cursor.getString(16));
                currentObj.put("assembly_required",cursor.getString(17));
                currentObj.put("dimension_unit",cursor.getString(18));
                currentObj.put("care_contact",cursor.getString(19));
                currentObj.put("eu_warning",cursor.getString(20));
                currentObj.put("dimension_height",cursor.getString(21));
                currentObj.put("dimension_width",cursor.getString(22));
                currentObj.put("dimension_length",cursor.getString(23));
                currentObj.put("was_price_euro",cursor.getString(24));
                currentObj.put("web_feature",cursor.getString(25));
                currentObj.put("product_info",cursor.getString(26));
                currentObj.put("was_price_sterling",cursor.getString(27));
                currentObj.put("is_promotion",cursor.getString(28));
                // If a row was written without list_url, the cursor gives null here.
                currentObj.put("list_url",cursor.getString(29));

                myList.add(currentObj);
            } while (cursor.moveToNext());
        }
        // Closing the cursor releases its resources before the list is returned.
        cursor.close();
        return myList;
    }

    /**
     * Deletes every row of the given page through the database field opened by sharedInstance.
     */
    public void removeLastPageArticles(String qPageIndex) {
        database.delete("similar_queue", "q_page_index=?", new String[]{String.valueOf(qPageIndex)});
    }

    /**
     * Deletes every row in similar_queue and returns true whether or not any rows existed.
     */
    public boolean removeAll() {
        database.delete("similar_queue", null, null);
        return true;
    }
}
