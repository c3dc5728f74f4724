/*
 * Settings screen whose logout button is shown only to a logged-in user. Clicking it clears the
 * stored login and closes the screen; the back area only closes it.
 */
package com.fenvavex.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.store.local.LocalStore;
import com.fenvavex.shoppingguide.util.common.LoginChecker;

public class UserSettingActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.personal_setting);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        View logout = findViewById(R.id.btn_setting_logout);
        logout.setOnClickListener(this);
        logout.setVisibility(LoginChecker.isLoggedIn(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The back area and the logout button share this listener, so the id decides whether the
        // login is cleared before finish.
        if (v.getId() == R.id.btn_setting_logout) {
            LocalStore.clearLogin();
        }
        finish();
    }
}
