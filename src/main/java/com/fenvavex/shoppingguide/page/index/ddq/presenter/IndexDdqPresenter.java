/*
 * Contract for a presenter whose one action is starting a load.
 */
package com.fenvavex.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
