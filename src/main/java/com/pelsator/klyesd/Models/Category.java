/*
 * Immutable value whose fields are set once by the constructor and read only through the getters.
 * parentCategory holds the id of another category row, and the provider tests give top-level
 * categories a parent of 0.
 */
package com.pelsator.klyesd.Models;

/**
 * One row of the categories table, built by CategoryDB.fromCursor.
 */
public class Category {
    private long id;
    private String categoryName;
    private long parentCategory;
    private long categoryTypeId;

    public Category(long id,String categoryName,long parentCategory,long categoryTypeId){
        this.id = id;
        this.categoryName = categoryName;
        this.parentCategory = parentCategory;
        this.categoryTypeId = categoryTypeId;
    }

    public long getId(){
        return id;
    }

    public String getCategoryName(){
        return categoryName;
    }

    public long getParentCategory(){
        return parentCategory;
    }

    public long getCategoryTypeId(){
        return categoryTypeId;
    }
}
