/*
 * Shows the logged-in user's favourites, lets them pick some and deletes the picked ones on the
 * server. One object acts as the presenter, the list adapter and the click listener of every
 * control, so the goods list, the picked ids and the edit flag are shared by all three roles.
 * initView must run first, because it sets the context that the requests and their error handler
 * use. loadData asks user/favorites, end settles the loading and error layouts, and show fills the
 * list and resets the selection; a delete reloads the list in the same way once the server accepts
 * it.
 */
package com.fenvavex.shoppingguide.page.favorite.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.NormGoodsBean;
import com.fenvavex.shoppingguide.net.ApiClient;
import com.fenvavex.shoppingguide.net.ApiParams;
import com.fenvavex.shoppingguide.net.ApiResponse;
import com.fenvavex.shoppingguide.page.favorite.FavoriteView;
import com.fenvavex.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvavex.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FavoritePresenterImpl extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FavoritePresenter, View.OnClickListener {
    private final FavoriteView view;
    /**
     * The goods of the last successful load, in server order; the adapter's rows are read from
     * this list.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * The ids of the picked goods, as the row check boxes carry them in their tags; delete sends
     * exactly this list.
     */
    private final List<String> checked = new ArrayList<>();
    private Context context;
    /**
     * While true, the rows show their check boxes and the bar with the "invalid" and "all" boxes
     * is shown.
     */
    private boolean editing;

    /**
     * Both requests use this handler, so any failure of either shows the network error with the
     * reload button.
     */
    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            end(1, context.getString(R.string.error_network));
        }
    };

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        context = view.getHostActivity();
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(context));
        view.getRecyclerGoodsList().setAdapter(this);
        // Row check boxes are not listed here; onBindViewHolder gives them this listener, and
        // their clicks land in the default case.
        for (View v : new View[]{view.getLinearNotLogin(), view.getLinearNotLogin().findViewById(R.id.btn_to_login),
                view.getBtnErrorReload(), view.getLinearCollectManage(), view.getLinearInvalidBase(),
                view.getCheckboxCollectInvalid(), view.getLinearAllBase(), view.getCheckboxCollectAll(),
                view.getLinearCollectDelete()}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_not_login:
            case R.id.btn_to_login:
                context.startActivity(new Intent(context, UserLoginActivity.class));
                break;
            case R.id.btn_error_reload:
                loadData(70002);
                break;
            case R.id.linear_collect_manage:
                // Entering or leaving edit mode always clears the selection, so no hidden pick
                // survives to a later delete.
                editing = !editing;
                view.getTvCollectManage().setText(editing ? R.string.collect_done : R.string.collect_manage);
                ((View) view.getLinearInvalidBase().getParent()).setVisibility(editing ? View.VISIBLE : View.GONE);
                check(false, false);
                break;
            case R.id.linear_invalid_base:
                // No break: a tap on the row flips its check box, then falls through to act on the
                // box's new state, as a tap on the box itself does.
                view.getCheckboxCollectInvalid().toggle();
            case R.id.checkbox_collect_invalid:
                check(view.getCheckboxCollectInvalid().isChecked(), true);
                break;
            case R.id.linear_all_base:
                view.getCheckboxCollectAll().toggle();
            case R.id.checkbox_collect_all:
                check(view.getCheckboxCollectAll().isChecked(), false);
                break;
            case R.id.linear_collect_delete:
                delete();
                break;
            default:
                // Only row check boxes reach this case. Removing first and adding back only if
                // ticked keeps each id at most once, however often a box is tapped.
                checked.remove(v.getTag());
                if (((CheckBox) v).isChecked()) {
                    checked.add((String) v.getTag());
                }
        }
    }

    /**
     * Replaces the selection: with on false nothing is picked; with on true every goods is picked,
     * or only those with invalid 1. For example, goods with invalid 1, 0, 1 and check(true, true)
     * pick the first and third; the "invalid" box is ticked and the "all" box unticked. Rows are
     * then rebound so their boxes follow.
     */
    private void check(boolean on, boolean invalidOnly) {
        checked.clear();
        for (NormGoodsBean g : goods) {
            if (on && (!invalidOnly || g.getInvalid() == 1)) {
                checked.add(g.getId());
            }
        }
        view.getCheckboxCollectInvalid().setChecked(on && invalidOnly);
        view.getCheckboxCollectAll().setChecked(on && !invalidOnly);
        notifyDataSetChanged();
    }

    @Override
    public void loadData(int type) {
        boolean loggedIn = LoginChecker.isLoggedIn(context);
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Logged out: end with status 0 only stops the loading and refresh indicators, leaving the
        // login prompt as the page's content.
        if (!loggedIn) {
            end(0, null);
            return;
        }
        view.getTvLoadingMessage().setText(R.string.loading);
        // Only type 70002 shows the loading layout; for 70001 the swipe layout's own refresh
        // indicator is showing instead.
        view.getLinearLoading().setVisibility(type == 70002 ? View.VISIBLE : View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("user/favorites"));
        ApiClient.create(ApiClient.BASE_URL).getFavorites(ApiParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> r) {
                        // end returns true only for status 0, so data is shown only on success;
                        // any other status shows the server's message.
                        if (end(r.getStatus(), r.getMsg())) {
                            show(r.getData());
                        }
                    }
                }, onError);
    }

    /**
     * The invalid count sums the invalid field of each goods: invalid 1, 0, 1 gives "2" invalid
     * and "3" in all. The selection is reset because picked ids may belong to goods that are no
     * longer in the list.
     */
    private void show(List<NormGoodsBean> data) {
        goods.clear();
        goods.addAll(data);
        int invalid = 0;
        for (NormGoodsBean g : goods) {
            invalid += g.getInvalid();
        }
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        view.getTvCollectAllNum().setText(String.valueOf(goods.size()));
        check(false, false);
        if (goods.isEmpty()) {
            // An empty list is shown as an error with the empty-list message, so the reload button
            // appears.
            end(1, context.getString(R.string.collect_empty));
        }
    }

    /**
     * Always stops both loading indicators. A non-zero status shows the error layout with msg;
     * status 0 leaves it as it is, since loadData has already hidden it.
     */
    private boolean end(int status, String msg) {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (status != 0) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
            ((TextView) view.getLinearErrorReload().findViewById(R.id.tv_error_reminder)).setText(msg);
        }
        return status == 0;
    }

    private void delete() {
        // With nothing picked only a toast is shown and no request is sent.
        if (checked.isEmpty()) {
            Toast.makeText(context, R.string.collect_none_checked, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("user/favorite-delete"));
        // The ids are joined with commas before encoding, for example 12 and 15 become "12,15",
        // sent as "12%2C15".
        params.put("ids", ApiParams.encode(TextUtils.join(",", checked)));
        ApiClient.create(ApiClient.BASE_URL).deleteFavorites(ApiParams.build(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> r) {
                        if (end(r.getStatus(), r.getMsg())) {
                            // Reloads as type 70001, so no loading layout covers the page; show
                            // then clears the selection of the deleted ids.
                            loadData(70001);
                        }
                    }
                }, onError);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract and the
        // rows need no held fields.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormGoodsBean g = goods.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_fav_price)).setText(g.getInvalid() == 1
                ? context.getString(R.string.collect_invalid) : context.getString(R.string.goods_price, g.getAfter_coupon()));
        ((TextView) holder.itemView.findViewById(R.id.tv_fav_title)).setText(g.getTitle());
        CheckBox box = (CheckBox) holder.itemView.findViewById(R.id.cb_fav);
        box.setVisibility(editing ? View.VISIBLE : View.GONE);
        box.setChecked(checked.contains(g.getId()));
        // The tag carries the goods id, which the default case of onClick puts into or removes
        // from checked.
        box.setTag(g.getId());
        box.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
