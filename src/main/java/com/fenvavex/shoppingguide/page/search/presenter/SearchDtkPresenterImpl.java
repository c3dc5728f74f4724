/*
 * Runs the coupon search page. loadHotWords wires the input, the suggestion list and the
 * clear-history area to this object, and it fills the hot and category tag rows from one request.
 * It must run before typing or clicks reach this object, since it is what registers them.
 * loadHistory fills the history row from LocalStore. Typing asks the server for suggestions and
 * shows them only if the text has not changed since the request. Tapping a tag or a suggestion
 * searches it through SearchInput with the coupon scope.
 */
package com.fenvavex.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.HotWordsBean;
import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.net.ApiClient;
import com.fenvavex.shoppingguide.net.ApiParams;
import com.fenvavex.shoppingguide.net.ApiResponse;
import com.fenvavex.shoppingguide.page.search.SearchDtkView;
import com.fenvavex.shoppingguide.store.local.LocalStore;
import com.fenvavex.shoppingguide.util.common.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchDtkPresenterImpl implements SearchDtkPresenter, TextWatcher, AdapterView.OnItemClickListener,
        View.OnClickListener {
    private final SearchDtkView view;
    // Also takes what the answer Actions throw (an error status, views unbound).
    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.error("SearchDtk-HTTP_ERROR->" + throwable);
        }
    };

    public SearchDtkPresenterImpl(SearchDtkView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        // Hides any open suggestion list and reloads history, so changes in LocalStore since the
        // last call appear.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        loadHistory();
    }

    @Override
    public void loadHotWords() {
        // SearchInput.setUp gets the coupon scope, the same scope the search methods below use.
        SearchInput.setUp(view.getHostActivity(), view.getEditText(), view.getRightIconLayout(), "coupon");
        view.getEditText().addTextChangedListener(this);
        view.getRelativeWordListView().setOnItemClickListener(this);
        // The clear-history area is the only view given this object as click listener, so onClick
        // always clears history.
        view.getClearHistoryLayout().setOnClickListener(this);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("search/hot-words"));
        ApiClient.create(ApiClient.BASE_URL)
                .getHotWords(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<HotWordsBean>>() {
                    @Override
                    public void call(ApiResponse<HotWordsBean> response) {
                        // Hot words arrive as records and are reduced to their names, while
                        // categories already arrive as strings. Each row hides its section when
                        // its list is empty.
                        List<String> hot = new ArrayList<>();
                        for (Goods_Search_Hot_New word : response.getData().getHot_words()) {
                            hot.add(word.getName());
                        }
                        showTags(view.getHotFlowLayout(), view.getHotListLayout(), hot);
                        showTags(view.getCategoryFlowLayout(), view.getCategoryListLayout(),
                                response.getData().getCategories());
                    }
                }, onError);
    }

    @Override
    public void loadHistory() {
        // Reads the stored history on each call, which is why onClick calls it again after
        // clearing.
        showTags(view.getHistoryFlowLayout(), view.getHistoryListLayout(), LocalStore.getSearchHistory());
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        search(word.getName());
    }

    private void search(String word) {
        SearchInput.search(view.getHostActivity(), word, "coupon");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so whitespace-only input counts as empty and hides the suggestions
        // without a request.
        final String text = s.toString().trim();
        if (text.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("search/suggest"));
        // Every change to non-empty text starts its own request, and answers can come back in any
        // order. The check below keeps only the answer for the current text.
        params.put("keyword", ApiParams.encode(text));
        ApiClient.create(ApiClient.BASE_URL)
                .getSuggestWords(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        // Shows the answer only on status 0 and only when it matches the current
                        // trimmed text. For example, typing "sh" then "sho" drops the "sh" answer
                        // if it arrives last.
                        if (response.getStatus() == 0 && text.equals(view.getEditText().getText().toString().trim())) {
                            view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                    android.R.layout.simple_list_item_1, response.getData()));
                            // An empty suggestion list hides the layout instead of showing a blank
                            // list.
                            view.getRelativeWordLayout().setVisibility(
                                    response.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }
                }, onError);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The ArrayAdapter holds the suggestion strings, so the item at this position is the word
        // to search.
        search((String) parent.getItemAtPosition(position));
    }

    @Override
    public void onClick(View v) {
        LocalStore.clearSearchHistory();
        loadHistory();
    }

    /**
     * Shared by the hot, category and history rows. The section is hidden for an empty list, and
     * each word becomes a tag inflated from item_search_tag.
     */
    private void showTags(TagFlowLayout flow, View section, final List<String> words) {
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        // The click listener reads the same words list the adapter was built from, so a tag's
        // position picks its own word.
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                search(words.get(position));
                return true;
            }
        });
    }
}
