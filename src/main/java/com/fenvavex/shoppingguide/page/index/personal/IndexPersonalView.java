/*
 * Sets out what the personal-page presenter may reach in its view: the host Activity and
 * individual widgets. The widgets are returned directly rather than through setters, so the
 * presenter updates them itself. IndexPersonalFragment implements the interface by returning its
 * bound fields.
 */
package com.fenvavex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {
    /**
     * May return null while the implementing fragment is detached from an Activity.
     */
    Activity getHostActivity();

    TextView getTvPersonalSaveMoneyValue();

    LinearLayout getLinearPersonalUpdateOld();

    TextView getTvPersonalVersionNameOld();

    TextView getTvPersonalVersionNameNotificationOld();

    ImageView getImgPersonalUserLogo();

    TextView getTvPersonalLoginRegister();

    TextView getTvPersonalUserName();

    LinearLayout getLinearPersonalSaveMoneyBase();

    LinearLayout getLinearPersonalShare();

    TextView getTvPersonalVersionNameRemindOld();

    LinearLayout getLinearPersonalUpdatePro();

    LinearLayout getLinearVersionNamePro();

    TextView getTvPersonalVersionNameRemindPro();

    TextView getTvPersonalVersionNamePro();

    TextView getTvPersonalVersionNameNotificationPro();

    LinearLayout getLinearDownloadStatusPro();

    TextView getTvPersonalAppUpdateDownloadStatus();
}
