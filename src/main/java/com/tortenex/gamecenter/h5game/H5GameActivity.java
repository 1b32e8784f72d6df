/*
 * Hosts an H5 game in a WebView inside a full-screen activity. The game id, app id and name arrive
 * as extras from createIntent. initData then makes two requests: one fetches share info, which
 * decides whether the share button stays visible, and one saves the user's login for the game and
 * returns the URL to load and the orientation flag for the floating menu. Page script calls a
 * JavaScript object named JsObjectFromAndroid to get the user id and to start a payment, and the
 * payment result goes back to the page through paySuc or payFail. The floating menu and the share
 * button both send their clicks to onClick.
 */
package com.tortenex.gamecenter.h5game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.H5GameUrl;
import com.tortenex.gamecenter.bean.H5ShareBean;
import com.tortenex.gamecenter.bean.event.MineH5ChangeEvent;
import com.tortenex.gamecenter.custom_view.floatmenu.FloatMenuView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.login.LoginActivity;
import com.tortenex.h5sdk.H5Sdk;
import com.tortenex.h5sdk.PayCallback;
import com.tortenex.userinfolibrary.net.ChannelUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class H5GameActivity extends CommonToolbarActivity implements View.OnClickListener {
    private String appId, gameId, gameUrl, gameName;
    /**
     * Each flag drops a second share or URL request while one is still in flight, and each is
     * cleared in both the success and the failure callback.
     */
    private boolean isLoadingUrl = false, isLoadingShare = false;
    private boolean isHorizontal = false;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackTime;
    private H5ShareBean shareInfo;
    /**
     * Wraps the WebView to show the loading indicator and the retryable error page during
     * loadGameUrl.
     */
    private LoadPageController jsBridge;
    private FloatMenuView menuView;
    /**
     * Lets the JavaScript bridge and the pay callbacks reach the activity, since this inside those
     * anonymous classes refers to the inner object.
     */
    private H5GameActivity activity;
    @Bind(R.id.layout_to_add)
    FrameLayout layoutToAdd;
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.ib_share)
    ImageButton ibShare;

    /**
     * Shows the loading indicator when any page starts, and hides it when the page finishes or
     * fails, so a failed load does not leave it showing.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            showLoading();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            hideLoading();
        }
    };

    /**
     * The extra keys must match the ones read back in initDialogs.
     */
    public static Intent createIntent(Context context, String appId, String gameid, String gameName) {
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra("gameid.extra", gameid);
        intent.putExtra("appid.extra", appId);
        intent.putExtra("gamename.extra", gameName);
        return intent;
    }

    /**
     * requestWindowFeature only takes effect if it is called before the content view is set.
     */
    @Override
    protected void initDialogs() {
        Intent intent = getIntent();
        this.gameId = intent.getStringExtra("gameid.extra");
        this.appId = intent.getStringExtra("appid.extra");
        this.gameName = intent.getStringExtra("gamename.extra");

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        super.initView();
        activity = this;
        ButterKnife.bind(this);

        // jsBridge needs the bound WebView, so it is created only after ButterKnife.bind.
        jsBridge = new LoadPageController(mWebView);
        //设置常用webview参数
        WebSettings mWebSettings = mWebView.getSettings();
        //进行页面引导设置,通过addJavascriptInterface类添加一个JavaScript的窗口对象，这个作用就是在android应用程序中，通过此接口与WEB端的JS交互
        mWebSettings.setJavaScriptEnabled(true);
        //可以打开javascript支持窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持通过 JS 打开新窗口
        //能访问本地文件
        mWebSettings.setAllowFileAccess(true);
        //页面布局模式
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //不支持缩放
        mWebSettings.setSupportZoom(false);
        //启用内置缩放控件
        mWebSettings.setBuiltInZoomControls(true);
        //加载的页面自适应手机分辨率
        mWebSettings.setUseWideViewPort(true);
        // 设置可以加载多个窗口；
        mWebSettings.setSupportMultipleWindows(true);
        //加载的页面自适应手机屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        //开启 Application Caches 功能
        mWebSettings.setAppCacheEnabled(true);
        //开启 Database storage 功能
        mWebSettings.setDatabaseEnabled(true);
        // 开启 DOM 缓存 功能
        mWebSettings.setDomStorageEnabled(true);
        // 开启 地理位置 功能
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置 渲染的优先级
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 缓冲模式
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(webViewClient);
        //在JS里面获取
        mWebView.addJavascriptInterface(
                new Object() {
                    // Without a bound user, shows the login prompt, opens LoginActivity, closes
                    // the game and returns an empty string; otherwise it registers the uid, app id
                    // and channel with H5Sdk and returns the uid.
                    @JavascriptInterface
                    public String getUid() {
                        String uid;
                        if (!App.isBinded()) {
                            ToastUtil.show(activity, "请先登陆");
                            startActivity(new Intent(activity, LoginActivity.class));
                            finish();
                            uid = "";
                        } else {
                            H5Sdk.INSTANCE.setGameInfo(App.getUserEntity().getUid(), appId, ChannelUtil.getChannel((activity)));
                            uid = App.getUserEntity().getUid();
                        }
                        return uid;//返回uid
                    }

                    // Starts the H5Sdk payment and returns the uid at once, before the outcome is
                    // known; the outcome reaches the page later through paySuc or payFail.
                    @JavascriptInterface
                    public String pay(String order_id, String subject, String amount, String cpinfo) {
                        H5Sdk.INSTANCE.pay(activity, order_id, subject, amount, cpinfo, new PayCallback() {
                            @Override
                            public void onPaySuccess() {//支付成功
                                // WebView calls such as loadUrl must run on the UI thread, so both
                                // outcomes are posted there.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(activity, "支付成功");
                                        mWebView.loadUrl("javascript: paySuc()");
                                    }
                                });
                            }

                            @Override
                            public void onPayFailed(String reason) {
                                //支付失败
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(activity, reason);
                                        //转义后放入JS字符串
                                        String escaped = String.valueOf(reason).replace("\\", "\\\\").replace("'", "\\'")
                                                .replace("\n", "\\n").replace("\r", "\\r");
                                        // Backslashes are doubled first so the later replacements
                                        // are not escaped again; for example the reason it's
                                        // becomes it\'s, giving payFail('it\'s'). A null reason
                                        // becomes the text null.
                                        mWebView.loadUrl("javascript:payFail('" + escaped + "')");
                                    }
                                });
                            }
                        });
                        return App.getUserEntity().getUid();
                    }
                },
                "JsObjectFromAndroid");
        // A missing game name is shown as the text null.
        titleTextView.setText(gameName + "");
        // The toolbar back button goes through onBackPressed, so the same double-press rule
        // applies.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ibShare.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_web;
    }

    @Override
    protected void initData() {
        // The two requests start together and neither waits for the other.
        loadShareInfo();
        loadGameUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    /**
     * A null share result or a failed request hides the share button.
     */
    private void loadShareInfo() {
        if (isLoadingShare)
            return;
        isLoadingShare = true;
        NetService.getInstance(this).getH5Share(gameId, new ResponseCallBack<H5ShareBean>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int responseCode, H5ShareBean data) {
                isLoadingShare = false;
                shareInfo = data;
                if (shareInfo == null) {
                    ibShare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Throwable t) {
                isLoadingShare = false;
                ibShare.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads uid and username from App.getUserEntity(), so a bound user is needed; H5GameLauncher
     * only opens this activity for a bound user.
     */
    private void loadGameUrl() {
        if (isLoadingUrl)
            return;
        isLoadingUrl = true;
        jsBridge.showLoading();
        //保存登录信息并获取游戏地址
        NetService.getInstance(this).saveH5GameLoginInfo(App.getUserEntity().getUid(), App.getUserEntity().getUsername(), appId, new ResponseCallBack<H5GameUrl>() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int responseCode, H5GameUrl data) {
                isLoadingUrl = false;
                // Only the value 1 sets isHorizontal; any other value gives false.
                isHorizontal = data.getHorizontal() == 1 ? true : false;
                // The menu is built once and kept across retries, so a later success does not add
                // a second menu.
                if (menuView == null) {
                    menuView = new FloatMenuView(H5GameActivity.this, isHorizontal);
                    menuView.setMenuListener(H5GameActivity.this);
                    layoutToAdd.addView(menuView);
                }
                gameUrl = data.getGame_url();
                mWebView.loadUrl(gameUrl);
                jsBridge.hide();
                //个人中心页面刷新
                EventBus.getDefault().post(new MineH5ChangeEvent());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Throwable t) {
                // The flag is cleared before the error page appears so that its retry click can
                // call loadGameUrl again.
                isLoadingUrl = false;
                jsBridge.showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadGameUrl();
                    }
                });
            }
        });
        // updateBuzz is sent on every call, including each retry from the error page.
        NetService.getInstance(this).updateBuzz(gameId, new ResponseCallBack() {
            @Override
            public boolean isAlive() {
                return alive;
            }

            @Override
            public void onSuccess(int responseCode, Object data) {
                //empty
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Throwable t) {
                //empty
            }
        });

    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // A second press within 2000 ms of the hint closes the game: presses at t and t+1500
        // finish it, while presses at t and t+2500 each show the hint.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtil.show(this, "再按一次退出游戏");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page is blanked, the JavaScript object removed and the WebView detached from its
        // parent before destroy, so page script can no longer reach the bridge.
        mWebView.loadUrl("about:blank");
        mWebView.removeJavascriptInterface("JsObjectFromAndroid");
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
    }

    /**
     * Also receives the float menu's share, exit and refresh items, because loadGameUrl sets this
     * activity as the menu listener. Sharing needs a non-empty share URL, and refresh does nothing
     * until a game URL has been received.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_share:
            case R.id.qxz_tv_share:
                if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getShare_url())) {
                    startActivity(Share2Activity.createIntent(this,
                            shareInfo.getShare_title(),
                            shareInfo.getShare_content(),
                            shareInfo.getShare_img(),
                            shareInfo.getShare_url()));
                }
                break;
            case R.id.qxz_tv_exit:
                finish();
                break;
            case R.id.qxz_tv_refresh:
                if (!TextUtils.isEmpty(gameUrl)) {
                    mWebView.loadUrl(gameUrl);
                }
                break;
        }
    }
}
