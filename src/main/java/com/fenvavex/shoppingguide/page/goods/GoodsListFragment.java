/*
 * Loads one page of goods from goods/list, filtered by the map given to newInstance, and shows it
 * through GoodsListAdapter. The base class's visibility and preparation flags decide when lazyLoad
 * starts a request; isLoaded keeps a load to one per built view. One state layout serves as
 * loading notice, empty notice and error with a retry button. Answers that arrive after the
 * fragment has lost its activity are dropped.
 */
package com.fenvavex.shoppingguide.page.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.NormGoodsBean;
import com.fenvavex.shoppingguide.net.ApiClient;
import com.fenvavex.shoppingguide.net.ApiParams;
import com.fenvavex.shoppingguide.net.ApiResponse;
import com.fenvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvavex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A page of goods from goods/list, with the filters (cid, nine, ddq_time, keyword, type) given in
 * its arguments. It loads when it is first shown, and again when its view is built again.
 */
public class GoodsListFragment extends BaseChildFragment {

    private static final String ARG_PARAMS = "goods_list_params";

    /**
     * Shared with the adapter, which reads it on each bind; it is refilled only in place.
     */
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    private GoodsListAdapter adapter;
    private View stateLayout;
    private TextView tvState;
    private Button btnRetry;
    /**
     * Set when a request starts and reset only when the view is built again, so after a failed
     * load only the retry button loads again.
     */
    private boolean isLoaded;

    /** params: the goods/list filters, e.g. "cid" to "3"; values are sent encoded. */
    public static GoodsListFragment newInstance(HashMap<String, String> params) {
        Bundle args = new Bundle();
        // The filters are kept in the arguments, which survive when the fragment is recreated.
        args.putSerializable(ARG_PARAMS, params);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
    }

    @Override
    protected void initView() {
        RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler_goods_list);
        stateLayout = rootView.findViewById(R.id.linear_goods_list_state);
        tvState = (TextView) rootView.findViewById(R.id.tv_goods_list_state);
        btnRetry = (Button) rootView.findViewById(R.id.btn_goods_list_retry);
        adapter = new GoodsListAdapter(getActivity(), goodsList);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods();
            }
        });
        // Marks the view as ready and clears isLoaded, so a rebuilt view loads again as soon as it
        // is also visible to the user.
        isPrepared = true;
        isLoaded = false;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the user sees the page, its views exist and this view has not loaded
        // yet.
        if (isVisibleToUser && isPrepared && !isLoaded) {
            loadGoods();
        }
    }

    private void loadGoods() {
        // Set before the request is sent, so further lazyLoad calls while it runs start no second
        // request.
        isLoaded = true;
        showState(getString(R.string.loading), false);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("goods/list"));
        @SuppressWarnings("unchecked")
        Map<String, String> filters = (Map<String, String>) getArguments().getSerializable(ARG_PARAMS);
        // Each filter value is encoded here, because ApiParams.build only turns values into
        // strings; a keyword "a b" is sent as "a+b".
        for (Map.Entry<String, String> filter : filters.entrySet()) {
            params.put(filter.getKey(), ApiParams.encode(filter.getValue()));
        }
        ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(ApiParams.build(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // The answer is dropped when the fragment has no activity any more or its
                        // views were never found.
                        if (tvState == null || getActivity() == null) {
                            return;
                        }
                        // A server error shows its message with the retry button.
                        if (response.getStatus() != 0) {
                            showState(response.getMsg(), true);
                            return;
                        }
                        goodsList.clear();
                        goodsList.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                        if (goodsList.isEmpty()) {
                            // An empty result is not an error: the message is shown without the
                            // retry button.
                            showState(getString(R.string.goods_list_empty), false);
                        } else {
                            stateLayout.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is logged and, while the page is still attached, shown
                        // as the network error with retry.
                        LogUtil.error("GoodsListFragment-HTTP_ERROR->" + throwable.toString());
                        if (tvState != null && getActivity() != null) {
                            showState(getString(R.string.error_network), true);
                        }
                    }
                });
    }

    /**
     * Shows the state layout over the list with text; canRetry decides whether the retry button is
     * shown.
     */
    private void showState(String text, boolean canRetry) {
        stateLayout.setVisibility(View.VISIBLE);
        tvState.setText(text);
        btnRetry.setVisibility(canRetry ? View.VISIBLE : View.GONE);
    }
}
