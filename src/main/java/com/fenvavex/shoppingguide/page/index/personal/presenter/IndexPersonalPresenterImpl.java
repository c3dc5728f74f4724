/*
 * Drives the personal tab. init caches the host activity and the installed version name, and it
 * must run first, because each of the other methods uses activity. loadData asks the server for
 * the latest version and, for a logged-in user, the user's name and saving total. Each request
 * goes through load, which runs it off the main thread and only logs errors. Item and trade codes
 * map onto an array of URLs. The two update methods compare latestVersion with the installed
 * version before they open or download latestUrl.
 */
package com.fenvavex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.net.ApiClient;
import com.fenvavex.shoppingguide.net.ApiParams;
import com.fenvavex.shoppingguide.net.ApiResponse;
import com.fenvavex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.fenvavex.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvavex.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.fenvavex.shoppingguide.page.index.personal.IndexPersonalView;
import com.fenvavex.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvavex.shoppingguide.store.local.LocalStore;
import com.fenvavex.shoppingguide.util.common.LogUtil;
import com.fenvavex.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private final IndexPersonalView view;
    /**
     * Set in init and null until then.
     */
    private Activity activity;
    private String versionName;
    /**
     * Starts equal to the installed version, so isNewer is false and the update methods only show
     * a toast until loadData gets an answer.
     */
    private String latestVersion;
    /**
     * Null until the version request succeeds; it is read only after isNewer reports a newer
     * version.
     */
    private String latestUrl;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        activity = view.getHostActivity();
        try {
            // The package looked up is the app's own; if it is still not found, init fails with an
            // IllegalStateException.
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        latestVersion = versionName;
        view.getTvPersonalVersionNameOld().setText(versionName);
        view.getTvPersonalVersionNamePro().setText(versionName);
        // Shared by the login prompt and the logo. It does nothing for a logged-in user, so
        // tapping either after login has no effect.
        View.OnClickListener toLogin = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginChecker.isLoggedIn(activity)) {
                    activity.startActivity(new Intent(activity, UserLoginActivity.class));
                }
            }
        };
        view.getTvPersonalLoginRegister().setOnClickListener(toLogin);
        view.getImgPersonalUserLogo().setOnClickListener(toLogin);
    }

    @Override
    public void loadData() {
        load(ApiClient.create(ApiClient.BASE_URL).getAppVersion(params("app/version")),
                new Action1<ApiResponse<Map<String, String>>>() {
            @Override
            public void call(ApiResponse<Map<String, String>> r) {
                latestVersion = r.getData().get("version_name");
                latestUrl = r.getData().get("url");
                // isNewer compares against the value just stored; for example, a latest 2.1
                // against an installed 2.0.9 gives the new-version note, and both the old and pro
                // labels get it.
                String note = isNewer() ? activity.getString(R.string.personal_new_version, latestVersion)
                        : activity.getString(R.string.personal_latest);
                view.getTvPersonalVersionNameNotificationOld().setText(note);
                view.getTvPersonalVersionNameNotificationPro().setText(note);
            }
        });
        // The version check runs for every user; the name and saving requests below start only
        // when the user is logged in.
        if (!LoginChecker.isLoggedIn(activity)) {
            return;
        }
        load(ApiClient.create(ApiClient.BASE_URL).getUserInfo(params("user/info")),
                new Action1<ApiResponse<Map<String, String>>>() {
            @Override
            public void call(ApiResponse<Map<String, String>> r) {
                view.getTvPersonalUserName().setText(r.getData().get("name"));
            }
        });
        load(ApiClient.create(ApiClient.BASE_URL).getSaving(params("user/saving")), new Action1<ResponseGetCouponTimes>() {
            @Override
            public void call(ResponseGetCouponTimes r) {
                // Sums coupon_num over every day in total_saving into a long. An empty list gives
                // 0, and days of 3 and 4 give 7.
                long sum = 0;
                for (ResponseGetCouponTimes.DataBean.TotalSavingBean day : r.getData().getTotal_saving()) {
                    sum += day.getCoupon_num();
                }
                view.getTvPersonalSaveMoneyValue().setText(activity.getString(R.string.personal_saving_value, sum));
                // The saving row becomes visible only after a successful answer; refresh hides it
                // again once the user is logged out.
                view.getLinearPersonalSaveMoneyBase().setVisibility(View.VISIBLE);
            }
        });
    }

    // A failed answer has no data: onResult throws and the error is logged.
    private <T> void load(Observable<T> request, Action1<T> onResult) {
        // Each request runs on an IO thread and delivers on the main thread, so onResult may touch
        // views. Errors are written to the log and never shown to the user.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("IndexPersonalPresenter-->" + e);
                    }
                });
    }

    @Override
    public void refresh() {
        // Takes the name from LocalStore rather than the server and swaps it with the login prompt
        // by login state. When logged out it also hides the saving row, and only loadData's saving
        // answer shows that row again.
        boolean in = LoginChecker.isLoggedIn(activity);
        view.getTvPersonalUserName().setText(LocalStore.getUserName());
        view.getTvPersonalUserName().setVisibility(in ? View.VISIBLE : View.GONE);
        view.getTvPersonalLoginRegister().setVisibility(in ? View.GONE : View.VISIBLE);
        if (!in) {
            view.getLinearPersonalSaveMoneyBase().setVisibility(View.GONE);
        }
    }

    @Override
    public void openPersonalItem(int code) {
        // 20005 switches the host to the favorite tab, which requires the host to be an
        // IndexActivity. 20006 opens BrowseGoodsActivity. Any other code indexes personal_urls
        // counting from 20007, so 20008 opens entry 1.
        if (code == 20005) {
            ((IndexActivity) activity).selectTab(IndexActivity.TAB_FAVORITE);
        } else if (code == 20006) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            openUrl(code - 20007);
        }
    }

    @Override
    public void openTradePage(int code) {
        // Trade codes start at index 4 of the same array: 30001 opens entry 4 and 30002 opens
        // entry 5.
        openUrl(code - 30001 + 4);
    }

    @Override
    public void share() {
        // The chooser makes the user pick a target app each time instead of using a remembered
        // default.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.personal_share_text));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
    }

    @Override
    public void updateOld() {
        // Hands latestUrl to whatever app handles ACTION_VIEW for it, while updatePro downloads it
        // with DownloadManager and shows the status row.
        if (hasUpdate()) {
            open(latestUrl);
        }
    }

    @Override
    public void updatePro() {
        // The download is queued with a default request, and the status text names the version
        // being fetched.
        if (hasUpdate()) {
            ((DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE))
                    .enqueue(new DownloadManager.Request(Uri.parse(latestUrl)));
            view.getTvPersonalAppUpdateDownloadStatus()
                    .setText(activity.getString(R.string.personal_downloading, latestVersion));
            view.getLinearDownloadStatusPro().setVisibility(View.VISIBLE);
        }
    }

    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        // Each request here names its route in the encoded "r" parameter, as the other screens do.
        params.put("r", ApiParams.encode(route));
        return ApiParams.build(params, activity);
    }

    private void openUrl(int index) {
        // Reads personal_urls on each call; the index must fall inside that array.
        open(activity.getResources().getStringArray(R.array.personal_urls)[index]);
    }

    private void open(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private boolean isNewer() {
        // Compares dotted versions part by part as integers and treats missing parts as 0, so 1.10
        // is newer than 1.9 and 1.2 equals 1.2.0. The first part that differs decides. A part that
        // is not a plain integer makes parseInt throw.
        String[] latest = latestVersion.split("\\."), installed = versionName.split("\\.");
        for (int i = 0; i < latest.length || i < installed.length; i++) {
            int diff = (i < latest.length ? Integer.parseInt(latest[i]) : 0)
                    - (i < installed.length ? Integer.parseInt(installed[i]) : 0);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    /** Whether there is a newer version to update to; if not, says this one is the latest. */
    private boolean hasUpdate() {
        boolean newer = isNewer();
        if (!newer) {
            Toast.makeText(activity, R.string.personal_latest, Toast.LENGTH_SHORT).show();
        }
        return newer;
    }
}
