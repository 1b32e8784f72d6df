/*
 * Walks the login and register screens end to end against the server StandIn starts. Each test
 * starts the app with StartTest.start, opens LoginActivity from the Mine tab while logged out,
 * types into fields, taps views with click and checks toasts, labels and App's user. Started
 * screens are not run by themselves: open takes the intent a screen last started and builds that
 * activity from it, so each open must follow the start it expects. Replies from the server arrive
 * on other threads, hence the polling through toast and StandIn.await; the sign-in tests for
 * WeChat, Weibo and QQ set the next answer of each SDK class to choose who signs in.
 */
package com.tortenex.gamecenter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.LoginInfoStore;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.RegisterActivity;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.protocol.ProtocolActivity;
import com.tortenex.wanta.gamecenter.wxapi.WXEntryActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Logging in (account, SMS, WeChat / QQ / Weibo) and registering from the Mine tab's login prompt. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void loggedOut() {
        // Every test needs the logged-out branch of the Mine tab, which openLogin checks through
        // its toast.
        App.setBinded(false);
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened once; setup then creates, starts and resumes the new activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the Mine tab's profile row while logged out and opens the login screen the prompt asks for. */
    public static LoginActivity openLogin(Main2Activity main) {
        click(main, R.id.user_info_item);
        // The toast proves the tap took the logged-out branch; the idle then runs what the tap
        // posted for the next 600 ms before open looks for the login screen.
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        return open(main, LoginActivity.class);
    }

    /**
     * Sets the text directly: text watchers still run, but no key events are sent.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view, then lets the main looper run (ButterKnife's click listeners take one tap a frame). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toast(String expected) throws Exception {
        // For toasts that follow a server reply; fails after StandIn.await's 10 s if the text
        // never appears.
        StandIn.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in with a new phone number by SMS, which makes a new account; returns the phone. */
    static String newPhoneUser(Main2Activity main) throws Exception {
        // 139 plus the last eight digits of nanoTime, e.g. 123456789 gives 13923456789, so each
        // run most likely uses a phone the server has not seen and the login creates an account.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        LoginActivity login = openLogin(main);
        click(login, R.id.cb_register);
        click(login, R.id.tv_switch_sms);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_sms);
        toast(login.getString(R.string.toast_sms_success));
        // The code is read from the server only after the success toast shows the SMS request was
        // answered.
        type(login, R.id.et_sms, StandIn.SERVER.lastSmsCode(phone));
        click(login, R.id.login_button);
        // The login screen finishes on a successful login, and that answer arrives off the main
        // thread, so it is polled.
        StandIn.await(login::isFinishing);
        return phone;
    }

    @Test
    public void accountAndPasswordLogInAndTheMineTabShowsTheUser() throws Exception {
        Main2Activity main = StartTest.start();
        LoginActivity login = openLogin(main);
        click(login, R.id.login_button);
        // Both fields are still empty, so the agreement check runs before any field check.
        assertEquals("您未勾选用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
        click(login, R.id.cb_register);
        click(login, R.id.login_button);
        assertEquals(login.getString(R.string.toast_name_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, "test001");
        click(login, R.id.login_button);
        assertEquals(login.getString(R.string.toast_pwd_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pwd, "wrong999");
        click(login, R.id.login_button);
        // A wrong password passes the local checks and reaches the server, so its answer is polled
        // for, unlike the synchronous toasts above.
        toast("密码错误");
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.login_button);
        StandIn.await(login::isFinishing);
        assertTrue(App.isBinded());
        // The uid, name and coin label come from the server's answer for test001 and prove the
        // Mine tab refreshed after login.
        assertEquals("10001", App.getUserEntity().getUid());
        assertEquals("测试玩家", text(main, R.id.user_name_text_view));
        assertEquals("T币: 200  >", text(main, R.id.user_money_text_view));

        // the saved login fills the next login screen; the drop-down selects and deletes it
        login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(main)).setup().get();
        assertEquals("test001", text(login, R.id.et_account));
        // Both fields are cleared so the values checked after the row tap can only come from the
        // drop-down.
        type(login, R.id.et_account, "");
        type(login, R.id.et_pwd, "");
        click(login, R.id.iv_account_dropdown);
        // The popup is the drop-down the tap showed; its list is laid out by hand so it has a row
        // to click.
        PopupWindow popup = shadowOf(login.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.user_info_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        assertEquals("test001", text(login, R.id.et_account));
        assertEquals("123456", text(login, R.id.et_pwd));
        click(login, R.id.iv_account_dropdown);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Deleting the only row must empty both the adapter and LoginInfoStore, the store that
        // fills the next login screen.
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, LoginInfoStore.INSTANCE.getRecentLogins().size());
    }

    @Test
    public void phoneAndSmsCodeLogInWithAResendLock() throws Exception {
        Main2Activity main = StartTest.start();
        LoginActivity login = openLogin(main);
        click(login, R.id.cb_register);
        click(login, R.id.tv_switch_sms);
        // Ten digits, one short, so the local format check rejects it before any request.
        type(login, R.id.et_phone, "1380000000");
        click(login, R.id.tv_get_sms);
        assertEquals(login.getString(R.string.toast_pn_format_error), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_get_sms);
        toast(login.getString(R.string.toast_sms_success));
        String code = StandIn.SERVER.lastSmsCode("13800000001");
        // One second on, the button shows the countdown label instead of its start text.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(text(login, R.id.tv_get_sms).endsWith("s后重新发送"));
        // A tap during the countdown must not ask for a new code, so the server's last code for
        // the phone is still the same.
        click(login, R.id.tv_get_sms);
        // A condition that is already true makes await idle the main looper once and return.
        StandIn.await(() -> true);
        assertEquals(code, StandIn.SERVER.lastSmsCode("13800000001"));
        // Sixty more seconds end the countdown, and the label returns to its start text.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals(login.getString(R.string.text_get_sms), text(login, R.id.tv_get_sms));

        // Three digits fail the local code format check, so no request is sent.
        type(login, R.id.et_sms, "123");
        click(login, R.id.login_button);
        assertEquals(login.getString(R.string.toast_sms_format_error), ShadowToast.getTextOfLatestToast());
        // One added to the real code, modulo 10000 and padded to four digits, e.g. 9999 gives
        // 0000: the format stays valid and only the server can reject the code.
        type(login, R.id.et_sms, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(login, R.id.login_button);
        toast("验证码错误");
        type(login, R.id.et_sms, code);
        click(login, R.id.login_button);
        StandIn.await(login::isFinishing);
        // The SMS login of 13800000001 must end on uid 10001, the same user as test001.
        assertEquals("10001", App.getUserEntity().getUid());
        assertEquals("测试玩家", text(main, R.id.user_name_text_view));
    }

    @Test
    public void registeringChecksTheInputAndLogsTheNewAccountIn() throws Exception {
        Main2Activity main = StartTest.start();
        LoginActivity login = openLogin(main);
        click(login, R.id.cb_register);
        click(login, R.id.tv_register);
        // peek leaves the intent in place so open below can still take it; the request is kept to
        // hand the register result back later.
        ShadowActivity.IntentForResult asked = shadowOf(login).peekNextStartedActivityForResult();
        RegisterActivity register = open(login, RegisterActivity.class);
        type(register, R.id.et_account, "9player");
        click(register, R.id.register_btn);
        // Until the agreement box is ticked the account format is not checked, so the format toast
        // must not show yet.
        assertNotEquals("新账号需字母开头长度为6到16位", ShadowToast.getTextOfLatestToast());
        click(register, R.id.cb_register);
        click(register, R.id.register_btn);
        assertEquals("新账号需字母开头长度为6到16位", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_account, "test001");
        // test001 passes the format check, so the password length is checked next.
        type(register, R.id.et_pwd, "short");
        click(register, R.id.register_btn);
        assertEquals("密码长度需8到12位", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_pwd, "secret123");
        click(register, R.id.register_btn);
        // With valid input the request reaches the server, which refuses an account that exists.
        toast("该账号已被注册");
        // p plus nanoTime modulo 10^9, most likely an account name not registered yet.
        String name = "p" + System.nanoTime() % 1000000000;
        type(register, R.id.et_account, name);
        click(register, R.id.register_btn);
        StandIn.await(register::isFinishing);

        // The two screens were built apart, so register's result code and intent are handed to
        // login by hand for the request peeked above.
        shadowOf(login).receiveResult(asked.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        // The result fills the account field; the idle then lets the login screen log the new
        // account in, after which it finishes.
        assertEquals(name, text(login, R.id.et_account));
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        StandIn.await(login::isFinishing);
        assertEquals(name, App.getUserEntity().getUsername());
        // The Mine tab shows the nickname the server gave the new account.
        assertEquals(App.getUserEntity().getUsernick(), text(main, R.id.user_name_text_view));
    }
    @Test
    public void theRegisterScreensLinksOpenTheUserAgreementAndThePrivacyPolicy() throws Exception {
        LoginActivity login = openLogin(StartTest.start());
        click(login, R.id.cb_register);
        click(login, R.id.tv_register);
        RegisterActivity register = open(login, RegisterActivity.class);
        // Each link opens ProtocolActivity: the agreement page shows the protocol string and the
        // privacy page a different text.
        String agreement = text(link(register, "《玩它社区用户服务协议》"), R.id.tv_agreement);
        assertEquals(register.getString(R.string.protocol), agreement);
        String privacy = text(link(register, "《玩它社区用户隐私政策》"), R.id.tv_agreement);
        assertNotEquals(agreement, privacy);
        assertTrue(privacy.contains("隐私保护政策"));
    }

    /** Taps the link of the register screen's agreement label and opens the page it starts. */
    static ProtocolActivity link(RegisterActivity register, String name) {
        TextView label = (TextView) register.findViewById(R.id.tv_agreement);
        // The span is taken at the name's first character and its first match is clicked as a tap
        // on the label would.
        int at = label.getText().toString().indexOf(name);
        ((Spanned) label.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(label);
        return open(register, ProtocolActivity.class);
    }

    /**
     * Signs in three times through a party, from new login screens: as its user a, as a again, then as
     * b. thirdLoginOrRegister makes the app user of a the first time and finds it the second; b is another.
     */
    static void logsInTheSamePartyUserAsOneAppUser(Main2Activity main, BiConsumer<LoginActivity, String> signInAs) throws Exception {
        // The a and b prefixes keep the two party users apart even if both nanoTime readings
        // match.
        String a = "a" + System.nanoTime(), b = "b" + System.nanoTime();
        String[] users = {a, a, b}, uids = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each round builds a new login screen from newIntent, as the Mine tab no longer
            // prompts once the first round has logged in.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(main)).setup().get();
            signInAs.accept(login, users[i]);
            StandIn.await(login::isFinishing);
            assertTrue(App.isBinded());
            uids[i] = App.getUserEntity().getUid();
            // Every signed-in user's username must be u followed by its uid.
            assertEquals("u" + uids[i], App.getUserEntity().getUsername());
        }
        // The same party user twice gives one uid, and a different party user another uid.
        assertEquals(uids[0], uids[1]);
        assertNotEquals(uids[0], uids[2]);
        assertEquals(App.getUserEntity().getUsernick(), text(main, R.id.user_name_text_view));
    }

    /** Taps WeChat's button; WeChat opens WXEntryActivity with its answer, which hands it to the login screen. */
    static void wechat(LoginActivity login) {
        click(login, R.id.wechat_login);
        WXEntryActivity entry = open(login, WXEntryActivity.class);
        // WXEntryActivity answers by starting LoginActivity; the test hands that intent to the
        // existing login screen through onNewIntent and idles so it is handled.
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(login, back);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wechatLogsInTheUserOfTheCodeItAnswers() throws Exception {
        Main2Activity main = StartTest.start();
        LoginActivity login = openLogin(main);
        click(login, R.id.wechat_login);
        // Before the WeChat app is installed, the tap only shows the not-installed toast.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        StandIn.installApp(login, "com.tencent.mm");
        wechat(login);
        // With the app installed but no auth code set, the answer is a cancel, shown as the cancel
        // toast.
        assertEquals("取消登陆", ShadowToast.getTextOfLatestToast());
        logsInTheSamePartyUserAsOneAppUser(main, (screen, user) -> {
            // Sets the code the next WeChat answer carries, so that round signs in as user.
            WXAPIFactory.setNextAuthCode(user);
            wechat(screen);
        });
    }

    @Test
    public void weiboLogsInTheUserItAnswers() throws Exception {
        Main2Activity main = StartTest.start();
        LoginActivity login = openLogin(main);
        click(login, R.id.weibo_login);
        assertEquals("未安装微博客户端", ShadowToast.getTextOfLatestToast());
        StandIn.installApp(login, "com.sina.weibo");
        click(login, R.id.weibo_login);
        // As with WeChat, an answer with nothing set arrives as a cancel.
        assertEquals("取消登陆", ShadowToast.getTextOfLatestToast());
        logsInTheSamePartyUserAsOneAppUser(main, (screen, user) -> {
            // The next Weibo answer carries user and a token built from it.
            SsoHandler.setNextAnswer(user, "token-" + user);
            click(screen, R.id.weibo_login);
        });
    }

    @Test
    public void qqLogsInTheUserOfTheOpenidItAnswers() throws Exception {
        Main2Activity main = StartTest.start();
        LoginActivity login = openLogin(main);
        click(login, R.id.qq_login);
        assertEquals("未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        StandIn.installApp(login, "com.tencent.mobileqq");
        click(login, R.id.qq_login);
        assertEquals("取消登陆", ShadowToast.getTextOfLatestToast());
        logsInTheSamePartyUserAsOneAppUser(main, (screen, user) -> {
            // QQ's next answer carries user as the openid that picks the app user.
            Tencent.setNextOpenId(user);
            click(screen, R.id.qq_login);
        });
    }
}
