/*
 * Robolectric tests of the app's start path: silent re-login from a stored login, the agreement
 * dialog, the protocol pages reached through clickable spans, and the update check. setUp touches
 * StandIn.SERVER, takes the App and clears its bound flag and saved user, so each test starts with
 * no signed-in user. The helpers register accounts or ask for SMS codes through RemoteService,
 * then write the stored login that App.autoLogin and the start path read back. Results arrive
 * asynchronously, so tests wait with StandIn.await on a condition. The update tests reset
 * DownloadManager's static fields by reflection first, and set the server's latest version back to
 * 1 in a finally block.
 */
package com.tortenex.gamecenter.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tortenex.gamecenter.FreshProcessApp;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.account.LoginTest;
import com.tortenex.gamecenter.bean.LoginInfo;
import com.tortenex.gamecenter.custom_view.UpdateDialog;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.util.LoginInfoStore;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.view.AgreeDialog;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.protocol.ProtocolActivity;
import com.tortenex.gamecenter.view.splash.SplashActivity;
import com.tortenex.kddownloadsdk.KdDownloadSdk;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.LoginEntity;
import com.tortenex.userinfolibrary.net.RemoteService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.GameCenterServer;

/** Start and silent re-login, the privacy terms, the protocol pages, the app update. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private App app;
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        // Touching StandIn.SERVER loads the StandIn class before any test sends a request.
        StandIn.SERVER.port();
        app = (App) RuntimeEnvironment.getApplication();
        prefs = PreferenceHelper.getInstance(app);
        // App keeps the bound flag and user in static state, and an earlier test may have left
        // them set.
        App.setBinded(false);
        App.saveUser(null);
    }

    /** Registers a new account and returns its uid. */
    private String register(String account, String pwd) throws Exception {
        // A one-element array lets the anonymous callback hand back a value, because a captured
        // local can't be reassigned. Null means no answer yet. Failure and error also fill it so
        // the await ends, but then the returned string is a message rather than a uid.
        final String[] uid = new String[1];
        RemoteService.getInstance(app).register(new KResponse<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity entity) {
                uid[0] = entity.getArr().getUid();
            }

            @Override
            public void onFailure(String msg) {
                uid[0] = msg;
            }

            @Override
            public void onError(Throwable t) {
                uid[0] = String.valueOf(t);
            }
        }, account, pwd, null, "0", "2");
        StandIn.await(() -> uid[0] != null);
        return uid[0];
    }

    private void storeLogin(String uid, String phone, String account, String pwd, String sms, String openid) {
        // This is the record autoLogin reads. Which of uid, phone, account/password or openid is
        // filled picks the login path the later tests drive.
        LoginInfoStore.INSTANCE.saveLoginInfo(uid, phone, account, pwd, sms, openid, 1);
        prefs.setLoggedIn(true);
    }

    /** Sends an SMS code to a new phone number and returns the number. */
    private String phoneWithCode() throws Exception {
        // The number is 139 plus the last eight digits of nanoTime, zero-padded. For example,
        // nanoTime 1234567890123 mod 100000000 is 67890123, which gives 13967890123, so each run
        // asks for a code for a new number.
        final String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        RemoteService.getInstance(app).getSmsCode(new KResponse.SimpleKResponse() {
            public void onSuccess(Object o) {
            }

            public void onFailure(String msg) {
            }

            public void onError(Throwable t) {
            }
        }, phone);
        // The callback bodies are empty and can't signal, so the wait is on the server having
        // recorded a code for this number.
        StandIn.await(() -> StandIn.SERVER.lastSmsCode(phone) != null);
        return phone;
    }

    @Test
    public void startReLogsInSilentlyAndTheMineTabShowsTheUser() throws Exception {
        final String phone = phoneWithCode();
        // An empty uid with a phone and its SMS code stores a phone login rather than an account
        // or openid one.
        storeLogin("", phone, null, null, StandIn.SERVER.lastSmsCode(phone), null);
        prefs.setAutoLogin(true);
        // The flag is cleared first so the assertion below shows that the start set it again.
        App.setForeground(false);
        Main2Activity main = StartTest.start();
        StandIn.await(() -> phone.equals(App.getUserEntity().getCellphone()));
        assertTrue(App.isBinded() && App.isForeground());
        TextView userName = (TextView) main.findViewById(R.id.user_name_text_view);
        // For this phone login the name view shows the fixed prefix followed by the uid. The
        // account test below expects the usernick instead.
        assertEquals("玩家" + App.getUserEntity().getUid(), userName.getText().toString());
        // Advancing the main looper by 100 ms lets the home list lay out and bind rows before its
        // height and children are checked.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        RecyclerView homeList = (RecyclerView) main.findViewById(R.id.xrv_home_list);
        assertTrue(homeList.getHeight() > 0 && homeList.getChildCount() > 0);
    }

    @Test
    public void autoLoginUsesAccountOrOpenidAndShowsTheServersRefusal() throws Exception {
        // The name is j1 plus up to eight digits of nanoTime, so each run registers an account the
        // server hasn't seen.
        String name = "j1" + System.nanoTime() % 100000000;
        final String uid = register(name, "pw1234");
        storeLogin(uid, "", name, "pw1234", null, null);
        app.autoLogin();
        StandIn.await(() -> uid.equals(App.getUserEntity().getUid()));

        String openid = "wx" + System.nanoTime();
        // Empty account and password with an openid make the second autoLogin take the openid
        // path.
        storeLogin("openid-" + openid, "", "", "", null, openid);
        // Clearing the first login's user means the await below can only pass once the openid
        // login has set a user.
        App.saveUser(null);
        prefs.setLoggedIn(true);
        app.autoLogin();
        StandIn.await(() -> !App.getUserEntity().getUid().isEmpty());
        // Index 0 is taken as the most recent login. The openid login is expected to have written
        // the server's username into it as the account.
        LoginInfo stored = LoginInfoStore.INSTANCE.getRecentLogins().get(0);
        assertEquals(App.getUserEntity().getUsername(), stored.getAccount());
        assertEquals(openid, stored.getOpenid());
        assertTrue(App.isBinded());

        // The same account with a wrong password is refused by the server, and the app shows the
        // refusal as a toast.
        storeLogin(uid, "", name, "wrong1", null, null);
        app.autoLogin();
        StandIn.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAccountUserIsLoggedInAgainOnTheNextStart() throws Exception {
        String name = "j1" + System.nanoTime() % 100000000;
        final String uid = register(name, "pw1234");
        storeLogin(uid, "", name, "pw1234", null, null);
        prefs.setAutoLogin(true);
        Main2Activity main = StartTest.start();
        StandIn.await(() -> uid.equals(App.getUserEntity().getUid()));
        assertTrue(App.isBinded());
        assertEquals(App.getUserEntity().getUsernick(), ((TextView) main.findViewById(R.id.user_name_text_view)).getText().toString());
    }

    /** The app started again in the same process, up to its main screen. */
    private Main2Activity relaunch() {
        // Builds the splash screen and advances 600 ms so it starts its next screen. That intent
        // then builds Main2Activity, much as a second start in the same process would.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        return Robolectric.buildActivity(Main2Activity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void agreeIsStoredAndNotAskedAgainWhileDisagreeClosesTheApp() throws Exception {
        Main2Activity main = StartTest.start();
        // shownWith finds a shown dialog holding the given view id. The second relaunch below
        // expects null when no such dialog is shown.
        Dialog dialog = StartTest.shownWith(R.id.tv_agree);
        assertTrue(dialog instanceof AgreeDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_disagree).performClick();
        assertTrue(main.isFinishing());

        relaunch();
        StartTest.shownWith(R.id.tv_agree).findViewById(R.id.tv_agree).performClick();
        assertTrue(prefs.isAgreed());
        // Dialogs from the earlier starts are forgotten, so the null check after the next relaunch
        // only sees dialogs from that start.
        ShadowDialog.reset();
        relaunch();
        assertNull(StartTest.shownWith(R.id.tv_agree));
    }

    @Test
    public void protocolPageShowsTheAgreementOnlyForItsTitle() throws Exception {
        StartTest.start();
        TextView text = (TextView) StartTest.shownWith(R.id.tv_text).findViewById(R.id.tv_text);
        Spanned spanned = (Spanned) text.getText();
        // The span is looked up at the title's first character. Clicking the first ClickableSpan
        // there starts ProtocolActivity with that title.
        int at = spanned.toString().indexOf("《用户协议》");
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        Intent link = shadowOf(app).getNextStartedActivity();
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, link).setup().get();
        assertEquals("星野乐园用户服务协议", ((TextView) page.findViewById(R.id.title_text_view)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_agreement)).getText().toString().contains("隐私保护政策"));

        // A different title gives the page the R.string.protocol text instead of the agreement.
        page = Robolectric.buildActivity(ProtocolActivity.class, ProtocolActivity.newIntent(app, "玩它社区用户服务协议")).setup().get();
        assertEquals(app.getString(R.string.protocol), ((TextView) page.findViewById(R.id.tv_agreement)).getText().toString());
    }

    @Test
    public void theLoginScreensAgreementLinkShowsTheAgreementsSections() throws Exception {
        LoginActivity login = LoginTest.openLogin(StartTest.start());
        TextView agreement = (TextView) login.findViewById(R.id.tv_agreement);
        Spanned spanned = (Spanned) agreement.getText();
        // The login screen's agreement link opens the full agreement, checked section by section
        // below.
        int at = spanned.toString().indexOf("《玩它社区用户服务协议》");
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(agreement);
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String body = ((TextView) page.findViewById(R.id.tv_agreement)).getText().toString();
        for (String section : new String[]{"服务内容", "账号", "平台币与支付", "礼包与代金券", "用户行为", "隐私政策"}) {
            assertTrue(section, body.contains(section));
        }
    }

    /** A new process: the download manager and the file provider's roots are made again for this test's app. */
    private void freshDownloadManager() throws Exception {
        // Each static field's old value is added to FreshProcessApp.ENDED and then set to null, so
        // getInstance below builds a new manager for this test's app.
        for (String name : new String[]{"instance", "updateItem"}) {
            Field field = DownloadManager.class.getDeclaredField(name);
            field.setAccessible(true);
            FreshProcessApp.ENDED.add(field.get(null));
            field.set(null, null);
        }
        DownloadManager.getInstance(app);
        // FileProvider caches its path roots per authority in the static sCache. Clearing it makes
        // the roots be worked out again from this app's directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void newerVersionOffersTheUpdateWhichDownloadsAndInstalls() throws Exception {
        freshDownloadManager();
        prefs.setAgreed(true);
        // Version 2 is newer than the app's, so start offers an update that downloads file 5104.
        StandIn.SERVER.setLatestVersion(2, StandIn.SERVER.baseUrl() + "file/5104.apk");
        try {
            StartTest.start();
            StandIn.await(() -> StartTest.shownWith(R.id.btn_update) instanceof UpdateDialog);
            // Clearing the activities already started leaves the install intent as the next one
            // after the click.
            shadowOf(app).clearNextStartedActivities();
            StartTest.shownWith(R.id.btn_update).findViewById(R.id.btn_update).performClick();
            StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(DownloadManager.getInstance(app).updateDir, "update.apk");
            // The installed apk must match the server's file byte for byte.
            assertArrayEquals(GameCenterServer.fileBytes("5104"), Files.readAllBytes(apk.toPath()));
        } finally {
            StandIn.SERVER.setLatestVersion(1, "");
        }
    }

    @Test
    public void onWifiTheUpdateDownloadsFirstAndTheSameVersionShowsNothing() throws Exception {
        freshDownloadManager();
        prefs.setAgreed(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On wifi the update is fetched before the dialog appears. So by the time the dialog
        // shows, the UPDATE item is already complete.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StandIn.SERVER.setLatestVersion(2, StandIn.SERVER.baseUrl() + "file/5104.apk");
        try {
            StartTest.start();
            StandIn.await(() -> StartTest.shownWith(R.id.btn_update) instanceof UpdateDialog);
            assertEquals(KdDownloadSdk.STATE_COMPLETE, DownloadManager.getInstance(app).findItem("UPDATE").getDownloadState().intValue());
        } finally {
            StandIn.SERVER.setLatestVersion(1, "");
        }
        // Old dialogs are forgotten before the relaunch, which now meets version 1 again.
        ShadowDialog.reset();
        relaunch();
        // Waits a full second of real time, so an update dialog that came late would have had time
        // to show before the null check.
        final long end = System.currentTimeMillis() + 1000;
        StandIn.await(() -> System.currentTimeMillis() > end);
        assertNull(StartTest.shownWith(R.id.btn_update));
    }
}
