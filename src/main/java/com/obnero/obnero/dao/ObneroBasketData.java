/*
 * Stores the shopping basket as rows of article id and count in the "basket" table of an SQLite
 * database, behind a lazily created singleton. The first sharedInstance call fixes the context and
 * helper, and later calls return the same instance. Each basket method calls open() to fetch a
 * writable database into the shared field and closes it before returning, so every call starts by
 * reopening it. getMaxId reads the separate column_count table through the same helper.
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

public class ObneroBasketData {
    private static ObneroBasketData instance;
    Context context;
    /**
     * Static and set on first creation. ObneroColumnCount keeps its own separate helper.
     */
    public static ObneroSqliteHlper sqliteHelper;
    /**
     * Order matters: readers take article_id from index 0 and count from index 1.
     */
    String[] allColumns;

    // Database fields
    private SQLiteDatabase database;

    public static ObneroBasketData sharedInstance(Context ctx) {
        Log.i("Context ", "" + ctx);
        System.out.println("SQLLITESCREE BASKETDATA");
        // Only the first context is kept; the ctx of later calls is only logged.
        if (instance == null) {
            instance = new ObneroBasketData();
            instance.context = ctx;
            sqliteHelper = new ObneroSqliteHlper(ctx);
            instance.allColumns = new String[2];
            instance.allColumns[0] = "article_id";
            instance.allColumns[1] = "count";
            instance.open();
        }
        System.out.println("SQLLITESCREE BASKETDATA1");
        return instance;
    }

    public void open() throws SQLException {
        database = sqliteHelper.getWritableDatabase();
    }

    public void close() {
        sqliteHelper.close();
    }

    public void delete() {
        sqliteHelper.onUpgrade(database, 1, 2);
    }

    public boolean addProductToBasket(HashMap<String,String>hMap){
        try{
            open();
            ContentValues values = new ContentValues();
            values.put("article_id",hMap.get("ARTICLE_ID"));
            values.put("count",hMap.get("COUNT"));
            // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
            // added. Returning true skips the close below, leaving the connection open until a
            // later call closes it.
            long insertID = database.insert("basket", null, values);
            if(insertID>0){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        database.close();
        return false;

    }

    public int getTotalArticleCount() {
        System.out.println("SQLLITESCREE BASKETDATA--getTotalArticleCount()");
        Cursor cursor = null;
        int total = 0;
        try {
            open();

            cursor = database.query("basket",allColumns, null, null,
                    null, null, null);
            cursor.moveToFirst();
            // This counts rows, not the summed count column: rows with counts 3 and 1 give 2.
            total = cursor.getCount();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) cursor.close();
        database.close();
        return total;
    }

    public ArrayList<String> getArticleIds() {
        Cursor cursor = null;
        ArrayList<String> arrayList = new ArrayList<String>();
        try {
            open();

            cursor = database.query("basket",allColumns, null, null,
                    null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String total = cursor.getString(0);
                arrayList.add(total);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) cursor.close();
        database.close();
        return arrayList;
    }

    /**
     * Returns column 1 of every row whose article_id matches, so an empty list means the article
     * is not in the basket. The id is bound as an argument, not concatenated into the SQL.
     */
    public ArrayList<String> isArticleIdAvailable(String article_id) {
        Cursor cursor = null;
        ArrayList<String> arrayList = new ArrayList<String>();
        try {
            open();
            String selectQuery = "SELECT * FROM basket where article_id=?";
            cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(article_id)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String total = cursor.getString(1);
                arrayList.add(total);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) cursor.close();
        database.close();
        return arrayList;
    }

    public ArrayList<HashMap<String, String>> getArticleDetails() {
        Cursor cursor = null;
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
        try {
            open();

            cursor = database.query("basket", allColumns, null, null,
                    null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                HashMap<String,String>hMap = new HashMap<String, String>();
                hMap.put("article_id",cursor.getString(0));
                hMap.put("count",cursor.getString(1));
                arrayList.add(hMap);
                cursor.moveToNext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) cursor.close();
        database.close();
        return arrayList;
    }

    /**
     * Deletes every row but keeps the table. Unlike the other basket methods, it does not catch
     * exceptions.
     */
    public void removeTable(){
        open();
        database.delete("basket",null,null);
        database.close();
    }

    public int getMaxId() {
        Cursor cursor = null;

        try {
            // Fetches the database directly instead of through open() and closes only the cursor,
            // not the database. MAX yields a single row, read at index 0.
            database = sqliteHelper.getReadableDatabase();
            String selectQuery = "SELECT MAX(column_count) FROM column_count";

            cursor = database.rawQuery(selectQuery, null);
            cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        int maxId = cursor.getInt(0);
        cursor.close();
        return maxId;

    }


}
