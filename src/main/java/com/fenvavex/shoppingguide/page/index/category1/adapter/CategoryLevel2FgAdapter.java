/*
 * Serves one page per CategoryLevel2Base, in list order; each page is a CategoryLevel2Fragment
 * built from that entry's item list.
 */
package com.fenvavex.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvavex.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.fenvavex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {
    private List<CategoryLevel2Base> data;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> data) {
        super(fm);
        this.data = data;
    }

    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        // Makes the pager read getCount again; getItem runs for a position only when the pager has
        // no fragment made for it yet.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(data.get(position).getCategoryLevel2());
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
