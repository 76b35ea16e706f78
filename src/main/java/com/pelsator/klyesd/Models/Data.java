/*
 * Immutable value for a data row, with fields set only by the constructor. categoryId is the id of
 * a categories row, and the bookmark flag arrives here already turned from the integer column into
 * a boolean.
 */
package com.pelsator.klyesd.Models;

/**
 * One row of the data table, built by the readers in DataDB.
 */
public class Data {
    private long id;
    private long categoryId;
    private String title;
    private boolean isBookmarked;

    public Data(long id,long categoryId,String title,boolean isBookmarked){
        this.id = id;
        this.categoryId = categoryId;
        this.title = title;
        this.isBookmarked = isBookmarked;
    }

    public long getId(){
        return id;
    }

    public long getCategoryId(){
        return categoryId;
    }

    public String getTitle(){
        return title;
    }

    public boolean isBookmarked(){
        return isBookmarked;
    }
}
