/*
 * Shows a navigation list, a tab strip and a ViewPager under a collapsing AppBar inside a
 * pull-to-refresh layout, and exposes those views through the IndexNineView getters. inflateLayout
 * builds the view tree and stores the refresh, coordinator and AppBar views; initView then adds
 * the tab strip, finds the floating-button views and ties the AppBar offset to the refresh switch.
 * Data is requested once, when the fragment is prepared, visible and its ViewPager has no adapter,
 * and a pull to refresh goes to the presenter's refreshData.
 */
package com.fenvavex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.fenvavex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.fenvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvavex.shoppingguide.ui.widget.HackyViewPager;
import com.fenvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.fenvavex.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.PageStatAgent;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        IndexNineView {
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Not bound by ButterKnife: set in initView from the inflated indicator layout, so it is null
     * until then.
     */
    private CustomTabLayout tabLayout;
    /**
     * The views held in static fields are shared by every instance, and each new inflateLayout or
     * initView overwrites them. onDestroyView() clears them.
     */
    public static SwipeToLoadLayout swipeLayout;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last verticalOffset seen by the AppBar listener: 0 when the bar is fully expanded, negative
     * as it collapses. Being static, it is shared across instances and is not reset in
     * onDestroyView.
     */
    public static int appBarOffset = 0;
    /**
     * Created in initPresenter with this fragment as its view; lazyLoad and onRefresh call it.
     */
    IndexNinePresenter presenter;

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Ignores event and checks only the code: any key other than KEYCODE_BACK gives true, and back
     * gives false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores tag in the arguments Bundle under the key "tag", so it stays with the fragment when
     * it is recreated from its arguments.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNineNewPresenter(this);
    }

    /**
     * The adapter check makes the request one-shot: once viewpager has an adapter, later calls on
     * becoming visible fetch nothing.
     */
    @Override
    protected void lazyLoad() {
        // 视图已加载 且 用户可见时加载数据
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.requestData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Starts page statistics under the class's simple name plus a suffix, then records the page
     * through PageStatUtil.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // 页面统计
        PageStatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageStatUtil.recordPage(getContext(), "9块9");
    }

    /**
     * Ends the statistics page only when isPageStatStarted is set, so hiding a page whose
     * statistics never started makes no onPageEnd call.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // 页面统计
        if (isPageStatStarted) {
            PageStatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {
        // Inflated with attachToRoot false and then added by hand, so the indicator layout takes
        // its layout params from indicatorBase and becomes its child.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new,
                indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // swipeLayout is assigned in inflateLayout, which must run before this. Refresh stays off
        // until the AppBar listener reports an offset of 0 or more.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);
        // 浮窗
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // 仅在 AppBar 完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                if (appBarOffset >= 0) {
                    // 启用下拉刷新
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    // 禁用下拉刷新
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared is set last so that lazyLoad sees the views ready; if the fragment is already
        // visible the request goes out now, and otherwise lazyLoad returns without one.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the three views found here come from the layout
        // by id rather than through @Bind.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Returns the child manager, so fragments added through it are nested under this fragment
     * rather than the activity.
     */
    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields, then the static views, so that none keeps the destroyed view
        // tree; the AppBar listener goes with its AppBarLayout.
        ButterKnife.unbind(this);
        swipeLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatToTopLayout = null;
        currentNumText = null;
        totalNumText = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    /**
     * Called by swipeLayout on a pull, which can only happen while the AppBar listener has refresh
     * enabled; the reload itself is left to the presenter.
     */
    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
