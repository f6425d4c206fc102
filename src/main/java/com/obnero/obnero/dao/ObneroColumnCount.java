/*
 * Keeps single-value rows in the column_count table and reports their maximum, through a lazily
 * created singleton whose first sharedInstance call opens the database.
 */
package com.obnero.obnero.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;

public class ObneroColumnCount {
    private static ObneroColumnCount instance;
    Context context;
    public static ObneroSqliteHlper sqliteHelper;
    String[] allColumns;

    // Database fields
    private SQLiteDatabase database;

    public static ObneroColumnCount sharedInstance(Context ctx) {
        Log.i("Context ", "" + ctx);
        if (instance == null) {
            instance = new ObneroColumnCount();
            instance.context = ctx;
            // Static and separate from the helper held by ObneroBasketData.
            sqliteHelper = new ObneroSqliteHlper(ctx);
            instance.allColumns = new String[1];
            instance.allColumns[0] = "column_count";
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

    public void delete() {
        sqliteHelper.onUpgrade(database, 1, 2);
    }

    public boolean addVaccineInfo(HashMap<String, String> map) {

        // Inserts on the database opened by sharedInstance or the last open(), without reopening
        // it. A positive row id means success, since insert returns -1 on failure.
        ContentValues initialValues = new ContentValues();
        initialValues.put("column_count", map.get("COLUMN_COUNT"));

        return database.insert("column_count", null, initialValues) > 0;

    }

    public int getMaxId() {
        Cursor cursor = null;

        database = sqliteHelper.getReadableDatabase();
        String selectQuery = "SELECT MAX(column_count) FROM column_count";

        // MAX returns one row even for an empty table; with stored values 2 and 5 the result is 5.
        // The finally block closes the cursor even if reading it throws.
        cursor = database.rawQuery(selectQuery, null);
        try {
            cursor.moveToFirst();

            return cursor.getInt(0);
        } finally {
            cursor.close();
        }

    }


}
