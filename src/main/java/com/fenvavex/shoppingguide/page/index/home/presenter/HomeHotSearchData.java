/*
 * Fetches the home screen's data and wires its views through HomeViewProvider. That covers the
 * category tabs and their goods pages, the search box's hot word, the floating ad, and the reload
 * and close buttons. Every request runs on an io thread and delivers on the main thread. Two
 * static lists keep the last category and hot-word results; every instance shares them, and
 * initTodayGrid, hotWord and toSearch read them later. The reload button retries the three loads
 * only after initOthers has run.
 */
package com.fenvavex.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.HotWordsBean;
import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.model.db.Today_Classify;
import com.fenvavex.shoppingguide.net.ApiClient;
import com.fenvavex.shoppingguide.net.ApiParams;
import com.fenvavex.shoppingguide.net.ApiResponse;
import com.fenvavex.shoppingguide.page.goods.GoodsListFragment;
import com.fenvavex.shoppingguide.page.index.home.HomeViewProvider;
import com.fenvavex.shoppingguide.page.index.home.IndexHomeFragment;
import com.fenvavex.shoppingguide.page.search.GoodsSearchProActivity;
import com.fenvavex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeHotSearchData {
    /**
     * Replaced, not appended to, by each successful initTabPages. It starts empty, so
     * initTodayGrid called earlier shows no entries.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /**
     * Replaced by each successful refreshHeader; hotWord scans it for the assigned word.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final HomeViewProvider view;
    /**
     * Shared handler that only logs. refreshHeader and loadFloatAd pass it as their error handler,
     * and initTabPages calls it before showing the error layout.
     */
    private final Action1<Throwable> logError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.error("HomeHotSearchData->" + throwable);
        }
    };

    public HomeHotSearchData(HomeViewProvider view) {
        this.view = view;
    }

    /**
     * Puts the encoded route under key r, then passes the map and the host activity to
     * ApiParams.build, whose result is sent with the request.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode(route));
        return ApiParams.build(params, view.getHostActivity());
    }

    private boolean live() {
        // A fragment's view is non-null only between its creation and its destruction, so this
        // tells whether results still have views to update.
        return view.asFragment().getView() != null;
    }

    public void initTabPages() {
        // Hides any earlier error before retrying; a failure shows it again.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create(ApiClient.BASE_URL)
                .getTodayClassify(params("home/today-classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // A result that arrives after the fragment's view is gone is dropped.
                        if (!live()) {
                            return;
                        }
                        // A non-zero status shows the error layout and leaves the current tabs in
                        // place.
                        if (response.getStatus() != 0) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        final List<Today_Classify> list = response.getData();
                        // Kept for initTodayGrid, which builds its grid from this list.
                        todayClassifyList = list;
                        // The child fragment manager ties the goods pages to this fragment's
                        // lifecycle.
                        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.asFragment().getChildFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                HashMap<String, String> filters = new HashMap<>();
                                // Each page filters goods by its category id, sent as a string:
                                // cid 12 becomes "12".
                                filters.put("cid", "" + list.get(position).getCid());
                                return GoodsListFragment.newInstance(filters);
                            }

                            @Override
                            public int getCount() {
                                return list.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return list.get(position).getName();
                            }
                        });
                        // Bound after the adapter is set, so the tab strip reads this list's pages
                        // and titles.
                        view.getTabLayout().setViewPager(view.getViewPager());
                        // Reached only after a category load succeeds with the view still present.
                        IndexHomeFragment.showTodayPop();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError.call(throwable);
                        if (live()) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    public void refreshHeader() {
        ApiClient.create(ApiClient.BASE_URL)
                .getHotWords(params("search/hot-words"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<HotWordsBean>>() {
                    @Override
                    public void call(ApiResponse<HotWordsBean> response) {
                        // Only status 0 updates the list and the search box; any other status
                        // keeps the previous hot words.
                        if (response.getStatus() == 0) {
                            hotSearchList = response.getData().getHot_words();
                            // Shows the assigned hot word, or the fixed placeholder when none is
                            // assigned.
                            view.getSearchKeywordView().setText(hotWord().getName());
                        }
                    }
                }, logError);
    }

    public void loadFloatAd() {
        ApiClient.create(ApiClient.BASE_URL)
                .getFloatAd(params("home/float-ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        final Map<String, String> ad = response.getData();
                        // Without ad data the float view is left untouched.
                        if (ad == null) {
                            return;
                        }
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                        view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the ad's url value with whichever app handles a view
                                // intent for it.
                                view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.get("url"))));
                            }
                        });
                    }
                }, logError);
    }

    public void initOthers() {
        // A retry reruns all three loads, not just the one that failed.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTabPages();
                refreshHeader();
                loadFloatAd();
            }
        });
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the float view; a later loadFloatAd that gets data shows it again.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    public void initTodayGrid() {
        List<String> names = new ArrayList<>();
        // Reads whatever the last successful initTabPages stored, so an earlier call gives an
        // empty grid.
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, names));
    }

    private Goods_Search_Hot_New hotWord() {
        Goods_Search_Hot_New word = null;
        for (Goods_Search_Hot_New hot : hotSearchList) {
            // The scan continues after a match, so the last word with assign 1 wins: assign values
            // 0,1,1 pick the third word.
            if (hot.getAssign() == 1) {
                word = hot;
            }
        }
        // With no assigned word, an empty list included, a new placeholder with type 0 and assign
        // 1 is used.
        if (word == null) {
            word = new Goods_Search_Hot_New();
            word.setDescribe("搜索");
            word.setName("搜索");
            word.setType(0);
            word.setAssign(1);
        }
        return word;
    }

    public void toSearch() {
        // Passes the whole chosen hot word, placeholder included, not just its name.
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), GoodsSearchProActivity.class)
                .putExtra("intent_search_data_from", hotWord()));
    }
}
