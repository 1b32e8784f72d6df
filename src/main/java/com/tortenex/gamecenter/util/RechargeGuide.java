/*
 * Runs a two-step recharge walkthrough as one enum singleton. showRechargeGuide builds a g_2 on
 * the drawer view, whose e_2 callback moves on to showGuideStep on the centre view, and that
 * step's e_2 callback calls claimGuideReward. Either step's c_2 callback opens the stop dialog.
 * guideActive tracks whether the walkthrough is running, and the "recharge_guide" preference
 * records that it was finished or stopped. The dialog fields are rebuilt for each step or claim,
 * so they always belong to the most recent activity.
 */
package com.tortenex.gamecenter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.main.Main2Activity;

import h.a.a.a.c_2;
import h.a.a.a.e_2;
import h.a.a.a.g_2;

public enum RechargeGuide {

    /**
     * Single enum constant, so the flag and dialogs are shared app-wide.
     */
    INSTANCE;

    /**
     * Set true while the walkthrough runs or is resumed, false after a claim starts or a stop is
     * confirmed. A failed claim sets it true again.
     */
    public boolean guideActive = false;

    private Dialog finishDialog;
    private TextView successTip;
    private TextView goToDrawerButton;
    private Dialog stopDialog;
    private TextView stopWarnView;
    private TextView stopButton;
    private TextView goOnButton;

    public boolean isGuideShown(Context context) {
        // Defaults to false, so the guide counts as unseen until markGuideShown writes true.
        return PrefsHelper.getPrefBoolean(context, "recharge_guide", false);
    }

    public void markGuideShown(Context context) {
        PrefsHelper.setPrefBoolean(context, "recharge_guide", true);
    }

    public void resumeGuide(Context context) {
        guideActive = true;
    }

    public void showRechargeGuide(final Activity activity, View myDrawer, final View center) {
        // First step: the chain on g_2.a_2 targets myDrawer with a(2) and b(500).
        guideActive = true;
        final g_2 guide = new g_2.a_2(activity)
                .a(2)
                .a(myDrawer)
                .b(500)
                .a()
                .b()
                .c();
        guide.a(activity);
        guide.a(new e_2() {
            @Override
            public void a(View view) {
                // guide.b() is called on the first step before the second step is built on center.
                guide.b();
                showGuideStep(activity, center);
            }
        });
        guide.a(new c_2() {
            @Override
            public void a() {
                requestStopGuide(activity);
            }
        });
        // The stop dialog is built for this step's guide, so confirming stop calls b() on this
        // guide.
        buildStopDialog(activity, guide);
    }

    private void showGuideStep(final Activity activity, View center) {
        final g_2 guide = new g_2.a_2(activity)
                .a(3)
                .a(center)
                .b(500)
                .a()
                .b()
                .c();
        guide.a(new e_2() {
            @Override
            public void a(View view) {
                claimGuideReward(activity);
            }
        });
        guide.a(new c_2() {
            @Override
            public void a() {
                requestStopGuide(activity);
            }
        });
        guide.a(activity);
        // Rebuilds the stop dialog around the second guide, replacing the one built for the first
        // step.
        buildStopDialog(activity, guide);
    }

    /**
     * Builds the finish dialog before sending the request, so that onSuccess has a dialog to show.
     * On success the dialog is shown and the guide is marked shown. On failure guideActive goes
     * back to true and the server message is shown as a toast.
     */
    public void claimGuideReward(final Context context) {
        guideActive = false;
        buildFinishDialog(context);
        final NetService netService = NetService.getInstance(context);
        netService.getGuideReward(App.getUserEntity().getUid(),
                new ResponseCallBack() {
                    @Override
                    public boolean isAlive() {
                        return context instanceof BaseDownloadActivity && ((BaseDownloadActivity) context).alive;
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        // The context is cast to BaseDownloadActivity here, as showFinishDialog
                        // needs its alive flag.
                        showFinishDialog((BaseDownloadActivity) context);
                        markGuideShown(context);
                    }

                    @Override
                    public void onFailure(int code, String message, Throwable error) {
                        guideActive = true;
                        ToastUtil.show(context, message);
                    }
                });
    }

    /**
     * 取消引导
     */
    public void requestStopGuide(Context context) {
        // The context must be a BaseDownloadActivity, and buildStopDialog must have run first, or
        // stopDialog is still null.
        showStopDialog((BaseDownloadActivity) context);
    }

    private void buildFinishDialog(final Context context) {
        finishDialog = new Dialog(context, R.style.GiftDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_finish, null);
        successTip = (TextView) view.findViewById(R.id.suc_tip);
        // The reward amount is read from the user entity when the dialog is built, not when it is
        // shown.
        successTip.setText(Html.fromHtml("恭喜您,获得<font color='#f44336'>" + App.getUserEntity().getGuidecoin() + "</font>平台币"));
        goToDrawerButton = (TextView) view.findViewById(R.id.go_to_drawer);
        goToDrawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishDialog.dismiss();
                Intent intent = new Intent(context, Main2Activity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing Main2Activity forward, and the
                // extra flags the successful recharge to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("extra_recharge_suc", true);
                context.startActivity(intent);
            }
        });
        finishDialog.setContentView(view);
        finishDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
        // Not cancelable, so only the drawer button closes it.
        finishDialog.setCancelable(false);
    }

    private void buildStopDialog(final Context context, final g_2 guide) {
        stopDialog = new Dialog(context, R.style.GiftDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_stop, null);
        stopWarnView = (TextView) view.findViewById(R.id.stop_warn);
        // Shows the same guidecoin amount as the finish dialog, as what stopping will lose.
        stopWarnView.setText(Html.fromHtml("您将损失<font color='#f44336'>" + App.getUserEntity().getGuidecoin() + "</font>平台币"));
        stopButton = (TextView) view.findViewById(R.id.stop_btn);
        goOnButton = (TextView) view.findViewById(R.id.go_on_btn);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopDialog.dismiss();
                guideActive = false;
                guide.b();
                // Stopping also records the guide as shown, so isGuideShown returns true
                // afterwards.
                markGuideShown(context);
            }
        });
        goOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopDialog.dismiss();
                guideActive = true;
            }
        });
        stopDialog.setContentView(view);
        stopDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent));
        stopDialog.setCancelable(false);
    }

    /**
     * 完成对话框
     */
    private void showFinishDialog(BaseDownloadActivity activity) {
        // Does nothing when the activity is no longer alive. A dialog already showing is dismissed
        // and shown again.
        if (activity.alive) {
            if (finishDialog.isShowing()) {
                finishDialog.dismiss();
            }
            finishDialog.show();
        }
    }

    /**
     * 取消对话框
     */
    private void showStopDialog(BaseDownloadActivity activity) {
        // Same alive check and re-show as showFinishDialog, applied to the stop dialog.
        if (activity.alive) {
            if (stopDialog.isShowing()) {
                stopDialog.dismiss();
            }
            stopDialog.show();
        }
    }

}
