/*
 * Actions the personal tab calls on its presenter, from setup and data loading to sharing and
 * updates.
 */
package com.fenvavex.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {
    void init();

    void loadData();

    void refresh();

    void openPersonalItem(int code);

    void openTradePage(int code);

    void share();

    void updateOld();

    void updatePro();
}
