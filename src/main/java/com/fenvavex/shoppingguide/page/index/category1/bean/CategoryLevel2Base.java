/*
 * Groups one level-one category's id and name with the items of its level-two page.
 * CategoryLevel2FgAdapter makes each instance a page by passing on its item list.
 */
package com.fenvavex.shoppingguide.page.index.category1.bean;

import com.fenvavex.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.List;

/** The page of one level-one category: its items. */
public class CategoryLevel2Base {

    private int c_id;
    private String c_name;
    /**
     * Handed as-is to the fragment, which calls size on it, so it must be set before the page is
     * shown.
     */
    private List<CategoryLevel2> categoryLevel2;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
