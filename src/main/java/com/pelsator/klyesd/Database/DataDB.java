/*
 * Holds the column and table names of the data table and turns cursor rows into Data objects. The
 * three readers build the same object and differ only in how they position the cursor first.
 */
package com.pelsator.klyesd.Database;

import android.database.Cursor;

import com.pelsator.klyesd.Models.Data;

public class DataDB {
    //Column names
    public static final String KEY_ROWID = "_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";

    //Table name
    public static final String DATABASE_TABLE = "data";

    public DataDB(){}

    /**
     * Reads whatever row the cursor currently points at and does not move it.
     */
    public static Data fromCursor(Cursor c){
        long ID = c.getLong(c.getColumnIndex(DataDB.KEY_ROWID));
        long CategoryID = c.getLong(c.getColumnIndex(DataDB.KEY_CATEGORYID));
        String Title = c.getString(c.getColumnIndex(DataDB.KEY_TITLE));
        // The flag is stored as an integer, and only exactly 1 becomes true; 0, 2 or any other
        // value becomes false.
        boolean isBookmarked = c.getInt(c.getColumnIndex(DataDB.KEY_ISBOOKMARKED)) == 1;

        return new Data(ID,CategoryID,Title, isBookmarked);
    }

    /**
     * Always moves to the first row first, so it reads row 0 whatever the cursor's earlier
     * position.
     */
    public static Data oneFromCursor(Cursor c){
        c.moveToFirst();
        long ID = c.getLong(c.getColumnIndex(DataDB.KEY_ROWID));
        long CategoryID = c.getLong(c.getColumnIndex(DataDB.KEY_CATEGORYID));
        String Title = c.getString(c.getColumnIndex(DataDB.KEY_TITLE));
        boolean isBookmarked = c.getInt(c.getColumnIndex(DataDB.KEY_ISBOOKMARKED)) == 1;

        return new Data(ID,CategoryID,Title, isBookmarked);
    }

    /**
     * The position is zero-based, so position 2 reads the third row; the cursor is left at that
     * row afterward.
     */
    public static Data fromCursor(Cursor c,int position){
        c.moveToPosition(position);
        long ID = c.getLong(c.getColumnIndex(DataDB.KEY_ROWID));
        long CategoryID = c.getLong(c.getColumnIndex(DataDB.KEY_CATEGORYID));
        String Title = c.getString(c.getColumnIndex(DataDB.KEY_TITLE));
        boolean isBookmarked = c.getInt(c.getColumnIndex(DataDB.KEY_ISBOOKMARKED)) == 1;

        return new Data(ID,CategoryID,Title, isBookmarked);
    }


}
