/*
 * Runs a goods search from a text field and its search icon, where either an icon tap or the
 * keyboard's search action starts the search. setUp reads an optional hint item from the launching
 * intent and shows its name in the field. search trims the word and rejects empty input with a
 * toast. Otherwise it adds the word to the local search history and opens the result page with the
 * word and the given type.
 */
package com.fenvavex.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.page.search.GoodsSearchResultActivity;
import com.fenvavex.shoppingguide.store.local.LocalStore;

final class SearchInput {

    static void setUp(final Activity activity, final TextView edit, final View icon, final String type) {
        final Goods_Search_Hot_New hint = (Goods_Search_Hot_New) activity.getIntent()
                .getSerializableExtra("intent_search_data_from");
        if (hint != null) {
            edit.setHint(hint.getName());
        }
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edit.getText().toString().trim();
                // A blank field falls back to the hint, so tapping with nothing typed and a hint
                // named X searches X; with no hint the empty string reaches search, which shows
                // the toast.
                search(activity, text.isEmpty() && hint != null ? hint.getName() : text, type);
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // performClick returns true once the icon's listener runs, so the search action
                // counts as handled; every other action returns false and keeps the default
                // handling.
                return actionId == EditorInfo.IME_ACTION_SEARCH && icon.performClick();
            }
        });
    }

    static void search(Activity activity, String word, String type) {
        word = word.trim();
        if (word.isEmpty()) {
            Toast.makeText(activity, R.string.search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        LocalStore.addSearchHistory(word);
        activity.startActivity(new Intent(activity, GoodsSearchResultActivity.class)
                .putExtra("keyword", word).putExtra("type", type));
    }
}
