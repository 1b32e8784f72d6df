/*
 * Exercises the settings screen reached from the Mine tab under Robolectric, once logged in and
 * once logged out. The first test logs in by account, then confirms the logout dialog and checks
 * that App, the saved preferences and the Mine tab all report logged out. The second test, never
 * logged in, toggles the three switches and checks the saved preferences and the JPush stopped
 * flag. It also clears the cache and follows the about and protocol screens.
 */
package com.tortenex.gamecenter.account;

import static com.tortenex.gamecenter.account.LoginTest.click;
import static com.tortenex.gamecenter.account.LoginTest.open;
import static com.tortenex.gamecenter.account.LoginTest.openLogin;
import static com.tortenex.gamecenter.account.LoginTest.text;
import static com.tortenex.gamecenter.account.LoginTest.toast;
import static com.tortenex.gamecenter.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.VersionUtils;
import com.tortenex.gamecenter.view.about.AboutActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.protocol.ProtocolActivity;
import com.tortenex.gamecenter.view.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void loggedOut() {
        // Each test starts unbound; the first logs in itself, the second stays logged out.
        App.setBinded(false);
    }

    @Test
    public void logOutAsksFirstAndLeavesTheMineTabLoggedOut() throws Exception {
        Main2Activity main = StartTest.start();
        LoginActivity login = openLogin(main);
        click(login, R.id.cb_register);
        type(login, R.id.et_account, "player2");
        type(login, R.id.et_pwd, "abcdef");
        click(login, R.id.login_button);
        StandIn.await(login::isFinishing);
        // The nickname of the player2 account appears on the Mine tab once login finishes.
        assertEquals("玩家二号", text(main, R.id.user_name_text_view));
        click(main, R.id.setting_item);
        SettingActivity setting = open(main, SettingActivity.class);
        // The logout entry is shown only when logged in; the second test sees it gone.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.logout_text_view).getVisibility());
        click(setting, R.id.logout_text_view);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the positive button before the logged-out
        // state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());
        assertFalse(App.isBinded());
        assertFalse(PreferenceHelper.getInstance(main).isLoggedIn());
        assertEquals(main.getString(R.string.unlogin), text(main, R.id.user_name_text_view));
    }

    @Test
    public void switchesAreKeptCacheIsClearedAndAboutShowsTheVersion() throws Exception {
        Main2Activity main = StartTest.start();
        click(main, R.id.setting_layout);
        SettingActivity setting = open(main, SettingActivity.class);
        assertEquals(View.GONE, setting.findViewById(R.id.logout_text_view).getVisibility());
        PreferenceHelper prefs = PreferenceHelper.getInstance(setting);
        // From their defaults, one click turns auto-install off, auto-remove on and push off, as
        // the asserts show.
        click(setting, R.id.auto_install_switch);
        click(setting, R.id.auto_remove_switch);
        click(setting, R.id.push_switch);
        assertFalse(prefs.isAutoInstall());
        assertTrue(prefs.isAutoRemove());
        assertFalse(prefs.isPushEnabled());
        // Turning push off stops JPush, and turning it back on restarts it, tracked by the
        // pushStopped flag.
        assertTrue(JPushInterface.pushStopped);
        click(setting, R.id.push_switch);
        assertTrue(prefs.isPushEnabled());
        assertFalse(JPushInterface.pushStopped);

        click(setting, R.id.cache_layout);
        toast(setting.getString(R.string.toast_cache_clear));
        // After clearing, the cache size reads 0.00MB.
        assertEquals("0.00MB", text(setting, R.id.cache_text_view));
        // The version name from VersionUtils is shown on both the settings and about screens.
        String version = VersionUtils.getVersionName(setting);
        assertEquals(version, text(setting, R.id.version_text_view));

        click(setting, R.id.about_text_view);
        AboutActivity about = open(setting, AboutActivity.class);
        assertEquals(version, text(about, R.id.version_text_view));
        click(about, R.id.protocol_text_view);
        ProtocolActivity protocol = open(about, ProtocolActivity.class);
        assertEquals("示例平台用户服务协议", text(protocol, R.id.title_text_view));
    }
}
