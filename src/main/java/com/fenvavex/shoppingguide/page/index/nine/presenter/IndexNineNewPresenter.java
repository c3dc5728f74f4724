/*
 * Loads the 9.9 page's data in one request and builds the page from the answer. The answer gives a
 * row of navigation buttons that open the search page with a keyword, and a pager with one
 * goods-list fragment per category, tied to the tab layout. requestData runs the request on an IO
 * thread. Both success and failure end in show on the main thread, which treats a non-zero status
 * or an error as null data and shows the reload layout. The reload button is wired back to this
 * presenter's onClick, which requests again with the first-load type.
 */
package com.fenvavex.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.NineIndexBean;
import com.fenvavex.shoppingguide.net.ApiClient;
import com.fenvavex.shoppingguide.net.ApiParams;
import com.fenvavex.shoppingguide.net.ApiResponse;
import com.fenvavex.shoppingguide.page.goods.GoodsListFragment;
import com.fenvavex.shoppingguide.page.index.nine.IndexNineView;
import com.fenvavex.shoppingguide.page.search.GoodsSearchProActivity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexNineNewPresenter implements IndexNinePresenter, View.OnClickListener {
    private final IndexNineView view;

    public IndexNineNewPresenter(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void requestData(int type) {
        // Only 70002 turns the loading layout on; any other type leaves it as it is.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hides an earlier error before the new request, so a retry from the reload button does
        // not keep the error on screen while it loads.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        // The route is sent as the encoded "r" parameter, the same way the other screens here name
        // their endpoint.
        params.put("r", ApiParams.encode("nine/index"));
        ApiClient.create(ApiClient.BASE_URL)
                .getNineIndex(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NineIndexBean>>() {
                    @Override
                    public void call(ApiResponse<NineIndexBean> response) {
                        // A status of 0 counts as success; any other status is handled like a
                        // failed request, by passing null.
                        show(response.getStatus() == 0 ? response.getData() : null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failed request also reaches show with null, so both failure paths end
                        // on the same reload layout.
                        show(null);
                    }
                });
    }

    @Override
    public void refreshData() {
        requestData(70001);
    }

    /**
     * Runs on the main thread. Whatever the outcome, it hides the loading layout and stops the
     * swipe's refreshing. It then either shows the reload layout or installs fresh adapters built
     * from data; earlier adapters are replaced, not updated.
     */
    private void show(final NineIndexBean data) {
        ViewPager pager = view.getViewPager();
        // With no pager nothing changes: the loading layout and the refreshing indicator stay as
        // they are.
        if (pager == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        if (data == null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            // Clicks on the reload button come back to onClick below, which retries as a first
            // load.
            view.getErrorReloadButton().setOnClickListener(this);
            return;
        }
        // The adapter reads data.getNavigation() on every call. Each entry is a map whose "name"
        // is the label and whose "keyword" is the search term.
        view.getNavigationRecyclerView().setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each item is a bare TextView styled with BarButton. The anonymous subclass is
                // needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext(), null, 0, R.style.BarButton)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Map<String, String> entry = data.getNavigation().get(position);
                ((TextView) holder.itemView).setText(entry.get("name"));
                // The listener is set again on every bind, so a recycled view always opens the
                // search for the entry it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // GoodsSearchProActivity reads this extra in onCreate and hands it to its
                        // coupon search page.
                        v.getContext().startActivity(new Intent(v.getContext(), GoodsSearchProActivity.class)
                                .putExtra("intent_search_keyword", entry.get("keyword")));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.getNavigation().size();
            }
        });
        // FragmentPagerAdapter asks for pages as they are needed. Each page gets a filter map with
        // the category id and nine=1; for example, a category with cid 5 gives {cid=5, nine=1}.
        pager.setAdapter(new FragmentPagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                HashMap<String, String> filters = new HashMap<>();
                filters.put("cid", String.valueOf(data.getCategories().get(position).getCid()));
                filters.put("nine", "1");
                return GoodsListFragment.newInstance(filters);
            }

            @Override
            public int getCount() {
                return data.getCategories().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return data.getCategories().get(position).getName();
            }

            @Override
            public long getItemId(int position) {
                // A page fragment is reused only for the same category.
                return data.getCategories().get(position).getCid();
            }
        });
        // Called after the adapter is set, so the tab layout is given a pager that already has its
        // pages.
        view.getTabLayout().setViewPager(pager);
    }

    /**
     * Only the reload button gets this listener, so every click here is a retry that shows the
     * loading layout.
     */
    @Override
    public void onClick(View v) {
        requestData(70002);
    }
}
