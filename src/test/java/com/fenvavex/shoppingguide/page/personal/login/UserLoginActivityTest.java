/*
 * Robolectric tests of UserLoginActivity's refusals; logIn builds the screen from an optional
 * intent, fills the phone and password fields, taps the login button and returns the activity.
 */
package com.fenvavex.shoppingguide.page.personal.login;

import android.content.Intent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.TestSupport;
import com.fenvavex.shoppingguide.store.local.LocalStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        LocalStore.clearLogin();
    }

    public static UserLoginActivity logIn(Intent intent, String password) {
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.edit_login_phone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.edit_login_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void refusesEmptyFieldAndWrongPassword() {
        logIn(null, "");
        // An empty password is refused without a request, so the toast is there at once.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        logIn(null, "bad");
        // A wrong password is refused by the server, so the toast appears only after its reply,
        // hence the wait.
        TestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
