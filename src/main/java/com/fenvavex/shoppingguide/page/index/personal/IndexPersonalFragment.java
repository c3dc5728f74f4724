/*
 * Runs the personal ("my") page of the index screen: it inflates the layout, binds its widgets,
 * routes row clicks to a presenter, and tracks page visibility. The startup order is onCreateView
 * binding the views, then initView attaching click and scroll listeners, then presenter.init,
 * isPrepared and lazyLoad. The presenter is built with this fragment as its IndexPersonalView and
 * reaches the widgets through the getters. Each time the page becomes visible, it refreshes the
 * presenter, starts two page-statistics timers that onInvisible ends, and checks login once per
 * fragment instance. onDestroyView clears every bound field.
 */
package com.fenvavex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.fenvavex.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.fenvavex.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvavex.shoppingguide.page.personal.setting.UserSettingActivity;
import com.fenvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvavex.shoppingguide.ui.widget.NotifyingScrollView;
import com.fenvavex.shoppingguide.util.common.LogUtil;
import com.fenvavex.shoppingguide.util.common.LoginChecker;
import com.fenvavex.shoppingguide.util.PageStatUtil;
import com.fenvavex.shoppingguide.util.ScrollTitleHelper;
import com.xckj.stat.sdk.agent.PageStatAgent;

public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {


    /**
     * The fields are package-private rather than private because the binder in this package
     * assigns them directly. They are null before onCreateView and after onDestroyView.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    /**
     * Set by initPresenter. lazyLoad, initView, onVisible and every click path dereference it.
     */
    private IndexPersonalPresenter presenter;
    /**
     * Guards checkLogin so that the login screen is offered at most once per fragment instance,
     * however often the page becomes visible.
     */
    private boolean loginChecked = false;


    /**
     * Called from initView once scrollPersonal is bound. The listener captures this fragment and
     * is never removed here.
     */
    private void setScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
                // Only the vertical offsets t and oldt are passed along with the title container,
                // so ScrollTitleHelper adjusts the title bar from vertical scrolling alone.
                // Horizontal offsets are ignored.
                ScrollTitleHelper.updateTitleBar(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    // Opens the login page once if the user is not logged in
    private void checkLogin() {

        // Both branches set loginChecked to true, so a user who skips login or logs out later is
        // not sent to the login page again by this instance. The check runs from onVisible only
        // after isPrepared is set.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent toLoginIntent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(toLoginIntent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * Launched from the fragment's Activity, so getActivity must be non-null. This is so while the
     * click listener set in initView can fire.
     */
    private void openSettings() {
        Intent settingIntent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(settingIntent);
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code. The event argument is
     * not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


    /**
     * Stores content in the arguments under the key "tag". Fragment arguments survive the
     * framework re-creating the fragment, unlike constructor parameters.
     */
    public static IndexPersonalFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("tag", content);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (isPrepared) {
        }
        LogUtil.debug(IndexPersonalFragment.class.getSimpleName()
                + "-onResume->");
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter talks back through the
        // IndexPersonalView getters and getHostActivity.
        presenter = new IndexPersonalPresenterImpl(this);
    }


    @Override
    protected void lazyLoad() {
        // Both flags must be set. isPrepared is set only in initView, after the presenter is
        // initialised, so an earlier call does nothing.
        if (isVisibleToUser && isPrepared) {
            // Any exception from loadData is caught and logged at error level, so a failed first
            // load does not crash the host Activity.
            try {
                presenter.loadData();
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        // Skipped until initView sets isPrepared, so a visibility change before the views are
        // bound neither touches the presenter nor records statistics.
        super.onVisible();
        if (isPrepared) {
            // Refreshes on every visible transition, while loadData runs only through lazyLoad.
            presenter.refresh();
            LogUtil.debug(IndexPersonalFragment.class.getSimpleName()
                    + "-onVisible->");
            // The page label here and the one in onInvisible must stay identical so Baidu
            // StatService can pair the start and end of the page view.
            StatService.onPageStart(getActivity(), "我的页面");
            PageStatAgent.onPageStart(getClass().getSimpleName() + "_我的页面");
            checkLogin();
            PageStatUtil.recordPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        // Mirrors onVisible: page-view timing is ended only when it could have been started, which
        // means isPrepared is true.
        super.onInvisible();
        if (isPrepared) {
            LogUtil.debug(IndexPersonalFragment.class.getSimpleName()
                    + "-onInvisible->");
            // A failure while ending the statistics is logged at debug level and swallowed, so
            // hiding the page never throws.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                PageStatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug(IndexPersonalFragment.class.getSimpleName()
                        + "-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        // Fragment.getActivity returns null while the fragment is detached, so presenter code
        // using this must expect null.
        return getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,
                savedInstanceState);
        // Binding must happen before initView or anything else reads the view fields. The
        // binder throws if the layout lacks any of the bound ids.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * These getters hand the presenter the bound views directly. Each returns null before binding
     * and after onDestroyView, so the presenter must not call them outside that window.
     */
    @Override
    public TextView getTvPersonalSaveMoneyValue() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getLinearPersonalUpdateOld() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getTvPersonalVersionNameOld() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void initView() {
        // Only these twelve rows get this fragment as their click listener; onClick routes each by
        // id.
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // Order matters: the presenter is initialised and the scroll listener is attached before
        // isPrepared lets lazyLoad reach presenter.loadData().
        presenter.init();
        setScrollListener();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public ImageView getImgPersonalUserLogo() {
        return img_personal_user_logo;
    }


    /**
     * Inflates with attachToRoot set to false and stores the result in the inherited rootView,
     * leaving the parent container to attach it.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_index_personal_new, container,
                false);
    }

    @Override
    public TextView getTvPersonalLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getTvPersonalUserName() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls every bound field through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getLinearPersonalSaveMoneyBase() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getLinearPersonalShare() {
        return linearPersonalShare;
    }

    @Override
    public TextView getTvPersonalVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getLinearPersonalUpdatePro() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getLinearVersionNamePro() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View v) {
        // A switch on R.id values needs constant ids, which holds only in an application module.
        // Rows without a listener in initView never reach here.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                // The personal rows differ only in the numeric code passed to openPersonalItem,
                // and the about-us row goes through it with its own code. Changing a code changes
                // what the presenter is asked to open.
                presenter.openPersonalItem(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.openPersonalItem(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalItem(20007);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalItem(20008);
                break;
            case R.id.linear_personal_help:
                presenter.openPersonalItem(20010);
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.updatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPersonalItem(20009);
                break;
            // Order and cart rows use openTradePage with their own codes instead of
            // openPersonalItem.
            case R.id.linear_to_my_order:
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.openTradePage(30001);
                break;
            default:
                break;
        }
    }

    @Override
    public TextView getTvPersonalVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getTvPersonalVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only logs; pausing does not end the statistics timers, which onInvisible ends instead.
        LogUtil.debug(IndexPersonalFragment.class.getSimpleName()
                + "-onPause->");
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    /**
     * Returns the view bound from the linear_download_status id.
     */
    @Override
    public LinearLayout getLinearDownloadStatusPro() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getTvPersonalAppUpdateDownloadStatus() {
        return tv_personal_app_update_download_status;
    }
}
