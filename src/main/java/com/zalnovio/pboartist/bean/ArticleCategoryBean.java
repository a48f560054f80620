/*
 * Gson reads the category tree through this class. SublistBean nests itself, so categories can be
 * any number of levels deep.
 */
package com.zalnovio.pboartist.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson reply of the category lists (TeachCat, article categories):
 * {code, data: {sublist: [{cat_id, cat_name, sublist: [...]}]}}.
 */
public class ArticleCategoryBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Null when the reply has no data object, so check code and null before reading.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Gson runs the default constructor, so a reply without a sublist key gives an empty list
         * instead of null.
         */
        private List<SublistBean> sublist = new ArrayList<>();

        public List<SublistBean> getSublist() {
            return sublist;
        }

        public static class SublistBean {
            /**
             * Maps the reply's snake_case keys onto the camelCase fields.
             */
            @SerializedName("cat_id")
            private String catId;
            @SerializedName("cat_name")
            private String catName;
            /** Child categories; empty, never null, when there are none. */
            public List<SublistBean> sublist = new ArrayList<>();

            public String getCatId() {
                return catId;
            }

            public void setCatId(String catId) {
                this.catId = catId;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }
        }
    }
}
