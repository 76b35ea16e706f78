/*
 * Serves the app's SQLite tables through a content provider. A static UriMatcher turns URIs under
 * one authority into integer codes, and query uses the code to pick a table and run the caller's
 * selection against it. update rewrites one row of the data table, using the id at the end of a
 * data/# URI. The DatabaseHelper is built in onCreate and shared by query and update, and each
 * call opens the database from it. query registers its cursor for notifications on the URI it was
 * given, and update calls notifyChange on its own URI. insert, delete and getType only return null
 * or 0.
 */
package com.pelsator.klyesd.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.pelsator.klyesd.Database.CategoryDB;
import com.pelsator.klyesd.Database.DataDB;
import com.pelsator.klyesd.Database.DataPartDB;
import com.pelsator.klyesd.Database.DatabaseHelper;

public class DataProvider extends ContentProvider {
    /**
     * Every content URI and every matcher entry below is built on this authority, so changing it
     * changes all of them together.
     */
    private static final String AUTHORITY = "com.pelsator.klyesd.ContentProviders.DataProvider";

    //Category part
    private static final String PATH_CATEGORY = "categories";
    private static final String PATH_SUBCATEGORY = "subcategories";

    public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_CATEGORY);
    public static final Uri CONTENT_URI_SUBCATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_SUBCATEGORY);

    /**
     * These codes are what sURIMatcher.match returns; they only need to be distinct from each
     * other.
     */
    private static final int CATEGORIES = 1;
    private static final int SUBCATEGORIES = 2;

    //Data part
    private static final String PATH_DATA = "data";

    public static final Uri CONTENT_URI_DATA = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATA);

    private static final int DATA = 3;


    //Datapart part
    private static final String PATH_DATAPART = "dataparts";

    public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATAPART);

    private static final int DATAPART = 5;

    //Specific item stuff
    private static final int DATAID = 4;

    // Used for the URIMatcher
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);


    static{
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);

        // categories/# maps to the same code as the bare path. query never reads the id, so
        // categories/7 returns the same rows as categories with the same selection.
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORIES);

        // subcategories has its own code, but query reads the categories table for it too.
        sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);

        sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);

        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);

        // data/# gives DATAID, which only update handles; query throws for it.
        sURIMatcher.addURI(AUTHORITY, PATH_DATA + "/#", DATAID);
    }


    /**
     * Assigned in onCreate, so query and update depend on onCreate having run first.
     */
    private DatabaseHelper database;

    public DataProvider() {}

    @Override
    public boolean onCreate() {
        database = new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(CategoryDB.DATABASE_TABLE);

        int uriType = sURIMatcher.match(uri);

        // Each known code sets the table to read; the projection, selection and sort are applied
        // to whichever table is chosen.
        switch (uriType) {

            case CATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;

            case SUBCATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;

            case DATA:
                queryBuilder.setTables(DataDB.DATABASE_TABLE);
                break;

            case DATAPART:
                queryBuilder.setTables(DataPartDB.DATABASE_TABLE);
                break;
                
            // Any URI with no matching entry lands here, including data/12, whose code DATAID has
            // no case in query.
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // A writable handle is opened even though this path only reads.
        SQLiteDatabase db = database.getWritableDatabase();

        // The caller's selection and selectionArgs pass through unchanged, and groupBy and having
        // are null, so the rows come from exactly the caller's filter on the chosen table.
        Cursor cursor = queryBuilder.query(
                                            db,
                                            projection,
                                            selection,
                                            selectionArgs,
                                            null,
                                            null,
                                            sortOrder
        );

        // This ties the cursor to the request URI, so a notifyChange on that URI reaches observers
        // of the cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {


        // Only DATAID is accepted; every other URI throws below.
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        int rowsUpdated = 0;

        switch (uriType) {
            case DATAID:
                // For data/12 this is "12", which goes in as a bound argument to the _id=? clause.
                String id = uri.getLastPathSegment();
                Log.d("UPDATINGDATA",id);
                // The row is updated only when the caller passes no selection. With a selection,
                // rowsUpdated stays 0.
                if (TextUtils.isEmpty(selection)) {

                    rowsUpdated = sqlDB.update(DataDB.DATABASE_TABLE,
                            values,
                            DataDB.KEY_ROWID + "=?",
                            new String[] {id});


                }
                // Notification fires on every DATAID call, even when no row was updated.
                getContext().getContentResolver().notifyChange(uri, null);
                return rowsUpdated;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

    }

}
