/*
 * Home-page tab fragment that inflates its layout, hands its views to a presenter through the
 * IndexDdqView getters, and starts loading data only when it is needed. inflateLayout stores the
 * floating-button, coordinator and app-bar views in static fields shared by all instances.
 * initView then attaches an offset listener that writes the static verticalOffset, marks the
 * fragment prepared and tries lazyLoad. lazyLoad asks the presenter to load only when the page is
 * visible and prepared and the pager has no adapter yet. The visibility callbacks report page
 * starts and ends to statistics services, and onDestroyView clears the bound and static views.
 */
package com.fenvavex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.fenvavex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.fenvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvavex.shoppingguide.ui.widget.HackyViewPager;
import com.fenvavex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.fenvavex.shoppingguide.util.PageStatUtil;
import com.fenvavex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.PageStatAgent;

/**
 * 描述：首页 - 咚咚抢
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {
    /**
     * These views are static, so each inflateLayout call overwrites them with the newest instance's
     * views, which the public static getters return; onDestroyView clears them.
     */
    public static CoordinatorLayout coordinatorLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatNumCurrentView;
    private static TextView floatNumTotalView;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last offset from the listener added in initView; it is zero until the first
     * callback, and onDestroyView leaves it as it is.
     */
    public static int verticalOffset = 0;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Set in initPresenter; lazyLoad calls loadData on it.
     */
    private IndexDdqPresenter presenter;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * Returns true for any key code except back; the event argument is never read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**
     * The tag goes into the arguments bundle under the key "tag", so the framework restores it
     * when it re-creates the fragment.
     */
    public static IndexDdqNewFragment createWithTag(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters; the view is
        // kept in the inherited rootView.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // These lookups replace whatever an earlier instance stored, so the static getters always
        // return the views of the most recently inflated fragment.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrentView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotalView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        /**
         * 设置AppBarLayout OffsetChangedListener
         */
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffsets) {
                // Copies the app bar offset into the static field: 0 when fully expanded and
                // negative as it collapses, e.g. -120 after scrolling up 120 pixels.
                verticalOffset = verticalOffsets;
            }
        });
        // Must be set before lazyLoad, which does nothing until both isPrepared and isVisibleToUser
        // are true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; a call while the page is hidden or before initView does
        // nothing, and a later call can still start the load.
        if (isVisibleToUser && isPrepared) {
            try {
                // A null adapter means the pager has not been filled yet, so a page that already
                // has content does not load again.
                if (viewpager.getAdapter() == null && viewpager != null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Exceptions are only logged, so a failed load leaves the page as it was instead
                // of ending the fragment.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The same page label goes to three recorders; onInvisible ends only the first two of
        // them.
        StatService.onPageStart(getActivity(), "咚咚抢");
        PageStatAgent.onPageStart(this.getClass().getSimpleName() + "_" + "咚咚抢");
        PageStatUtil.recordPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only when isPageStatStarted is set, so hiding a page with no recorded
        // start sends nothing.
        if (isPageStatStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            PageStatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields after the superclass call, then the static views set in
        // inflateLayout, so that none keeps the destroyed view tree.
        ButterKnife.unbind(this);
        coordinatorLayout = null;
        floatToTopLayout = null;
        floatNumCurrentView = null;
        floatNumTotalView = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatNumLayout = null;
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field kept by the base class, not the result of getActivity().
        return activity;
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // The child manager nests the pager's fragments inside this fragment, so they follow its
        // lifecycle rather than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }
}
