/*
 * Fetches the flash-sale session list on an io thread and shows the result on the main thread
 * through IndexDdqView. loadData shows the loading panel and passes the sessions to show, or null
 * on any failure. show either reveals the error panel, whose button calls loadData again, or
 * builds one GoodsListFragment page per session and links the indicator to the pager.
 */
package com.fenvavex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.net.ApiClient;
import com.fenvavex.shoppingguide.net.ApiParams;
import com.fenvavex.shoppingguide.net.ApiResponse;
import com.fenvavex.shoppingguide.page.goods.GoodsListFragment;
import com.fenvavex.shoppingguide.page.index.ddq.IndexDdqView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexDdqPresenterImpl implements IndexDdqPresenter, View.OnClickListener {
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Resets both panels, so a retry starts again from the loading state.
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("ddq/sessions"));
        ApiClient.create(ApiClient.BASE_URL)
                .getDdqSessions(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Map<String, String>>>>() {
                    @Override
                    public void call(ApiResponse<List<Map<String, String>>> response) {
                        // Only status 0 counts as success; any other status is shown like a
                        // network error.
                        show(response.getStatus() == 0 ? response.getData() : null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        show(null);
                    }
                });
    }

    private void show(final List<Map<String, String>> sessions) {
        ViewPager pager = view.getViewPager();
        // Without a pager the method stops here and leaves the loading panel visible.
        if (pager == null) {
            return;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        if (sessions == null) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
            // The presenter itself is the retry listener, so a tap runs loadData again.
            view.getBtnErrorReload().setOnClickListener(this);
            return;
        }
        final String[] names = pager.getResources().getStringArray(R.array.ddq_status);
        pager.setAdapter(new FragmentPagerAdapter(view.getPagerFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                HashMap<String, String> filters = new HashMap<>();
                // Each page filters the goods list by its session's time value.
                filters.put("ddq_time", sessions.get(position).get("time"));
                return GoodsListFragment.newInstance(filters);
            }

            @Override
            public int getCount() {
                return sessions.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String status = sessions.get(position).get("status");
                // Status past picks names[0], now picks names[1], and anything else, null
                // included, picks names[2], so the ddq_status array needs at least three entries.
                // A now session is titled with its time, a line break, then names[1].
                return sessions.get(position).get("time") + "\n"
                        + names["past".equals(status) ? 0 : "now".equals(status) ? 1 : 2];
            }
        });
        // The loop does not stop at the first match, so with several now sessions the last becomes
        // current; with none, setCurrentItem is not called.
        for (int i = 0; i < sessions.size(); i++) {
            if ("now".equals(sessions.get(i).get("status"))) {
                pager.setCurrentItem(i);
            }
        }
        // Linked last, once the pager has its adapter and current page.
        view.getRecIndicator().setViewPager(pager);
    }

    @Override
    public void onClick(View v) {
        loadData();
    }
}
