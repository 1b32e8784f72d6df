/*
 * Robolectric tests of the Mine tab's strip of installed games. playerOf() registers a fresh
 * account on the server and records the given seed games against it. install() makes the package
 * manager report a launcher activity for a package. mineTabAs() logs the account in through the
 * level row's login prompt. The first test expects one entry per installed played game, gathered
 * across the server's pages, and a tap that launches the game with signed login data. The second
 * expects logout to empty the strip and a later launch to carry no login extras.
 */
package com.tortenex.gamecenter.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.Main2Activity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch my installed games from the Mine tab's strip. */
@RunWith(RobolectricTestRunner.class)
public class MineGamesTest {
    static {
        // Runs once when the class loads, before any test talks to the server.
        StandIn.SERVER.port();
    }

    @org.junit.After
    public void loggedOut() {
        // Logging out after each test keeps the next test from inheriting this login.
        SessionHelper.logout();
    }

    /** A new account that has played the seed games with these ids; returns its account name. */
    static String playerOf(String... gameIds) throws Exception {
        // The nanoTime remainder gives at most nine digits after "gm", so each call very likely
        // registers a new account.
        String account = "gm" + System.nanoTime() % 1000000000L;
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.SERVER.baseUrl() + "user/register").openConnection();
        c.setDoOutput(true);
        // setDoOutput makes the connection a POST. The body is the form-encoded account and
        // password.
        c.getOutputStream().write(("account=" + account + "&pwd=123456").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes the whole body a single token.
            String body = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Matches a uid quoted or bare, e.g. "uid":"10002" or "uid":10002. Group 1 holds the
            // digits.
            java.util.regex.Matcher uid = java.util.regex.Pattern.compile("\"uid\":\"?(\\d+)").matcher(body);
            assertTrue(body, uid.find());
            // Records each given game id against the new uid on the server.
            for (String id : gameIds) standin.StateHooks.addPay(StandIn.SERVER, uid.group(1), id, 6, 0);
        }
        return account;
    }

    /** The phone has the game's package with a launcher screen, as its installer leaves it. */
    static void install(String pkg) {
        // The launcher component is pkg + ".Main". Its MAIN/LAUNCHER filter lets a lookup of the
        // package's launch intent find it.
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, main);
    }

    /** The Mine tab, logged in through the prompt of its level row. */
    static Main2Activity mineTabAs(String account) throws Exception {
        Main2Activity main = StartTest.start();
        main.findViewById(R.id.mine_page).performClick();
        // While logged out, tapping the level row leads to login. The half-second idle comes
        // before the login intent is read.
        main.findViewById(R.id.level_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, HomeJobsTest.next(main, LoginActivity.class)).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText(account);
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_register)).setChecked(true);
        // Logging in is done once App reports the account as bound.
        login.findViewById(R.id.login_button).performClick();
        StandIn.await(App::isBinded);
        return main;
    }

    static RecyclerView strip(Main2Activity main) {
        return (RecyclerView) main.findViewById(R.id.mine_game_recycler_view);
    }

    @Test
    public void theStripShowsTheInstalledGamesOfAllPagesAndOpensOneWithTheSignedLogin() throws Exception {
        // Eleven played games: the server sends ten a page, so game 111 comes on page 2.
        String account = playerOf("101", "102", "103", "104", "105", "106", "107", "108", "109", "110", "111");
        install("com.example.xingchen");
        install("com.example.haidao");
        Main2Activity main = mineTabAs(account);
        RecyclerView strip = strip(main);
        // Waits until the strip is visible with exactly two entries, one for each installed
        // package.
        StandIn.await(() -> strip.getVisibility() == View.VISIBLE && strip.getAdapter().getItemCount() == 2);

        HomeJobsTest.layout(strip);
        // The second icon launches the haidao package. Its "reqdata" holds the account, sta=0 and
        // the current token, and its "reqkey" is 32 characters.
        strip.getChildAt(1).findViewById(R.id.iv_icon).performClick();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.haidao", game.getComponent().getPackageName());
        String reqdata = game.getStringExtra("reqdata");
        assertTrue(reqdata, reqdata.contains("account=" + account + "&") && reqdata.contains("sta=0")
                && reqdata.contains("token=" + App.getUserEntity().getToken()));
        assertEquals(32, game.getStringExtra("reqkey").length());
    }

    @Test
    public void loggingOutEmptiesTheStripAndAnUnboundLaunchCarriesNoLogin() throws Exception {
        install("com.example.jianying");
        Main2Activity main = mineTabAs(playerOf("102"));
        RecyclerView strip = strip(main);
        StandIn.await(() -> strip.getVisibility() == View.VISIBLE && strip.getAdapter().getItemCount() == 1);

        // Logout hides and empties the strip with no wait in between.
        SessionHelper.logout();
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(0, strip.getAdapter().getItemCount());
        // While logged out, launchApp still starts the package, but without "reqdata".
        DownloadManager.getInstance(main).launchApp("com.example.jianying");
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.jianying", game.getComponent().getPackageName());
        assertFalse(game.hasExtra("reqdata"));
    }
}
