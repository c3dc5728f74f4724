// Small working replacement of SwipeToLoadLayout's OnRefreshListener (the library is not served): only the members this app calls.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
