/*
 * Adapts a list of CategoryLevel1 to VerticalTabProvider, so VerticalTabLayout builds one text tab
 * per category, in list order, titled with that category's title.
 */
package com.fenvavex.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.fenvavex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.fenvavex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.fenvavex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabProvider;

import java.util.List;

public class CategoryLevel1Adapter implements VerticalTabProvider {
    private final Context context;
    private final List<CategoryLevel1> categories;

    public CategoryLevel1Adapter(Context context, List<CategoryLevel1> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public int getSubCount(int position) {
        // Reports no sub-items for any tab.
        return 0;
    }

    @Override
    public VerticalTabLayout.TabItem getTabItem(int position) {
        return new VerticalTabLayout.TabItem(categories.get(position).getTitle());
    }

    @Override
    public VerticalTabLayout.TabBadge getTabBadge(int tabPosition) {
        // No badges, so TextTabView shows the bare title.
        return null;
    }

    @Override
    public int getItemHeight(int position) {
        // Zero makes VerticalTabLayout use its set tab height if that is positive, else its 50 dp
        // default.
        return 0;
    }
}
