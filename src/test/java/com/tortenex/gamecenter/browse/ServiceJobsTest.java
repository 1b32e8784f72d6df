/*
 * Covers the customer-service dialog opened from Home's floating button, and WebActivity. The
 * dialog's QQ entry must start a QQ chat URI built from the number in the server's getkefu answer.
 * The FAQ and feedback entries must first show the not-logged-in toast and start LoginActivity;
 * after login they open the FAQ type list and the new-issue form. A feedback submitted with a
 * unique text must then show up in the server's question list. The web test checks that
 * WebActivity loads the URL it was given and shows the given title.
 */
package com.tortenex.gamecenter.browse;

import static com.tortenex.gamecenter.browse.HomeJobsTest.next;
import static com.tortenex.gamecenter.browse.HomeJobsTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.StandIn;
import com.tortenex.gamecenter.StartTest;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.Main2Activity;
import com.tortenex.gamecenter.view.main.fragment.HomeFragment;
import com.tortenex.gamecenter.view.service.CreateNewIssueActivity;
import com.tortenex.gamecenter.view.service.IssueListActivity;
import com.tortenex.gamecenter.view.web.WebActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Customer service from Home's floating button, and web pages. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @Test
    public void customServiceOpensQqChatAndBehindLoginTheFaqAndFeedback() throws Exception {
        SessionHelper.logout();
        Main2Activity main = StartTest.start();
        main.findFragment(HomeFragment.class).getView().findViewById(R.id.connect_to).performClick();
        // The floating button opens a dialog, and the latest dialog Robolectric recorded is taken
        // to be that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView qq = (TextView) dialog.findViewById(R.id.tv_qq);
        // The test waits until the QQ entry's top compound drawable is set before tapping it.
        StandIn.await(() -> qq.getCompoundDrawables()[1] != null);
        qq.performClick();
        String kefu = server("t207sdk/getkefu").getAsJsonObject("data").get("qq").getAsString();
        // The expected chat URI is built from whatever QQ number the server's getkefu answer
        // holds, so the test does not depend on a fixed number.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + kefu, next(main, null).getDataString());

        dialog.findViewById(R.id.tv_faq).performClick();
        assertEquals("您还未登陆", ShadowToast.getTextOfLatestToast());
        // Idling the main looper for 600 ms lets the delayed step after the toast run; the next
        // line expects that step to have started LoginActivity.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        next(main, LoginActivity.class);
        DetailJobsTest.login();

        dialog.findViewById(R.id.tv_faq).performClick();
        IssueListActivity faq = Robolectric.buildActivity(IssueListActivity.class, next(main, IssueListActivity.class)).setup().get();
        ListView types = (ListView) faq.findViewById(R.id.lv_faq);
        // The FAQ list must end up with three types, and its first item must be the
        // account-problem type.
        StandIn.await(() -> types.getAdapter().getCount() == 3);
        assertEquals("账号问题", types.getAdapter().getItem(0));

        dialog.findViewById(R.id.tv_issue).performClick();
        CreateNewIssueActivity issue = Robolectric.buildActivity(CreateNewIssueActivity.class, next(main, CreateNewIssueActivity.class)).setup().get();
        issue.findViewById(R.id.tv_submit).performClick();
        // Submitting before a type is chosen must be refused with a toast.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        ((Spinner) issue.findViewById(R.id.sp_type)).setSelection(3);
        // nanoTime makes the text unique on each run, so finding it in the server's question list
        // shows that this particular submission reached the server.
        String content = "游戏闪退 " + System.nanoTime();
        ((TextView) issue.findViewById(R.id.et_content)).setText(content);
        issue.findViewById(R.id.tv_submit).performClick();
        StandIn.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's question list for uid 10001 must contain the exact text that was submitted.
        assertTrue(server("t201sdk/getQuestionList?uid=10001").toString().contains(content));
        // Logging out again keeps this login from carrying over into later tests in the same JVM.
        SessionHelper.logout();
    }

    @Test
    public void webPageLoadsTheGivenUrlUnderTheGivenTitle() throws Exception {
        String url = StandIn.SERVER.baseUrl() + "page/act-101-1";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                WebActivity.buildIntentWithTitle(RuntimeEnvironment.getApplication(), url, "活动详情")).setup().get();
        // The WebView's shadow records the last URL it was asked to load, and that must equal the
        // URL passed in the intent.
        assertEquals(url, org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("活动详情", ((TextView) web.findViewById(R.id.title_text_view)).getText().toString());
    }
}
