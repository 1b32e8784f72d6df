/*
 * Hosts the app's four-tab main screen, where a bottom bar swaps between the home, service, gift
 * and mine fragments by hiding the visible one and showing the chosen one. At startup it may show
 * an agreement dialog, asks for phone-state and storage permissions, and in initData tries
 * auto-login, fetches a pop-up ad and checks for a newer app version. DownloadItem events arriving
 * through EventBus drive two flows. Items with game id "UPDATE" feed the self-update progress
 * dialog and install step. Other items trigger install-or-toast when they complete and a coupon
 * grab when they are added. A launch intent carrying a type and data can open a game detail or web
 * page one second after start.
 */
package com.tortenex.gamecenter.view.main;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.listener.IntTripleListener;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.AdBean;
import com.tortenex.gamecenter.bean.GrabBean;
import com.tortenex.gamecenter.bean.VersionBean;
import com.tortenex.gamecenter.bean.event.LoginEvent;
import com.tortenex.gamecenter.bean.event.MsgStatusChangeEvent;
import com.tortenex.gamecenter.bean.event.RefreshOpenServiceBean;
import com.tortenex.gamecenter.bean.event.UserInfoChangedEvent;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.util.PopupToastManager;
import com.tortenex.gamecenter.util.NetworkTypeUtil;
import com.tortenex.gamecenter.util.VersionUtils;
import com.tortenex.gamecenter.util.RechargeGuide;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.custom_view.UpdateDialog;
import com.tortenex.gamecenter.custom_view.bottombar.CustomBottomBar;
import com.tortenex.gamecenter.custom_view.bottombar.CustomTab;
import com.tortenex.gamecenter.download.DownloadManager;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.service.PostMiscService;
import com.tortenex.gamecenter.view.AgreeDialog;
import com.tortenex.gamecenter.view.base.CommonActivity;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tortenex.gamecenter.view.main.fragment.GiftFragment;
import com.tortenex.gamecenter.view.main.fragment.HomeFragment;
import com.tortenex.gamecenter.view.main.fragment.MineFragment;
import com.tortenex.gamecenter.view.main.fragment.RecommendGameFragment;
import com.tortenex.gamecenter.view.main.fragment.ServiceFragment;
import com.tortenex.gamecenter.view.web.WebActivity;
import com.tortenex.kddownloadsdk.KdDownloadSdk;
import com.tortenex.kddownloadsdk.beans.DownloadItem;
import com.tortenex.userinfolibrary.net.KCall;

import java.io.File;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Main2Activity extends CommonActivity implements IntTripleListener {
    private CustomBottomBar bottomBar;

    private CustomTab homeTab, serviceTab, giftTab, mineTab;

    /**
     * Tab root fragments indexed 0 to 3, matching the bottom bar's tab indexes; onTabChanged and
     * onValues index this array directly, so any other index throws.
     */
    private SupportFragment[] fragments = new SupportFragment[4];

    /**
     * Index of the fragment now visible; each switch hides this one, so it must be reassigned
     * right after every switchFragment call.
     */
    private int currentTab = 0;

    private UpdateDialog updateDialog;

    private DownloadManager downloadManager = DownloadManager.getInstance(this);

    /**
     * Download whose coupon grab is pending: set by the first STATE_ADDED event, cleared when the
     * grab reply has no coupon or when the 5 second timer shows the coupon toast.
     */
    private DownloadItem pendingGrabItem;
    private ProgressDialog downloadProgressDialog;

    private String updateUrl;
    /**
     * Set when the user presses the update dialog's download button; while true, a finished update
     * download installs at once instead of reopening the dialog.
     */
    private boolean forceUpdate = false;

    /**
     * Time in milliseconds of the last back press that showed the quit prompt.
     */
    private long lastBackPressTime = 0;

    private boolean loginEnabled = false;
    private boolean rechargeSuccess = false;

    private ImageView adImageView;
    private AdBean adBean;
    private Dialog adDialog;

    private AgreeDialog agreeDialog;

    @Override
    protected void initDialogs() {
        // Registers for EventBus events; this registration is undone in onDestroy. A type of 1
        // treats data as a game id for the detail page, and 2 treats it as a web URL. Any other
        // type, or empty data, opens nothing. The page starts 1000 ms later through a Handler on
        // the current thread's looper.
        EventBus.getDefault().register(this);
        UmengAnalytics.init(this);
        int type = getIntent().getIntExtra("type", 0);
        final String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            switch (type) {
                case 1:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(GameDetail2Activity.createIntent(Main2Activity.this, data));
                        }
                    }, 1000L);
                    break;
                case 2:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(WebActivity.buildIntent(Main2Activity.this, data));
                        }
                    }, 1000L);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the launch intent that initDialogs reads. For example, type 2 with a URL opens
     * WebActivity one second after this activity starts.
     */
    public static Intent createIntent(Context context, int type, String data) {
        Intent intent = new Intent(context, Main2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadItem item) {
        // Items with game id "UPDATE" belong to the app's own update. Others are ordinary game
        // downloads.
        if ("UPDATE".equals(item.getGameid())) {
            // 下载完成
            if (item.getDownloadState().intValue() == KdDownloadSdk.STATE_COMPLETE) {
                // With forceUpdate set, the user already chose to update, so the file is installed
                // directly. Otherwise the dialog is shown so the user can choose. The path is
                // plain concatenation, so getFilePath must end with a separator.
                if (forceUpdate) {
                    downloadProgressDialog.dismiss();
                    DownloadManager.getInstance(this).installApk(item.getFilePath() + item.getFileName());
                } else {
                    showUpdateDialog();
                }
            // 下载中
            } else if (item.getDownloadState().intValue() == KdDownloadSdk.STATE_DOWNLOADING) {
                // The dialog's max is 1000, so a value of 500 fills half the bar.
                downloadProgressDialog.setProgress(item.getPercentage());
            }
        } else {
            // A finished game download is acted on only while some activity is current. The
            // auto-install preference picks between installing and showing a toast that names the
            // game.
            if (KdDownloadSdk.STATE_COMPLETE == item.getDownloadState().intValue() && App.getCurrentActivity() != null) {
                if (PreferenceHelper.getInstance(this).isAutoInstall()) {
                    downloadManager.installApk(item.getFilePath() + item.getFileName());
                } else {
                    PopupToastManager.showDownloadToast(App.getCurrentActivity(), item.getGamename(), item.getFilePath() + item.getFileName());
                }
            } else if (KdDownloadSdk.STATE_ADDED == item.getDownloadState().intValue()) {
                // Only the first added item starts a grab; later adds keep the existing pending
                // item. Each add restarts the 5 second timer, so the coupon toast comes 5 s after
                // the last add event.
                if (pendingGrabItem == null) {
                    pendingGrabItem = item;
                    grabCoupon();
                }
                grabHandler.removeMessages(0);
                grabHandler.sendEmptyMessageDelayed(0, 5000L);
            }
        }
    }


    /**
     * Blocks a second grab request while one is outstanding; cleared by both the success and
     * failure callbacks.
     */
    private boolean grabInProgress = false;

    private void grabCoupon() {
        if (pendingGrabItem == null || grabInProgress) {
            return;
        }
        grabInProgress = true;
        // The phone number stays empty when no account is bound, so the grab request still goes
        // out without one.
        String phoneNum = "";
        if (App.isBinded()) {
            phoneNum = App.getUserEntity().getCellphone();
        }
        NetService.getInstance(this).getGrabInfo(pendingGrabItem.getGameid(), phoneNum,
                new ResponseCallBack<GrabBean>() {
                    @Override
                    public boolean isAlive() {
                        return alive;
                    }

                    @Override
                    public void onSuccess(int code, GrabBean response) {
                        grabInProgress = false;
                        // With no coupon the pending item is dropped, so the timer later shows
                        // nothing. With a coupon it is kept for grabHandler to announce.
                        if (!response.isCoupon()) {
                            pendingGrabItem = null;
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, Throwable e) {
                        grabInProgress = false;
                    }
                });
    }

    /**
     * Handles message 0, posted 5 s after the last STATE_ADDED event. It shows the coupon toast
     * for the pending item and clears it. Returning true marks the message handled.
     */
    private Handler grabHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (pendingGrabItem != null) {
                PopupToastManager.showCouponToast(App.getCurrentActivity(),
                        pendingGrabItem.getGamename(), pendingGrabItem.getGameid(), pendingGrabItem.getPicurl());
                pendingGrabItem = null;
            }
            return true;
        }
    });

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores whether the recharge guide is active and the recharge-success extra, which is
        // false when absent.
        loginEnabled = RechargeGuide.INSTANCE.guideActive;
        rechargeSuccess = intent.getBooleanExtra("extra_recharge_suc", false);
        if (loginEnabled) {
        }
        if (rechargeSuccess && bottomBar != null) {
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main2);
        // The agreement dialog appears until the user agrees; agreeing saves the flag so it is
        // skipped on later launches, and disagreeing closes the activity.
        if (!PreferenceHelper.getInstance(this).isAgreed()) {
            if (agreeDialog == null) {
                agreeDialog = new AgreeDialog(this);
            }
            agreeDialog.setListener(new AgreeDialog.AgreeListener() {
                @Override
                public void onDisagree() {
                    finish();
                }

                @Override
                public void onAgree() {
                    PreferenceHelper.getInstance(Main2Activity.this).setAgreed(true);
                }
            });
            agreeDialog.show();
        }

        // The update progress dialog cannot be cancelled and uses a 0 to 1000 scale. A null number
        // format hides the numeric progress text.
        downloadProgressDialog = new ProgressDialog(this);
        downloadProgressDialog.setTitle(R.string.update_downloading);
        downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadProgressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.download_progress_bg));
        downloadProgressDialog.setMax(1000);
        downloadProgressDialog.setProgressNumberFormat(null);
        downloadProgressDialog.setCancelable(false);
        bottomBar = (CustomBottomBar) findViewById(R.id.bottom_layout);
        homeTab = (CustomTab) findViewById(R.id.home_page);
        serviceTab = (CustomTab) findViewById(R.id.service_page);
        giftTab = (CustomTab) findViewById(R.id.gift_page);
        mineTab = (CustomTab) findViewById(R.id.mine_page);

        bottomBar.setOnTabChangeListner(new CustomBottomBar.OnTabChangeListener() {
            @Override
            public void onTabChanged(int tab) {
                // The gift fragment is told to load before it is shown. The fragment at currentTab
                // is hidden before currentTab is overwritten with the new tab.
                if (2 == tab) {
                    ((GiftFragment) fragments[2]).lazyLoad();
                }
                switchFragment(fragments[tab], fragments[currentTab]);
                currentTab = tab;
                switch (tab) {
                    case 1:
                        // Entering tab 1 posts a refresh event for the service list. Entering tab
                        // 2 resets the stored grab count to "0" and clears the tab badge.
                        EventBus.getDefault().post(new RefreshOpenServiceBean());
                        break;
                    case 2:
                        if (App.getUserEntity() != null) {
                            App.getUserEntity().setGrab_number("0");
                        }
                        giftTab.setSubNumber(0);
                        break;
                }
            }
        });

        // On a fresh start the four fragments are created and added with index 0 visible. After
        // recreation, the instances restored by the fragment manager are looked up and reused
        // instead of adding new ones.
        if (savedState == null) {
            fragments[0] = HomeFragment.newInstance();
            fragments[1] = ServiceFragment.newInstance();
            fragments[2] = GiftFragment.newInstance();
            fragments[3] = MineFragment.newInstance();
            loadMultipleRootFragment(R.id.content_layout, 0, fragments);
        } else {
            fragments[0] = findFragment(HomeFragment.class);
            fragments[1] = findFragment(ServiceFragment.class);
            fragments[2] = findFragment(GiftFragment.class);
            fragments[3] = findFragment(MineFragment.class);
        }

        // The update and ad dialogs are built here because the network callbacks started in
        // initData show and fill them.
        initUpdateDialog();
        initAdDialog();
        bottomBar.setSelectedTab(0);
        // Request code 102. PostMiscService starts only when both permissions are granted; a
        // denial does nothing.
        com.yanzhenjie.permission.AndPermission.with(this)
                .requestCode(102)
                .permission(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(new com.yanzhenjie.permission.PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        startService(new Intent(Main2Activity.this, PostMiscService.class));
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {

                    }
                })
                .start();
    }

    /**
     * Hides one fragment and shows the other in a single committed transaction; both must already
     * be added to this activity.
     */
    private void switchFragment(Fragment showFragment, Fragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(hideFragment);
        transaction.show(showFragment);
        transaction.commit();
    }

    /**
     * 开启自动登录且未登录时，自动登录。
     */
    private void refreshUserInfo() {
        if (PreferenceHelper.getInstance(this).isAutoLogin() && !App.isBinded()) {
            ((App) getApplication()).autoLogin();
        }
    }

    @Override
    protected void initData() {
        // All three start asynchronous work; their results arrive in callbacks or events later.
        refreshUserInfo();
        loadAdvertisement();
        checkUpdate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSDFull(String action) {
        // EventBus String events are ignored unless they equal "ENOSPC", the no-space-left error
        // name. That one shows a storage-full toast.
        if (TextUtils.equals(action, "ENOSPC")) {
            ToastUtil.show(this, "手机存储空间可能已满，请检查");
        }
    }

    @Subscribe
    public void enableAutoLogin(LoginEvent e) {
        // Turns on auto-login so refreshUserInfo signs in again on the next start.
        PreferenceHelper.getInstance(this).setAutoLogin(true);
    }

    @Subscribe
    public void msgStatusChange(MsgStatusChangeEvent e) {
    }

    @Subscribe
    public void updateBottomBar(UserInfoChangedEvent event) {
        int maxValue = 99;
        // A null, empty or "0" grab count clears the badge. Other values are parsed and capped at
        // 99, so "150" shows 99 and "7" shows 7. A non-numeric value throws NumberFormatException,
        // and a null user entity throws here too.
        if (App.getUserEntity().getGrab_number() != null && !App.getUserEntity().getGrab_number().equals("") && !App.getUserEntity().getGrab_number().equals("0")) {
            int grabNum;
            if (Integer.valueOf(App.getUserEntity().getGrab_number()) > maxValue) {
                grabNum = maxValue;
            } else {
                grabNum = Integer.valueOf(App.getUserEntity().getGrab_number());
            }
            giftTab.setSubNumber(grabNum);
        } else {
            giftTab.setSubNumber(0);
        }
    }

    private void loadAdvertisement() {
        NetService.getInstance(this).getAd(new ResponseCallBack<AdBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, AdBean response) {
                adBean = response;
                // Only ads flagged to show are handled. The image gets 8-unit rounded corners, and
                // the dialog opens only while the activity is alive. The image URL is saved to
                // preferences when it is non-empty and differs from the stored one. Failures are
                // ignored.
                if (adBean.isIsshow()) {
                    if (alive) {
                        Glide.with(Main2Activity.this)
                                .load(adBean.getImg())
                                .crossFade()
                                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(Main2Activity.this, 8)})
                                .into(adImageView);
                        adDialog.show();
                    }
                    if (!PreferenceHelper.getInstance(Main2Activity.this).getAdImage().equals(response.getImg())) {
                        if (!TextUtils.isEmpty(response.getImg())) {
                            PreferenceHelper.getInstance(Main2Activity.this).setAdImage(response.getImg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, Throwable e) {

            }
        });
    }

    private void checkUpdate() {
        NetService.getInstance(this).getVersion(new ResponseCallBack<VersionBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int code, VersionBean response) {
                // The descriptions are set before the version test, so the dialog text updates
                // even when no update is needed.
                updateDialog.setDescriptions(response.getDes());
                int currentVersionCode = Integer.parseInt(response.getCode());
                int currentAppVersionCode = VersionUtils.getVersionCode(Main2Activity.this);
                // Server code "42" against an installed code of 41 starts an update; equal or
                // lower does nothing. A non-numeric code makes parseInt throw.
                if (currentVersionCode > currentAppVersionCode) {
                    updateUrl = response.getUrl();
                    int type = NetworkTypeUtil.getNetworkType(Main2Activity.this);
                    // On Wi-Fi the update downloads quietly without the progress dialog. On any
                    // other network the user is asked first.
                    if (NetworkTypeUtil.TYPE_WIFI == type) {
                        // The stored "UPDATE" item is reused, and its fields are rewritten each
                        // time so the URL and target file stay current.
                        DownloadItem item = downloadManager.findItem("UPDATE");
                        item.setGameid("UPDATE");
                        item.setDownloadUrl(updateUrl);
                        item.setFilePath(downloadManager.updateDir);
                        item.setFileName("update.apk");
                        item.setPkgname(getPackageName());
                        DownloadManager.getInstance(Main2Activity.this).startUpdate(item);
                    } else {
                        showUpdateDialog();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, Throwable e) {
                // A failed version check only shows a network warning toast.
                ToastUtil.show(Main2Activity.this, R.string.update_net_warning);
            }
        });
    }

    private void initAdDialog() {
        // Transparent background and not cancellable, so only the close button or a tap on the
        // image dismisses it.
        adDialog = new Dialog(this, R.style.GiftDialogStyle);
        adDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        adDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ad_dialog, null, false);
        adImageView = (ImageView) view.findViewById(R.id.iv_ad);
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String src = adBean.getSrc();
                if (src.startsWith("http://") || src.startsWith("https://")) {
                    startActivity(WebActivity.buildIntent(Main2Activity.this, src));
                } else {
                    startActivity(GameDetail2Activity.createIntent(Main2Activity.this, src));
                }
                adDialog.dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });
        adDialog.setContentView(view);
    }

    private void initUpdateDialog() {
        // Not cancellable, so the user must use one of its buttons.
        updateDialog = new UpdateDialog(this);
        updateDialog.setCancelable(false);
        updateDialog.setUpdateClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Only the negative button starts the update here; it also sets forceUpdate so
                    // completion installs straight away.
                    case DialogInterface.BUTTON_NEGATIVE:
                        forceUpdate = true;
                        DownloadItem item = downloadManager.findItem("UPDATE");
                        if (KdDownloadSdk.STATE_COMPLETE == item.getDownloadState().intValue()) {
                            String filePath = item.getFilePath() + item.getFileName();
                            File file = new File(filePath);
                            // A finished download is installed only when its recorded byte count
                            // equals the file's length on disk. A mismatch falls through and
                            // downloads again.
                            if (file != null && item.getProgressCount() == file.length()) {
                                DownloadManager.getInstance(Main2Activity.this).installApk(item.getFilePath() + item.getFileName());
                                return;
                            }
                        } else if (KdDownloadSdk.STATE_DOWNLOADING == item.getDownloadState().intValue()) {
                            // A download already running just reopens the progress dialog rather
                            // than starting a second one.
                            downloadProgressDialog.show();
                            break;
                        }
                        item.setGameid("UPDATE");
                        item.setDownloadUrl(updateUrl);
                        item.setFilePath(downloadManager.updateDir);
                        item.setFileName("update.apk");
                        item.setPkgname(getPackageName());
                        // A null button routes startDownload to the update path, which shows the
                        // progress dialog.
                        startDownload(item, null);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onValues(int lastTab, int currentTab, int subtab) {
        switchFragment(fragments[currentTab], fragments[lastTab]);
        this.currentTab = currentTab;
        if (fragments[currentTab] instanceof RecommendGameFragment) {
            ((RecommendGameFragment) fragments[currentTab]).setCurrentPage(subtab);
        }
        bottomBar.setSelectedTab(currentTab);
    }

    private void showUpdateDialog() {
        updateDialog.show();
    }

    @Override
    protected void startDownload(DownloadItem downloadItem, TextView downloadBtn) {
        // A null button or a URL equal to updateUrl is treated as the app update and shows the
        // progress dialog. Other items go through the normal game download. With updateUrl null,
        // only a null button selects the update path.
        if (downloadBtn == null || downloadItem.getDownloadUrl().equals(updateUrl)) {
            downloadProgressDialog.show();
            DownloadManager.getInstance(this).startUpdate(downloadItem);
        } else {
            downloadManager.startDownload(downloadItem);
        }
    }

    @Override
    protected void removeDownload(DownloadItem downloadItem, TextView downloadBtn) {
        // Removing a download only pauses it through the manager.
        downloadManager.pauseDownload(downloadItem);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Presses at 0 ms and 1500 ms log out and close. Presses at 0 ms and 2500 ms just show the
        // prompt again, and the timer restarts.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            ToastUtil.show(this, R.string.toast_double_quit);
        } else {
            SessionHelper.logout();
            finish();
        }
    }

    /**
     * Network call cancelled and dropped in onDestroy when set.
     */
    private KCall call;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            if (!call.isCanceled()) {
                call.cancel();
            }
            call = null;
        }
        // Dialogs still showing are dismissed so their windows do not outlive the activity.
        // Unregistering stops EventBus from delivering further events to this destroyed instance.
        if (downloadProgressDialog.isShowing()) {
            downloadProgressDialog.dismiss();
        }
        if (adDialog.isShowing()) {
            adDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }
}
