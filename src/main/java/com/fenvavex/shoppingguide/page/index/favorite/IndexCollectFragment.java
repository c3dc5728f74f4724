/*
 * Shows the user's favorites list as a child fragment, and hands all screen work to a
 * FavoritePresenter that it drives through the FavoriteView getters. ButterKnife binds the widgets
 * in onCreateView and clears them in onDestroyView. initPresenter creates the presenter, which
 * must exist before initView and onVisible call it. Data loads with request code 70002 on first
 * setup and with 70001 on pull-to-refresh and on each visible switch. The first visible switch
 * also checks login once and may open the login screen.
 */
package com.fenvavex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.page.favorite.FavoriteView;
import com.fenvavex.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.fenvavex.shoppingguide.page.favorite.presenter.FavoritePresenterImpl;
import com.fenvavex.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvavex.shoppingguide.util.PageStatUtil;
import com.fenvavex.shoppingguide.util.common.LogUtil;

public class IndexCollectFragment
        extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, FavoriteView
{
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    protected rx.subscriptions.CompositeSubscription subscriptions;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * Created in initPresenter and used by initView, onVisible and onRefresh; a call before
     * initPresenter throws NullPointerException.
     */
    private FavoritePresenter presenter;
    /**
     * Holds "Title" until initView replaces it. onVisible before initView is blocked by
     * isPrepared, so page stats always use the replaced title.
     */
    private String title = "Title";
    /**
     * Turns true on the first checkLogin call, whatever the outcome, and is never reset for this
     * instance.
     */
    private boolean loginChecked = false;

    /**
     * Opens UserLoginActivity only when LoginChecker reports no login, and then marks the check
     * done either way. So a user who backs out of the login screen is not sent there again by this
     * fragment instance. getActivity() must be non-null, which holds while the fragment is
     * visible.
     */
    private void checkLogin()
    {
        if (!loginChecked)
        {
            if (!com.fenvavex.shoppingguide.util.common.LoginChecker.isLoggedIn(getContext()))
            {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else
            {
                loginChecked = true;
            }
        }
    }

    /**
     * The title goes into the arguments under "tag"; the title field is not read from it and is
     * set in initView instead.
     */
    public static IndexCollectFragment newInstance(String title)
    {
        Bundle bundle = new Bundle();
        bundle.putString("tag", title);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like the other getters here, this returns the field bound by ButterKnife: null before
     * onCreateView binds and again after onDestroyView unbinds.
     */
    @Override
    public CheckBox getCheckboxCollectAll()
    {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemind()
    {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearCollectDelete()
    {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList()
    {
        return recyclerGoodsList;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (isPrepared)
        {

        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage()
    {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearErrorReload()
    {
        return linearErrorReload;
    }

    @Override
    public TextView getTvCollectManage()
    {
        return tv_collect_manage;
    }

    @Override
    public Button getBtnErrorReload()
    {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidBase()
    {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearLoading()
    {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearInvalidCbx()
    {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvLoadingMessage()
    {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectInvalidNum()
    {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearNotLogin()
    {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearAllBase()
    {
        return linear_all_base;
    }

    /**
     * Passes this fragment as the view, so the presenter reaches widgets only through these
     * getters and the host through getHostActivity.
     */
    @Override
    public void initPresenter()
    {
        presenter = new FavoritePresenterImpl(this);
    }

    @Override
    public TextView getTvCollectAllBracket1()
    {
        return tv_collect_all_bracket1;
    }

    @Override
    protected void lazyLoad()
    {
        if (isVisibleToUser && isPrepared)
        {
            try
            {
                isVisibleToUser = true;
            } catch (Exception e)
            {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public TextView getTvCollectAllNum()
    {
        return tv_collect_all_num;
    }

    /**
     * Runs only after isPrepared, so presenter and the bound views exist. Order: reload with
     * 70001, then the one-time login check, then the page stat under the title set in initView.
     */
    @Override
    protected void onVisible()
    {
        super.onVisible();
        if (isPrepared)
        {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // Runs after loadData, so a logged-out user still triggers a favorites request before
            // being sent to the login screen.
            checkLogin();
            PageStatUtil.recordPage(getContext(), title);
        }
    }

    @Override
    public TextView getTvCollectAllBracket2()
    {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        if (isPrepared)
        {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * Binding happens after the base class has built the view, through the generated ViewBinder,
     * which throws if any required id is missing from the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * isPrepared must be set before lazyLoad, whose condition requires it. presenter must
     * already be set by initPresenter, or these calls throw NullPointerException. initView runs
     * before the first loadData, which uses 70002 rather than the 70001 used on refresh and
     * visibility.
     */
    @Override
    protected void initView()
    {
        isPrepared = true;
        // Registers this fragment so that a pull-down on the list calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // The presenter's own setup runs before its first loadData, so whatever it configures on
        // the bound views is in place when data arrives.
        presenter.initView();
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // subscriptions is recreated on every layout inflation.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Unbinding after super nulls every view field, so a later presenter callback gets null from
     * the getters.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Uses the same request code 70001 as onVisible, so refresh and becoming visible issue the
     * same load.
     */
    @Override
    public void onRefresh()
    {
        presenter.loadData(70001);
    }

    /**
     * Returns null while the fragment is detached, so callers must check before starting
     * activities or reading resources.
     */
    @Override
    public Activity getHostActivity()
    {
        return getActivity();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

        }
    }

    @Override
    public CheckBox getCheckboxCollectInvalid()
    {
        return checkbox_collect_invalid;
    }

    /**
     * Only logs. The pause itself needs no extra work here, and the bound views stay until
     * onDestroyView.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectInvalidRemind()
    {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1()
    {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2()
    {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllCbx()
    {
        return linear_all_cbx;
    }
}
