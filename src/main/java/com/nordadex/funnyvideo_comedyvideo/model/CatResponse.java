/*
 * Holds a Gson-decoded reply made of an integer "success" value and a list of categories, each
 * with a name and an integer ID. A key missing from the JSON leaves success at 0 and the list
 * null, so check the list for null before looping over it.
 */
package com.nordadex.funnyvideo_comedyvideo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatResponse {



    /**
     * Public, unlike the list field, so it can be read directly as well as through getSuccess.
     */
    @SerializedName("success")
    @Expose
    public int success;
    /**
     * Gson matches keys case-sensitively: "categoryData" fills this list, while "CategoryData"
     * would leave it null.
     */
    @SerializedName("categoryData")
    @Expose
    private List<CategoryData> categoryData;

    public List<CategoryData> getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(List<CategoryData> categoryData) {
        this.categoryData = categoryData;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * Non-static inner class, so creating one by hand needs an enclosing instance, as in
     * response.new CategoryData().
     */
    public class CategoryData {

        @SerializedName("CategoryName")
        @Expose
        private String CategoryName;

        @SerializedName("CategoryID")
        @Expose
        private int CategoryID;


        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public int getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(int categoryID) {
            CategoryID = categoryID;
        }

    }

}
