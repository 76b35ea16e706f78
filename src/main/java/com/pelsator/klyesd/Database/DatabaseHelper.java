/*
 * Defines the schema of the app's SQLite database. SQLiteOpenHelper calls onCreate only when
 * klyesd.db does not exist yet. The table and column names come from constants in CategoryDB,
 * DataDB and DataPartDB, so those readers and this schema must name the same columns. Rows refer
 * to one another only through plain integer columns, with no foreign keys.
 */
package com.pelsator.klyesd.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and makes the categories, data and dataparts tables, empty, the first
 * time it is opened.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "klyesd.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, not onCreate, on a database that
     * was made with the older number.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes the id column SQLite's rowid, so an insert without an id gets
        // a fresh one.
        db.execSQL("CREATE TABLE " + CategoryDB.DATABASE_TABLE + " ("
                + CategoryDB.KEY_ROWID + " INTEGER PRIMARY KEY, "
                + CategoryDB.KEY_CATEGORY_NAME + " TEXT, "
                + CategoryDB.KEY_PARENTCATEGORY + " INTEGER, "
                + CategoryDB.KEY_CATEGORYTYPEID + " INTEGER)");

        db.execSQL("CREATE TABLE " + DataDB.DATABASE_TABLE + " ("
                + DataDB.KEY_ROWID + " INTEGER PRIMARY KEY, "
                + DataDB.KEY_TITLE + " TEXT, "
                + DataDB.KEY_CATEGORYID + " INTEGER, "
                + DataDB.KEY_ISBOOKMARKED + " INTEGER)");

        db.execSQL("CREATE TABLE " + DataPartDB.DATABASE_TABLE + " ("
                + DataPartDB.KEY_ROWID + " INTEGER PRIMARY KEY, "
                + DataPartDB.KEY_HEADER + " TEXT, "
                + DataPartDB.KEY_SUBHEADER + " TEXT, "
                + DataPartDB.KEY_IMAGEFILE + " TEXT, "
                + DataPartDB.KEY_CONTENT + " TEXT, "
                + DataPartDB.KEY_DATAID + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists, so there is nothing to upgrade from.
    }
}
