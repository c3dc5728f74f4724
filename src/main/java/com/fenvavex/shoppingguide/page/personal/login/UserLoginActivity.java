/*
 * Shows the login form and signs the user in. login is wired as the button's click handler: it
 * checks that both fields are filled and sends phone and password to the server off the main
 * thread. On status 0 it stores the returned token and name in LocalStore and closes the screen. A
 * non-zero status shows the server's message and a failed request shows a network error, and both
 * leave the form open. The back area in the title bar closes the screen.
 */
package com.fenvavex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.net.ApiClient;
import com.fenvavex.shoppingguide.net.ApiParams;
import com.fenvavex.shoppingguide.net.ApiResponse;
import com.fenvavex.shoppingguide.store.local.LocalStore;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserLoginActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.login_title);
        // The activity is the back area's only click listener, so onClick needs no id check.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /** The login button's onClick. */
    public void login(View v) {
        String phone = ((EditText) findViewById(R.id.edit_login_phone)).getText().toString();
        String password = ((EditText) findViewById(R.id.edit_login_password)).getText().toString();
        // Only empty strings are rejected; the text is not trimmed, so spaces alone count as
        // input.
        if (phone.isEmpty() || password.isEmpty()) {
            toast(getString(R.string.login_empty));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("user/login"));
        // Each value is encoded with ApiParams.encode, the same as the route name.
        params.put("phone", ApiParams.encode(phone));
        params.put("password", ApiParams.encode(password));
        ApiClient.create(ApiClient.BASE_URL).login(ApiParams.build(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> r) {
                        if (r.getStatus() != 0) {
                            toast(r.getMsg());
                            return;
                        }
                        // Reached only on status 0; token and name are read from the answer's data
                        // map before the screen closes.
                        LocalStore.saveLogin(r.getData().get("token"), r.getData().get("name"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        toast(getString(R.string.error_network));
                    }
                });
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
