/*
 * Holds the column and table names of the categories table and builds a Category from the row a
 * cursor currently points at.
 */
package com.pelsator.klyesd.Database;

import android.database.Cursor;

import com.pelsator.klyesd.Models.Category;

public class CategoryDB {

    //Column names
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORY_NAME = "categoryname";
    public static final String KEY_PARENTCATEGORY = "parentcategoryid";
    public static final String KEY_CATEGORYTYPEID = "categorytypeid";

    //Table name
    public static final String DATABASE_TABLE = "categories";

    public CategoryDB(){}

    /**
     * Reads the cursor's current row without moving it, so the caller must position the cursor
     * first. Each column is found by name, so the projection must include all four columns.
     */
    public static Category fromCursor(Cursor c){
        long ID = c.getLong(c.getColumnIndex(CategoryDB.KEY_ROWID));
        String CategoryName = c.getString(c.getColumnIndex(CategoryDB.KEY_CATEGORY_NAME));
        long ParentCategory = c.getLong(c.getColumnIndex(CategoryDB.KEY_PARENTCATEGORY));
        long CategoryTypeID = c.getLong(c.getColumnIndex(CategoryDB.KEY_CATEGORYTYPEID));

        return new Category(ID,CategoryName,ParentCategory,CategoryTypeID);
    }
}
