/*
 * Robolectric tests of screens and dialogs that need no server data: the guide pager, the result
 * dialog of KExchangeDialog for types 1 to 3, the WTBaseDialog builder, and RuleDialog. Each
 * dialog is shown over a BaseDownloadActivity host, and the screen it starts is read from that
 * host's shadow. The checks read texts by id, click buttons, and test isShowing() to confirm a
 * click dismissed the dialog.
 */
package com.tortenex.gamecenter.unreached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.custom_view.WTBaseDialog;
import com.tortenex.gamecenter.view.KExchangeDialog;
import com.tortenex.gamecenter.view.coupon.CouponListActivity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.guide.GuideActivity;
import com.tortenex.gamecenter.view.invite_gift.RuleDialog;
import com.tortenex.gamecenter.view.main.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide; the K-bean exchange result dialog; the invite-gift rule dialog and WTBaseDialog. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndDialogsTest {

    /**
     * Reads a dialog's TextView by id; the dialog must be shown first so that its content view
     * exists.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void swipingPastTheLastGuidePageOpensTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The ConvenientBanner's first child is its ViewPager, which holds the three guide pages.
        ViewPager pager = (ViewPager) ((ConvenientBanner<?>) guide.findViewById(R.id.guide_vp)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Reaching the last page by setCurrentItem does not start anything; the null check below
        // proves it.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        assertNull(shadowOf(guide).getNextStartedActivity());
        // A fake drag of -100 pixels pulls left, past the last page, which is what starts the main
        // screen and finishes the guide.
        pager.beginFakeDrag();
        pager.fakeDragBy(-100);
        pager.endFakeDrag();
        assertEquals(Main2Activity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void exchangeResultDialogTellsWhatIsMissingOrLeadsToTheVouchers() {
        BaseDownloadActivity a = Robolectric.buildActivity(BaseDownloadActivity.class).setup().get();
        // Type 1 is the level failure: the message goes in fail_tip, and submit only dismisses.
        KExchangeDialog level = new KExchangeDialog(a, 1);
        level.show();
        assertEquals("您的等级不足，目前无法领取", text(level, R.id.fail_tip));
        level.findViewById(R.id.submit_btn).performClick();
        assertFalse(level.isShowing());
        KExchangeDialog beans = new KExchangeDialog(a, 2);
        beans.show();
        // Type 2 puts its message in fail_tip2 rather than fail_tip.
        assertEquals("（请赚取k豆）", text(beans, R.id.fail_tip2));
        KExchangeDialog done = new KExchangeDialog(a, 3);
        done.show();
        assertEquals("兑换成功", text(done, R.id.fail_tip));
        // For type 3, submit dismisses the dialog and starts the voucher list.
        done.findViewById(R.id.submit_btn).performClick();
        assertFalse(done.isShowing());
        assertEquals(CouponListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteGiftDialogsShowTheirContentAndClose() {
        BaseDownloadActivity a = Robolectric.buildActivity(BaseDownloadActivity.class).setup().get();
        final WTBaseDialog notEnough = new WTBaseDialog(a);
        notEnough.setContent("你的剩余积分不足，无法兑换！");
        // setCancelButton sets the button's label and its listener; dismissing the dialog is left
        // to the listener.
        notEnough.setCancelButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notEnough.dismiss();
            }
        });
        notEnough.show();
        assertEquals("你的剩余积分不足，无法兑换！", text(notEnough, R.id.dialog_content));
        assertEquals("确定", text(notEnough, R.id.cancel_btn));
        notEnough.findViewById(R.id.cancel_btn).performClick();
        assertFalse(notEnough.isShowing());

        // The setters return the dialog, so they chain; the HTML content is shown with its tags
        // rendered away.
        WTBaseDialog confirm = new WTBaseDialog(a).setContentHtml("确定兑换<b>10元代金券</b>吗？").setContent("不用");
        confirm.show();
        assertEquals("确定兑换10元代金券吗？", text(confirm, R.id.dialog_content));
        // No setCancelButton call was made, so the cancel button stays GONE.
        assertEquals(View.GONE, confirm.findViewById(R.id.cancel_btn).getVisibility());

        RuleDialog rules = new RuleDialog(a);
        rules.show();
        // The close icon is RuleDialog's only exit tested here.
        rules.findViewById(R.id.iv_close).performClick();
        assertFalse(rules.isShowing());
    }
}
