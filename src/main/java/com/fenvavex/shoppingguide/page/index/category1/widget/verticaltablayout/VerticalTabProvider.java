package com.fenvavex.shoppingguide.page.index.category1.widget.verticaltablayout;

/*
 * file name：VerticalTabProvider.java
 *
 */
public interface VerticalTabProvider {
    /**
     * Get tab count
     */
    int getCount();

    /**
     * Get sub tab count
     */
    int getSubCount(int position);

    /**
     * Get tabitem.
     */
    VerticalTabLayout.TabItem getTabItem(int position);

    /**
     * Get tabbadge
     */
    VerticalTabLayout.TabBadge getTabBadge(int tabPosition);

    /**
     * Takes a position indexed the same way as getTabItem and returns that item's height.
     */
    int getItemHeight(int position);
}
