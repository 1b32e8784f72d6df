/*
 * Drives a login screen with two in-app modes, account plus password and phone plus SMS code, and
 * three third-party sign-ins. Views arrive through ButterKnife in initView, and the field
 * loginType (0 or 1) decides which input block is shown, which inputs doLogin reads and what
 * fillFields writes. Recent logins from LoginInfoStore fill a PopupWindow list: picking one sets
 * selectedLoginInfo and fills the inputs, and deleting one reloads the list. Each successful login
 * stores its details through saveLoginInfo, then onLoginSuccess updates the app's user state,
 * posts a LoginEvent and finishes the activity. Pending requests are held in smsCall, loginCall
 * and loggingIn, so taps made while a request is pending are ignored.
 */
package com.tortenex.gamecenter.view.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.ItemDecoration.DividerItemDecoration;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.LoginInfo;
import com.tortenex.gamecenter.bean.event.LoginEvent;
import com.tortenex.gamecenter.bean.login.QQUserInfo;
import com.tortenex.gamecenter.bean.login.SinaUserInfo;
import com.tortenex.gamecenter.bean.login.WeChatUserInfo;
import com.tortenex.gamecenter.util.LoginInfoStore;
import com.tortenex.gamecenter.util.RechargeGuide;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.StringUtil;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.QqLoginHelper;
import com.tortenex.gamecenter.share.WeChatLoginHelper;
import com.tortenex.gamecenter.share.WeiboLoginHelper;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.login.adapter.DropDownAdapter;
import com.tortenex.gamecenter.view.protocol.ProtocolActivity;
import com.tortenex.userinfolibrary.entity.CodeEntity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.LoginEntity;
import com.tortenex.userinfolibrary.entity.UserEntity;
import com.tortenex.userinfolibrary.net.KCall;
import com.tortenex.userinfolibrary.net.RemoteService;
import com.tencent.tauth.UiError;
import com.umeng.analytics.social.UMPlatformData;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号登录
 */
public class LoginActivity extends CommonToolbarActivity implements
        View.OnClickListener,
        TagAliasCallback,
        DropDownAdapter.OnLoginInfoSelectListener,
        DropDownAdapter.OnLoginInfoDeleteListener {

    @Bind(R.id.tv_switch_account)
    TextView tvSwitchAccount;
    @Bind(R.id.tv_switch_sms)
    TextView tvSwitchSms;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.iv_pwd_switch)
    ImageView ivPwdSwitch;
    @Bind(R.id.layout_account)
    LinearLayout layoutAccount;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_sms)
    EditText etSms;
    @Bind(R.id.tv_get_sms)
    TextView tvGetSms;
    @Bind(R.id.layout_sms)
    LinearLayout layoutSms;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.login_button)
    Button loginButton;
    @Bind(R.id.qq_login)
    TextView qqLogin;
    @Bind(R.id.wechat_login)
    TextView wechatLogin;
    @Bind(R.id.weibo_login)
    TextView weiboLogin;
    @Bind(R.id.iv_account_dropdown)
    ImageView ivAccountDropdown;
    @Bind(R.id.iv_phone_dropdown)
    ImageView ivPhoneDropdown;
    @Bind(R.id.cb_register)
    CheckBox cbRegister;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Helpers for the third-party sign-ins, created in initDialogs; they report back through the
     * listener fields declared further down.
     */
    private WeChatLoginHelper wechatLoginHelper;
    private QqLoginHelper qqLoginHelper;
    private WeiboLoginHelper weiboLoginHelper;

    /**
     * Guards loginThirdParty only; the password and SMS flows use loginCall instead.
     */
    private boolean loggingIn = false;

    /**
     * Built in initView, so onDestroy assumes initView has already run.
     */
    private CountDownTimer smsTimer;
    private PopupWindow dropDownPopup;
    private DropDownAdapter dropDownAdapter;

    /**
     * Non-null while a request is pending; every callback clears it, and so does onDestroy after
     * cancelling it.
     */
    private KCall smsCall;
    private KCall loginCall;

    /**
     * Also decides which dropdown fields onLoginInfoSelected fills and which branch doLogin takes.
     */
    private int loginType = 0; // 0 - 账号 1 - 手机
    /**
     * False from a successful SMS send until the 60-second countdown ends, which blocks resending.
     */
    private boolean smsReady = true;

    /**
     * Kept across instance-state saves; savedPwd is also set from the registration result.
     */
    private String savedAccount, savedPwd, savedSms;
    /**
     * Reloaded from LoginInfoStore after each deletion; the dropdown button returns early while it
     * is empty.
     */
    private List<LoginInfo> loginInfos;
    /**
     * Source for fillFields; set to the first stored login at startup and to any dropdown pick.
     */
    private LoginInfo selectedLoginInfo;

    private int retryCount = 0;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void initDialogs() {
        // loginInfos is loaded here because initDropDown and the dropdown click handler read it.
        loadLoginInfos();
        weiboLoginHelper = new WeiboLoginHelper(this, weiboListener, NetService.getInstance(this).getOkHttpClient());
        weiboLoginHelper.setup("YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");

        qqLoginHelper = new QqLoginHelper(this, qqListener, "YOUR_QQ_APP_ID");
        qqLoginHelper.init();

        wechatLoginHelper = new WeChatLoginHelper(wechatListener);
        // Registration happens before register(this) attaches this activity; replies later arrive
        // through onNewIntent.
        WeChatLoginHelper.registerApp(LoginActivity.class, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wechatLoginHelper.register(this);
    }

    private void loadLoginInfos() {
        loginInfos = LoginInfoStore.INSTANCE.getRecentLogins();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the WeChat helper, which then reports through wechatListener.
        wechatLoginHelper.handleIntent(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must come before any use of the @Bind fields; initAgreement and the listener setup below
        // read them.
        ButterKnife.bind(this);
        initAgreement();

        tvSwitchAccount.setOnClickListener(this);
        tvSwitchSms.setOnClickListener(this);
        tvGetSms.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        ivPwdSwitch.setOnClickListener(this);
        ivAccountDropdown.setOnClickListener(this);
        ivPhoneDropdown.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        wechatLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        weiboLogin.setOnClickListener(this);

        // Needs dropdown data already loaded, since initDropDown calls selectFirstLoginInfo.
        initDropDown();

        // Counts 60 seconds in 1-second ticks; started only after a successful SMS request.
        smsTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left: 59400 ms gives 59400 / 1000 = 59, shown as "59s后重新发送".
                tvGetSms.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                smsReady = true;
                tvGetSms.setText(R.string.text_get_sms);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    private void initDropDown() {
        // Inflated without a parent because the view becomes the PopupWindow's content, not part
        // of the activity layout.
        View v = LayoutInflater.from(this).inflate(R.layout.view_drop_down, null);
        dropDownAdapter = new DropDownAdapter();
        dropDownAdapter.setOnLoginInfoDeleteListener(this);
        dropDownAdapter.setOnLoginInfoSelectListener(this);
        RecyclerView listView = (RecyclerView) v.findViewById(R.id.user_info_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new DividerItemDecoration(this, 1, 1, R.color.line, false, false));

        listView.setAdapter(dropDownAdapter);
        // The adapter gets the same list object as loginInfos; after a deletion the reloaded list
        // is passed again.
        dropDownAdapter.setLoginInfos(loginInfos);

        dropDownPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with focusable and outside-touchable, lets a tap outside
        // the popup dismiss it.
        dropDownPopup.setBackgroundDrawable(new BitmapDrawable());
        dropDownPopup.setFocusable(true);
        dropDownPopup.setOutsideTouchable(true);
        dropDownPopup.update();
        dropDownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Runs last, after the adapter has its data, so the account fields open pre-filled from
        // the first stored login.
        selectFirstLoginInfo();
    }

    @Override
    protected void onDestroy() {
        // Releases the sign-in helpers and stops the countdown, so its ticks no longer write into
        // tvGetSms.
        qqLoginHelper.release();
        wechatLoginHelper.release();
        smsTimer.cancel();

        // Cancels a pending request and clears the handle before super.onDestroy; the login call
        // below is handled the same way.
        if (smsCall != null) {
            if (!smsCall.isCanceled())
                smsCall.cancel();
            smsCall = null;
        }

        if (loginCall != null) {
            if (!loginCall.isCanceled())
                loginCall.cancel();
            loginCall = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, dispatched by identity against the bound
        // fields.
        if (v == tvGetSms) {
            requestSmsCode();

        } else if (v == loginButton) {
            doLogin();

        } else if (v == tvSwitchAccount) {
            int type = 0;
            switchLoginType(type);

        } else if (v == tvSwitchSms) {
            int type = 1;
            switchLoginType(type);

        } else if (v == ivAccountDropdown || v == ivPhoneDropdown) {
            // With no stored logins there is nothing to list, so the popup is not shown.
            if (loginInfos.size()==0){
                return;
            }
            dropDownAdapter.setSelectedPosition(loginType);
            if (dropDownPopup.isShowing()) {
                dropDownPopup.dismiss();
            }
            // Anchored under etAccount for both dropdown buttons, including the phone one.
            dropDownPopup.showAsDropDown(etAccount);

        } else if (v == tvRegister) {

            // Request code 1 is checked in onActivityResult to auto-login with the new account.
            startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 1);

        } else if (v == wechatLogin) {
            wechatLoginHelper.login(this);

        } else if (v == qqLogin) {
            qqLoginHelper.login();

        } else if (v == weiboLogin) {
            weiboLoginHelper.login();

        } else if (v == ivPwdSwitch) {
            // The masked bits are compared with those of the visible value set below: 0x91 & 0xff0
            // = 0x90, so a visible field switches to 0x81 and any other switches to 0x91, and each
            // tap flips between the two.
            if ((etPwd.getInputType() & 0x00000ff0) == 0x00000090) {
                etPwd.setInputType(0x00000081);
                ivPwdSwitch.setImageResource(R.drawable.pwd_switch_close);
            } else {
                etPwd.setInputType(0x00000091);
                ivPwdSwitch.setImageResource(R.drawable.pwd_switch);
            }
            // Changing the input type resets the cursor, so it is moved back to the end of the
            // text.
            etPwd.setSelection(etPwd.getText().length());

        }

    }

    @Override
    public void onLoginInfoSelected(LoginInfo info, int position) {
        // Fills only the two inputs of the current mode, unlike fillFields, which also fills the
        // password in SMS mode.
        dropDownPopup.dismiss();
        this.selectedLoginInfo = info;
        if (loginType == 1) {
            etPhone.setText(info.getPhone());
            etSms.setText(info.getSms());
        } else {
            etAccount.setText(info.getAccount());
            etPwd.setText(info.getPwd());
        }
    }

    @Override
    public void onLoginInfoDeleted(LoginInfo info, int position) {
        dropDownPopup.dismiss();
        // Removed from storage first, then the list is read back so the adapter shows the store's
        // current state.
        info.delete();
        loadLoginInfos();
        dropDownAdapter.setLoginInfos(loginInfos);
    }

    private void initAgreement() {
        // Builds one string with three spans. The lead text covers indices 0 to 7, the
        // 12-character service agreement title covers 7 to 19, and after the one-character joiner
        // the privacy title covers 20 to 32.
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意《玩它社区用户服务协议》和《玩它社区用户隐私政策》");
        int start1 = "我已阅读并同意《玩它社区用户服务协议》和《玩它社区用户隐私政策》".indexOf("我已阅读并同意");
        int start2 = "我已阅读并同意《玩它社区用户服务协议》和《玩它社区用户隐私政策》".indexOf("《玩它社区用户服务协议》");
        int start3 = "我已阅读并同意《玩它社区用户服务协议》和《玩它社区用户隐私政策》".indexOf("《玩它社区用户隐私政策》");
        // Clickable but doing nothing, so the lead text can be drawn in grey without an underline,
        // like the titles.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF9B9B9B"));
                ds.setUnderlineText(false);
            }
        }, start1, start1 + "我已阅读并同意".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the protocol screen with the title that is clicked.
                startActivity(ProtocolActivity.newIntent(LoginActivity.this, "玩它社区用户服务协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF8565"));
                ds.setUnderlineText(false);
            }
        }, start2, start2 + "《玩它社区用户服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(ProtocolActivity.newIntent(LoginActivity.this, "玩它社区用户隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF8565"));
                ds.setUnderlineText(false);
            }
        }, start3, start3 + "《玩它社区用户隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(builder);
        // Without LinkMovementMethod, touches on the TextView never reach the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void requestSmsCode() {
        // Stops a second request while one is pending, or during the countdown after a successful
        // send.
        if (smsCall != null || !smsReady)
            return;

        final String phone = etPhone.getText().toString();
        // Checks the number locally, so a badly formatted number never reaches the server.
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.show(this, R.string.toast_pn_format_error);
            return;
        }
        smsCall = RemoteService.getInstance(this).getSmsCode(new KResponse.SimpleKResponse<CodeEntity>() {
            @Override
            public void onSuccess(CodeEntity entity) {
                // Each callback clears smsCall first so a later tap can retry. Only success starts
                // the countdown and clears smsReady.
                smsCall = null;
                smsTimer.start();
                smsReady = false;
                ToastUtil.show(LoginActivity.this, R.string.toast_sms_success);
            }

            @Override
            public void onFailure(String msg) {
                smsCall = null;
                ToastUtil.show(LoginActivity.this, msg);
            }

            @Override
            public void onError(Throwable e) {
                smsCall = null;
                ToastUtil.show(LoginActivity.this, R.string.toast_net_error);
            }
        }, phone);
    }

    private void doLogin() {
        // The agreement box is checked first, so even the delayed auto-login after registration
        // stops here when it is unticked.
        if (!cbRegister.isChecked()) {
            ToastUtil.show(this, "您未勾选用户协议及隐私政策");
            return;
        }

        // A login already in flight makes further taps no-ops until one of its callbacks clears
        // loginCall.
        if (loginCall != null)
            return;

        String userNameOrPhone;
        // Mode 0 reads the account field and mode 1 the phone field; whichever is read must not be
        // empty.
        if (loginType == 0) {
            userNameOrPhone = etAccount.getText().toString();
        } else {
            userNameOrPhone = etPhone.getText().toString();
        }
        if (TextUtils.isEmpty(userNameOrPhone)) {
            ToastUtil.show(this, R.string.toast_name_empty);
            return;
        }

        String pwd = etPwd.getText().toString();
        final String smsCode = etSms.getText().toString();
        String sms = null;

        if (loginType == 0) {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.show(this, R.string.toast_pwd_empty);
                return;
            }
        } else {
            // SMS mode accepts exactly four characters: "123" or "12345" shows the format toast.
            if (TextUtils.isEmpty(smsCode) || smsCode.length() != 4) {
                ToastUtil.show(this, R.string.toast_sms_format_error);
                return;
            }
            // In SMS mode the request carries the code and a null password, so only one credential
            // is sent.
            pwd = null;
            sms = smsCode;
        }


        showLoadingDialog(false);
        // Final copies so the anonymous callback can capture the values after the branches above
        // have reassigned pwd and sms.
        final String pwdCopy = pwd;
        final String smsCopy = sms;
        loginCall = RemoteService.getInstance(this).login(new KResponse.SimpleKResponse<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity entity) {
                hideLoading();
                loginCall = null;
                // Account and SMS logins are both stored with type 1 and an empty openId; the
                // third-party path stores its own type and openId instead.
                saveLoginInfo(entity.getArr().getUid(),
                        entity.getArr().getCellphone(),
                        entity.getArr().getUsername(),
                        pwdCopy,
                        smsCopy,
                        "",
                        1);
                onLoginSuccess(entity.getArr());
            }

            @Override
            public void onFailure(String msg) {
                // On failure or error the loading dialog closes and loginCall is cleared, so the
                // user can try again.
                ToastUtil.show(LoginActivity.this, msg);
                hideLoading();
                loginCall = null;

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(LoginActivity.this, R.string.toast_net_error);
                hideLoading();
                loginCall = null;

            }
        }, userNameOrPhone, pwd, sms, "0", "2");
    }

    private final WeChatLoginHelper.WeChatLoginListener wechatListener = new WeChatLoginHelper.WeChatLoginListener() {
        @Override
        public void onNotInstalled() {
            ToastUtil.show(LoginActivity.this, "未安装微信客户端");
        }

        @Override
        public void onNeedUpdate() {
            ToastUtil.show(LoginActivity.this, "请更新微信客户端");
        }

        @Override
        public void onUserInfo(WeChatUserInfo info) {
            if (info.getSex() == 1) {
            }
            // Type 2 identifies WeChat when loginThirdParty is called.
            loginThirdParty(info.getOpenid(), 2);
        }

        @Override
        public void onError(Exception e) {
            ToastUtil.show(LoginActivity.this, "微信登陆出现错误");
        }

        @Override
        public void onCancel() {
            ToastUtil.show(LoginActivity.this, "取消登陆");
        }
    };

    private final QqLoginHelper.QqLoginListener qqListener = new QqLoginHelper.QqLoginListener() {
        @Override
        public void onUserInfo(QQUserInfo info) {
            String gender = info.getGender();
            if (UMPlatformData.GENDER.FEMALE.equals(gender)) {
            }
            // The QQ id is read from the helper rather than from info; type 1 is passed.
            loginThirdParty(qqLoginHelper.getOpenId(), 1);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.show(LoginActivity.this, uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtil.show(LoginActivity.this, "取消登陆");
        }
    };

    private final WeiboLoginHelper.WeiboLoginListener weiboListener = new WeiboLoginHelper.WeiboLoginListener() {
        @Override
        public void onNotInstalled() {
            ToastUtil.show(LoginActivity.this, "未安装微博客户端");
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
            ToastUtil.show(LoginActivity.this, "微博登陆出现错误");
        }

        @Override
        public void onCancel() {
            ToastUtil.show(LoginActivity.this, "取消登陆");
        }

        @Override
        public void onUserInfo(SinaUserInfo info) {
            if ("f".equals(info.getGender())) {
            }

            // Type 3 identifies Weibo, with the user's idstr as the id.
            loginThirdParty(info.getIdstr(), 3);
        }
    };

    private void loginThirdParty(final String openId, final int loginType) {
        // Drops repeat sign-in results while one request is pending; both callbacks reset the
        // flag.
        if (loggingIn) {
            return;
        }
        loggingIn = true;
        showLoadingDialog(false);
        NetService.getInstance(this).thirdLoginOrRegister(openId, loginType, new ResponseCallBack<LoginEntity>() {
            @Override
            public boolean isAlive() {
                // Tells NetService whether this activity is still alive, through the base class's
                // alive field.
                return LoginActivity.this.alive;
            }

            @Override
            public void onSuccess(int tag, LoginEntity loginEntity) {
                loggingIn = false;
                hideLoading();
                // Stored with an empty password and SMS, plus the openId and the type code passed
                // in.
                saveLoginInfo(loginEntity.getArr().getUid(),
                        loginEntity.getArr().getCellphone(),
                        loginEntity.getArr().getUsername(),
                        "",
                        "",
                        openId,
                        loginType);
                onLoginSuccess(loginEntity.getArr());
            }

            @Override
            public void onFailure(int tag, String msg, Throwable t) {
                loggingIn = false;
                hideLoading();
                ToastUtil.show(LoginActivity.this, msg);
            }
        });
    }

    /**
     * Single place where every login path stores its details in LoginInfoStore.
     */
    private void saveLoginInfo(String uid, String phone, String username, String password, String sms, String openId, int loginType) {
        LoginInfoStore.INSTANCE.saveLoginInfo(uid, phone, username, password, sms, openId, loginType);
    }

    /**
     * Receives the result of JPushInterface.setAlias, whose callback is this activity.
     */
    @Override
    public void gotResult(int i, String s, Set<String> set) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the registration result is handled here; other request codes go to the base class
        // and then to the QQ and Weibo helpers.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                UserEntity result = data.getParcelableExtra("userEntity.result");
                savedPwd = data.getStringExtra("pwd.result");
                etAccount.setText(result.getUsername());
                etPwd.setText(savedPwd);
                // Fills the new account's username and password, then calls doLogin half a second
                // later, so the usual checks still apply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doLogin();
                    }
                }, 500);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            qqLoginHelper.handleActivityResult(requestCode, resultCode, data);
            weiboLoginHelper.handleActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys must match those read in onRestoreInstanceState.
        outState.putString("account.save", savedAccount);
        outState.putString("pwd.save", savedPwd);
        outState.putString("sms.save", savedSms);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        savedAccount = savedInstanceState.getString("account.save");
        savedPwd = savedInstanceState.getString("pwd.save");
        savedSms = savedInstanceState.getString("sms.save");
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void onLoginSuccess(UserEntity userEntity) {
        // The app state is set before the alias and the event are sent, so subscribers to
        // LoginEvent see the saved user.
        App.setBinded(true);
        App.saveUser(userEntity);
        JPushInterface.setAlias(this, userEntity.getUid(), this);
        EventBus.getDefault().post(new LoginEvent());
        PreferenceHelper.getInstance(this).setLoggedIn(true);
        // Resumes the recharge guide only when the saved user's guide value is "1" and the guide
        // has not been shown yet.
        if ("1".equals(App.getUserEntity().getGuide()) && !RechargeGuide.INSTANCE.isGuideShown(this)) {
            RechargeGuide.INSTANCE.resumeGuide(this);
        }
        // Closes the login screen after every successful login, whichever path it came from.
        finish();
    }

    private void switchLoginType(int loginType) {
        // Returns when the mode is unchanged, so the inputs keep whatever the user has typed.
        if (loginType == this.loginType)
            return;
        this.loginType = loginType;
        switch (this.loginType) {
            case 0:
                layoutAccount.setVisibility(View.VISIBLE);
                layoutSms.setVisibility(View.GONE);
                tvSwitchAccount.setBackgroundResource(R.drawable.login_switch_bg_sel);
                tvSwitchAccount.setTextColor(Color.parseColor("#FFFFFF"));
                tvSwitchSms.setBackgroundResource(R.color.transparent);
                tvSwitchSms.setTextColor(Color.parseColor("#999999"));
                break;

            case 1:
                layoutAccount.setVisibility(View.GONE);
                layoutSms.setVisibility(View.VISIBLE);
                tvSwitchAccount.setBackgroundResource(R.color.transparent);
                tvSwitchAccount.setTextColor(Color.parseColor("#999999"));
                tvSwitchSms.setBackgroundResource(R.drawable.login_switch_bg_sel);
                tvSwitchSms.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }

        // Refills the newly shown inputs from selectedLoginInfo, if there is one.
        fillFields(this.loginType);
    }

    private void selectFirstLoginInfo() {
        // Skipped for an empty list, so selectedLoginInfo stays null and fillFields writes
        // nothing.
        if (loginInfos.size() > 0) {
            selectedLoginInfo = loginInfos.get(0);
            fillFields(0);
        }
    }

    /**
     * Any type other than 1 fills the account fields. Both branches also fill the SMS and password
     * inputs from the stored record.
     */
    public void fillFields(int type) {
        if (type == 1) {
            if (selectedLoginInfo != null) {
                etPhone.setText(selectedLoginInfo.getPhone());
                etSms.setText(selectedLoginInfo.getSms());
                etPwd.setText(selectedLoginInfo.getPwd()); // 验证码登录也会填充密码
            }
        } else {
            if (selectedLoginInfo != null) {
                etAccount.setText(selectedLoginInfo.getAccount());
                etSms.setText(selectedLoginInfo.getSms());
                etPwd.setText(selectedLoginInfo.getPwd());
            }
        }

    }
}
