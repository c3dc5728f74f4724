/*
 * Builds and drives the home page: inflateLayout stores the pager, category pop-up and
 * float-button views in static fields, and initView adds the tab strip, has the presenter fill tab
 * pages, header, float ad and the rest, then wires the clicks. The presenter receives this
 * fragment as its HomeViewProvider and reads views back through the getters. Opening the category
 * arrow fills the grid and shows the pop-up, while a grid cell, the pick button or a push handled
 * in showTodayPop moves the pager and closes the pop-up through toggleTodayPop, with popState
 * marking open or closed. initPresenter must run before initView, and onDestroyView clears the
 * bindings, static views, presenter and push state.
 */
package com.fenvavex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.data.push.PushCidCache;
import com.fenvavex.shoppingguide.model.db.Today_Classify;
import com.fenvavex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.fenvavex.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvavex.shoppingguide.page.index.home.presenter.HomeHotSearchData;
import com.fenvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvavex.shoppingguide.ui.widget.DragFloatView;
import com.fenvavex.shoppingguide.ui.widget.HackyViewPager;
import com.fenvavex.shoppingguide.ui.widget.MyGridView;
import com.fenvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.fenvavex.shoppingguide.util.PageStatUtil;
import com.fenvavex.shoppingguide.util.common.DensityUtils;
import com.fenvavex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.PageStatAgent;

import java.util.List;

/**
 * Home page fragment. Most views live in static fields so that static helpers such as
 * showTodayPop, handleKeyDown and the float-button getters can reach them without an instance.
 * Those fields point at the views from the most recent inflateLayout until its onDestroyView.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, HomeViewProvider {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    /**
     * Static so that showTodayPop can change pages without an instance; inflateLayout and
     * onDestroyView set and clear it together with layoutTodayPop.
     */
    public static HackyViewPager viewPager;// ViewPager 控件
    @Bind(R.id.tab)
    FrameLayout tab;// 整个控件部分
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;// tab 控件容器部分

    /**
     * These pop-up views are static because toggleTodayPop is static and is reached from the
     * static showTodayPop and handleKeyDown.
     */
    private static ImageView imgTodayDeploy;// 今日列表展开箭头图标
    private static Animation rotateAnimation;// 箭头旋转动画
    private static LinearLayout layoutTodayPop;// 弹出布局
    private static MyGridView gridTodayDeployPop;// 弹出布局中的 Grid
    private static Animation popAnimation;// 弹出消失动画
    private static Animation popLayoutDismissAnimation;// 弹出布局消失动画
    private static TextView tvTodayChoseType;// 弹出布局显示时的分类提示文字
    /**
     * initView resets it to 0 and only toggleTodayPop changes it afterwards; the arrow click acts
     * only on 0 or 1.
     */
    private static int popState;// 弹出布局状态（0 收起，1 展开）
    /**
     * True only while showTodayPop is handling a push with the pop layout present. onDestroyView() resets it
     * to false.
     */
    public static boolean handlingPush = false;// 推送跳转处理标识位
    private static View viewPopClose;// 关闭弹出布局的区域
    private static RelativeLayout relativeFloatBtn;// 悬浮按钮布局
    private static TextView tvFloatBtnNumCurrent;// 悬浮按钮中当前商品序号
    private static TextView tvFloatBtnNumTotal;// 悬浮按钮中商品总数
    private static LinearLayout linearFloatBtnNum;// 显示当前商品序号与总数数目的悬浮按钮布局
    private static LinearLayout linearFloatToTop;// 悬浮按钮中返回顶部布局
    private static LinearLayout linearTitleTodayNew;// 今日上新标题布局
    /**
     * Built in initPresenter with this fragment as its view provider and nulled in onDestroyView;
     * initView, setupTodayGrid and the click handlers call it without a null check.
     */
    private static HomeHotSearchData presenter;

    /**
     * Looked up inside the strip that initView inflates into tab, so it stays null until initView
     * has run.
     */
    private CustomTabLayout tabLayout;

    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;// 挑选文字
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;// 挑选布局，点击后切换到第一页

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;// 错误提醒图标
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;// 错误原因提醒文字
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;// 重新加载按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;// 出错时的重新加载布局

    @Bind(R.id.drag_float_view_index_ad)// 可拖动浮动区域
            DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;// 悬浮区域对应的关闭布局
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;// 悬浮区域对应的图片

    @Bind(R.id.view_cut_line_indicator)// tab 分隔线
            View viewCutLineIndicator;
    private static View viewCutLine;// 分隔线

    /**
     * onVisible and onInvisible pass the new visibility to it only when it is non-null.
     */
    private VisibilityListener pageChangeListener;

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Told true when the page becomes visible and false when it becomes invisible.
     */
    public interface VisibilityListener {
        public void onVisibleChanged(boolean isVisible);
    }

    /**
     * These static getters return views from the last inflateLayout, or null before the first
     * inflation and after onDestroyView.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }

    /**
     * Requires initPresenter to have run and the view to exist, otherwise presenter is null.
     * Since presenter is static, this refreshes the presenter created most recently.
     */
    public static void refreshPresenter() {
        presenter.refreshHeader();
    }

    // 推送跳转时切换到对应分类
    public static void showTodayPop() {
        // True only when a view exists and the activity flagged a push; layoutTodayPop is set and
        // cleared together with viewPager, so this check also keeps viewPager non-null below.
        handlingPush = layoutTodayPop != null && IndexActivity.isFromPush;
        if (handlingPush) {
            // Closes the category pop-up first; toggleTodayPop does nothing if it is already
            // hidden.
            toggleTodayPop(false);
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = HomeHotSearchData.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + (todayClassifyList != null ? todayClassifyList.size() : 0));
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String pushCid = PushCidCache.getCid();
                // The loop does not stop at a match, so the last matching index wins. Example:
                // cids 5, 8, 12 with cached cid "8" give page 1; no match, or a null or empty
                // list, leaves page 0.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The cid is turned into a string by concatenation so it can be compared with
                    // the cached push cid, which is a String.
                    if (("" + todayClassifyList.get(i).getCid()).equals(pushCid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Cleared before the jump so that a later call without a new push leaves the current
            // page alone.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the pop-up before switching, so it does not stay open over the newly chosen page.
     */
    private void selectPage(int page) {
        toggleTodayPop(false);
        viewPager.setCurrentItem(page, true);
    }

    /**
     * Returns whether the key was used: back closes a shown pop-up and returns true, back with no
     * pop-up returns false so the host handles it, and any other key returns true. layoutTodayPop
     * is read without a check, so a view must exist.
     */
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
            } else {
                return false;
            }
            return true;
        }
        return true;
    }

    // 设置今日网格信息
    private void setupTodayGrid() {
        presenter.initTodayGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Logs the search click, closes the pop-up and leaves the navigation itself to the presenter.
     */
    private void onSearchClick() {
        PageStatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleTodayPop(false);
        presenter.toSearch();
    }

    /**
     * Logs the click, closes the pop-up, then starts BrowseGoodsActivity from the host activity.
     */
    private void onFootClick() {
        PageStatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    // 创建首页实例
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initPresenter() {
        // 创建数据处理实例
        presenter = new HomeHotSearchData(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // 页面统计
        PageStatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        PageStatUtil.recordPage(getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");

        if (pageChangeListener != null) {
            pageChangeListener.onVisibleChanged(true);
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (pageChangeListener != null) {
            pageChangeListener.onVisibleChanged(false);
        }

        // onPageEnd is sent only when isPrepared is set, to close the onPageStart that onVisible
        // sends.
        if (isPrepared) {
            // 页面统计
            PageStatAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields marked @Bind stay null until this bind. onDestroyView() unbinds them again.
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        return gridTodayDeployPop;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvTitleSearchDesc;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    /**
     * Keeps the root view and stores the pager, pop-up and float-button views in static fields;
     * initView, toggleTodayPop and the static getters read them, so this must run before they are
     * used.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    protected void initView() {
        // 创建 tab
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        // The tab layout is found inside the strip just added to tab, not in the fragment's root
        // layout.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14f, 14f);

        // The pixel size of 28 dp, negated, is given to the tab layout as its scroll offset.
        int tabLayoutScrollOffsetToCenter = -DensityUtils.dpToPx(28.0);// tab 滚动偏移量
        tabLayout.setScrollOffset(tabLayoutScrollOffsetToCenter);

        // The presenter fills the tab pages, header, float ad and the remaining parts through this
        // fragment's getters, so tabLayout and the pager must exist first.
        presenter.initTabPages();

        presenter.refreshHeader();

        presenter.loadFloatAd();
        presenter.initOthers();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // A new view starts with the pop-up marked closed, whatever state an earlier view left in
        // this static.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading rotateAnimation here makes it non-null before toggleTodayPop(true),
                // called only from this click, resets it; the close path resets it only when the
                // pop-up is shown.
                rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnimation);

                // With 0 the grid is refilled and the pop-up opened, with 1 it is closed; any
                // other value does nothing.
                if (popState == 0) {
                    setupTodayGrid();
                    toggleTodayPop(true);
                } else if (popState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // 页面切换监听（用于修改挑选文字颜色）
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Page 0 gives the pick label one color and every other page another, so the label
            // marks when the first page is on screen.
            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));

                }

            }
        });

        // 点击挑选，将 tab 切换至第一页
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start, then shows page 0 with the pop-up
                // closed.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    // 显示或隐藏今日列表
    private static void toggleTodayPop(boolean show) {
        if (show) {
            rotateAnimation.reset();
            rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnimation);
            layoutTodayPop.setVisibility(View.VISIBLE);

            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnimation);

            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);

        } else {
            // isShown is false when this view or any of its ancestors is hidden, so closing a
            // hidden pop-up changes nothing and popState keeps its value.
            if (layoutTodayPop.isShown()) {
                rotateAnimation.reset();
                rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnimation);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnimation);
                popLayoutDismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                popAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The layout is hidden only once the grid's dismiss animation has
                        // finished, and the close area is made clickable again at that point.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The category prompt disappears as soon as the dismiss animation starts,
                        // before the grid has finished leaving.
                        tvTodayChoseType.setVisibility(View.GONE);
                    }
                });
                // popState drops to 0 at once, before the dismiss animation has hidden the layout.
                popState = 0;
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields; the static views and the presenter, which holds this
        // page, are let go too, so that none keeps the destroyed view tree.
        ButterKnife.unbind(this);
        viewPager = null;
        imgTodayDeploy = null;
        layoutTodayPop = null;
        gridTodayDeployPop = null;
        tvTodayChoseType = null;
        viewPopClose = null;
        relativeFloatBtn = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        linearFloatBtnNum = null;
        linearFloatToTop = null;
        linearTitleTodayNew = null;
        viewCutLine = null;
        presenter = null;
        // Resets the cached push category id, so that a later showTodayPop does not reuse the one
        // this view received.
        PushCidCache.setCid("-1");
        handlingPush = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * Only the search bar and the footprint area are given this listener in initView; any other id
     * falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }
}
