/*
 * Shows two toast-like PopupWindows over an activity: a coupon offer at the bottom and a
 * download-finished notice at the top. Each popup is a static singleton, rebuilt when asked to
 * show on a different activity, throttled by its own last-shown time, and dismissed about 4
 * seconds later through a shared Handler. The name of the activity that last asked for each popup
 * is recorded so that dismissPopups closes a popup only for the activity that requested it.
 */
package com.tortenex.gamecenter.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.download.DownloadMangerActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;

public class PopupToastManager {

    /**
     * Reused across calls while they come from the same activity. Replaced when the activity
     * differs.
     */
    private static PopupWindow downloadPopup = null;

    private static long lastDownloadTime = 0;
    /**
     * Package plus local class name of the activity from the most recent showDownloadToast call,
     * matched in dismissPopups.
     */
    private static String downloadActivityName;

    private static PopupWindow couponPopup = null;

    private static long lastCouponTime = 0;
    private static String couponActivityName;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first loads
     * this class. what 0 dismisses the coupon popup, but only while App.isBinded() is true, and
     * what 1 dismisses the download popup.
     */
    private static Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (null != couponPopup) {
                        if (App.isBinded()) {
                            couponPopup.dismiss();
                        }
                    }
                    break;
                case 1:
                    if (null != downloadPopup) {
                        downloadPopup.dismiss();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    public static void showCouponToast(final Activity activity, String gameName, final String gameId, String iconImg) {
        if (null == activity) return;
        // The activity name is recorded before the throttle check, so a throttled call still
        // updates it.
        couponActivityName = activity.getPackageName() + "." + activity.getLocalClassName();
        long time = System.currentTimeMillis();
        // Calls within 5,000 ms of the last shown coupon are dropped. Shown at t=0, a call at
        // 4,999 ms returns and one at 5,000 ms proceeds.
        if ((time - lastCouponTime) < 5000) return;
        lastCouponTime = time;
        // A popup whose content was built with another activity's context is dismissed and
        // dropped, so a fresh one is inflated for this activity.
        if (null != couponPopup && couponPopup.getContentView().getContext() != activity) {
            couponPopup.dismiss();
            couponPopup = null;
        }
        if (null == couponPopup) {
            couponPopup = new PopupWindow(activity);
            couponPopup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
            couponPopup.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_pop_coupon_toast, null, false));
            couponPopup.setAnimationStyle(R.style.PopBottomAnimation);
            // Full screen width and 70 dp high.
            couponPopup.setWidth(activity.getResources().getDisplayMetrics().widthPixels);
            couponPopup.setHeight(DensityUtil.dip2px(App.getContext(), 70));
        }
        TextView couponTv = (TextView) couponPopup.getContentView().findViewById(R.id.tv_coupon);
        couponTv.setText(Html.fromHtml(gameName + "有<font color='#f24334'>5.9元首充券</font>免费领取哟，点击领取！"));
        couponPopup.getContentView().findViewById(R.id.tv_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not bound, a login prompt appears on the current activity and
                // the popup stays open.
                if (!App.isBinded()) {
                    if (App.getCurrentActivity() != null)
                        new SessionHelper().showLoginPrompt(App.getCurrentActivity());
                    return;
                }
                NetService.getInstance(activity).drawGrab(gameId, App.getUserEntity().getUid(), App.getUserEntity().getCellphone(),
                        new ResponseCallBack() {
                            @Override
                            public boolean isAlive() {
                                // Reports the request's owner as alive only while the popup's
                                // activity is a BaseDownloadActivity whose alive flag is set.
                                return activity instanceof BaseDownloadActivity && ((BaseDownloadActivity) activity).alive;
                            }

                            @Override
                            public void onSuccess(int code, Object data) {
                                ToastUtil.show(activity, "首充券领取成功！");
                            }

                            @Override
                            public void onFailure(int code, String message, Throwable error) {
                                ToastUtil.show(activity, message);
                            }
                        });
                // Dismisses right after the request is sent, without waiting for its result.
                couponPopup.dismiss();
            }
        });
        couponPopup.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponPopup.dismiss();
            }
        });
        // The icon loads through Glide with rounded corners only for a live BaseDownloadActivity,
        // so on other activities the icon view keeps whatever it had.
        if (activity instanceof BaseDownloadActivity && ((BaseDownloadActivity) activity).alive) {
            Glide.with(activity).load(iconImg).crossFade()
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation(activity)})
                    .into((ImageView) couponPopup.getContentView().findViewById(R.id.iv_icon));
        }
        // Anchored to the decor view at bottom centre, raised 48 dp.
        couponPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dip2px(App.getContext(), 48));
        // Queues the auto-dismiss. Nothing removes earlier queued messages, so each show adds one
        // more.
        handler.sendEmptyMessageDelayed(0, 4000);
    }

    public static void showDownloadToast(final Activity activity, String gameName, final String packageName) {
        if (null == activity) return;
        downloadActivityName = activity.getPackageName() + "." + activity.getLocalClassName();
        long time = System.currentTimeMillis();
        // The download notice has a longer 20,000 ms throttle. Shown at t=0, the next call shows
        // no earlier than 20,000 ms.
        if ((time - lastDownloadTime) < 20000) return;
        lastDownloadTime = time;
        if (null != downloadPopup && downloadPopup.getContentView().getContext() != activity) {
            downloadPopup.dismiss();
            downloadPopup = null;
        }
        if (null == downloadPopup) {
            downloadPopup = new PopupWindow(activity);
            downloadPopup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
            downloadPopup.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_pop_download_toast, null, false));
            downloadPopup.setAnimationStyle(R.style.PopTopAnimation);
            downloadPopup.setWidth(activity.getResources().getDisplayMetrics().widthPixels);
            downloadPopup.setHeight(DensityUtil.dip2px(App.getContext(), 30));
        }
        // With more than one completed download, the text gives the count and links to the
        // download list. Otherwise it names this game and offers to install it.
        int count = DownloadManager.getInstance(activity).countCompleted();
        if (count > 1) {
            ((TextView) downloadPopup.getContentView().findViewById(R.id.tv_game)).setText("你有" + count + "款游戏下载完成");
            ((TextView) downloadPopup.getContentView().findViewById(R.id.tv_install)).setText(Html.fromHtml("<u>点击查看<u/>"));
        } else {
            ((TextView) downloadPopup.getContentView().findViewById(R.id.tv_game)).setText(gameName + "游戏下载完成");
            ((TextView) downloadPopup.getContentView().findViewById(R.id.tv_install)).setText(Html.fromHtml("<u>点击安装<u/>"));
        }
        downloadPopup.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the label text set above: the text from the count > 1
                // branch opens DownloadMangerActivity, and any other text installs packageName.
                String str = ((TextView) downloadPopup.getContentView().findViewById(R.id.tv_install)).getText().toString();
                if (str.contains("点击查看")) {
                    activity.startActivity(new Intent(activity, DownloadMangerActivity.class));
                } else {
                    DownloadManager.getInstance(activity).installApk(packageName);
                }
                downloadPopup.dismiss();
            }
        });
        // Anchored at top centre, pushed down 70 dp.
        downloadPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dip2px(App.getContext(), 70));
        handler.sendEmptyMessageDelayed(1, 4000);
    }

    public static void dismissPopups(Activity activity) {
        // A null activity leaves the name null. Since no recorded name is ever null,
        // TextUtils.equals then fails and nothing is dismissed.
        String activityName = null;
        if (null != activity)
            activityName = activity.getPackageName() + "." + activity.getLocalClassName();
        if (null != downloadPopup) {
            // Dismisses only a showing popup that the same activity last requested.
            if (downloadPopup.isShowing() && TextUtils.equals(downloadActivityName, activityName)) {
                downloadPopup.dismiss();
            }
        }
        if (null != couponPopup) {
            if (couponPopup.isShowing() && TextUtils.equals(couponActivityName, activityName))
                couponPopup.dismiss();
        }
    }

}
