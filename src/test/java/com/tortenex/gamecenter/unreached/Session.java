package com.tortenex.gamecenter.unreached;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.view.login.LoginActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;

/** Logs in through LoginActivity; fresh users (with a phone) are registered on the stand-in server first. */
final class Session {
    private Session() {
    }

    static void login(String account, String pwd) throws Exception {
        assertNotNull(StandIn.SERVER);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.login_button).performClick();
        StandIn.await(App::isLoggedIn);
    }

    /** Registers a new phone account and logs in with it; returns its uid. */
    static String freshUser() throws Exception {
        String phone = "139" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
        post("user/sms", "phone=" + phone);
        assertTrue(post("user/register", "account=" + phone + "&pwd=123456&sms=" + StandIn.SERVER.lastSmsCode(phone)).contains("\"code\":0"));
        login(phone, "123456");
        return App.getUserEntity().getUid();
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click listeners ignore further taps until a posted
     * runnable re-enables them (FreshProcessApp re-enables them for each test's new app).
     */
    static void tap(View v) throws Exception {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.SERVER.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            java.util.Scanner s = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        }
    }
}
