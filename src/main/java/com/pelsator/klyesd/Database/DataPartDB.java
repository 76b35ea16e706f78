/*
 * Holds the column and table names of the dataparts table and turns cursor rows into DataPart
 * objects. Its two readers read one row or all rows, and both map each SQL NULL text column to a
 * Java null.
 */
package com.pelsator.klyesd.Database;

import android.database.Cursor;

import com.pelsator.klyesd.Models.DataPart;

import java.util.ArrayList;
import java.util.List;

public class DataPartDB {
    //Column names
    public static final String KEY_ROWID = "_id";
    public static final String KEY_HEADER = "header";
    public static final String KEY_SUBHEADER= "subheader";
    public static final String KEY_IMAGEFILE="imagefile";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_DATAID = "dataid";

    //Table name
    public static final String DATABASE_TABLE = "dataparts";

    /**
     * Reads the cursor's current row without moving it. Each of the four text columns is checked
     * with isNull, so a NULL column gives a null field instead of whatever getString would return.
     */
    public static DataPart fromCursor(Cursor c){
        long ID = c.getLong(c.getColumnIndex(DataPartDB.KEY_ROWID));
        long DataID = c.getLong(c.getColumnIndex(DataPartDB.KEY_DATAID));

        String Header;
        if(c.isNull(c.getColumnIndex(DataPartDB.KEY_HEADER))){
            Header = null;
        }else
        {
            Header =  c.getString(c.getColumnIndex(DataPartDB.KEY_HEADER));
        }

        String SubHeader;
        if(c.isNull(c.getColumnIndex(DataPartDB.KEY_SUBHEADER))){
            SubHeader = null;
        }else
        {
            SubHeader =  c.getString(c.getColumnIndex(DataPartDB.KEY_SUBHEADER));
        }

        String Imagefile;
        if(c.isNull(c.getColumnIndex(DataPartDB.KEY_IMAGEFILE))){
            Imagefile = null;
        }else
        {
            Imagefile =  c.getString(c.getColumnIndex(DataPartDB.KEY_IMAGEFILE));
        }

        String content;
        if(c.isNull(c.getColumnIndex(DataPartDB.KEY_CONTENT))){
            content = null;
        }else
        {
            content =  c.getString(c.getColumnIndex(DataPartDB.KEY_CONTENT));
        }

        return new DataPart(ID,DataID,Header,SubHeader,Imagefile,content);
    }

    /**
     * moveToNext starts one past the cursor's current position. A fresh cursor at -1 therefore
     * yields every row, while a cursor already moved to row 3 yields only rows 4 onward. An empty
     * cursor returns an empty list, and the cursor ends past its last row.
     */
    public static List<DataPart> ListFromCursor(Cursor c){
        List<DataPart> listDataParts = new ArrayList<>();

        while (c.moveToNext()){
            long ID = c.getLong(c.getColumnIndex(DataPartDB.KEY_ROWID));
            long DataID = c.getLong(c.getColumnIndex(DataPartDB.KEY_DATAID));

            String Header;
            if(c.isNull(c.getColumnIndex(DataPartDB.KEY_HEADER))){
                Header = null;
            }else
            {
                Header =  c.getString(c.getColumnIndex(DataPartDB.KEY_HEADER));
            }

            String SubHeader;
            if(c.isNull(c.getColumnIndex(DataPartDB.KEY_SUBHEADER))){
                SubHeader = null;
            }else
            {
                SubHeader =  c.getString(c.getColumnIndex(DataPartDB.KEY_SUBHEADER));
            }

            String Imagefile;
            if(c.isNull(c.getColumnIndex(DataPartDB.KEY_IMAGEFILE))){
                Imagefile = null;
            }else
            {
                Imagefile =  c.getString(c.getColumnIndex(DataPartDB.KEY_IMAGEFILE));
            }

            String content;
            if(c.isNull(c.getColumnIndex(DataPartDB.KEY_CONTENT))){
                content = null;
            }else
            {
                content =  c.getString(c.getColumnIndex(DataPartDB.KEY_CONTENT));
            }

            listDataParts.add(new DataPart(ID,DataID,Header,SubHeader,Imagefile,content));
        }

        return listDataParts;
    }
}
