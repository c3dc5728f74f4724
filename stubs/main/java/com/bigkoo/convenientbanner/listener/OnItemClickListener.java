// Small working replacement of ConvenientBanner's OnItemClickListener (the library is not served): only the members this app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
