/*
 * Shows and edits the signed-in user's profile. initData fetches the user info remotely and fills
 * the bound views, the rows open editor screens or dialogs through onClick, and onActivityResult
 * applies what those screens return, keyed by request code. The avatar flow chains an album pick
 * (code 0) into an image crop (code 1), whose output file is uploaded and then reloaded under a
 * fresh cache key. userInfo and isUsernameInit are shared by several click paths, so they reflect
 * the last successful load or account result. Saving compares the displayed values with userInfo,
 * sends an update only when something differs, then closes the screen.
 */
package com.tortenex.gamecenter.view.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.qq.QqChatLauncher;
import com.tortenex.gamecenter.bean.event.UserInfoChangedEvent;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.custom_view.CustomDialog;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.login.BindActivity;
import com.tortenex.gamecenter.view.login.MotifyAccountActivity;
import com.tortenex.gamecenter.view.login.MotifyNickNameActivity;
import com.tortenex.gamecenter.view.login.MotifyPwActivity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.UserEntity;
import com.tortenex.userinfolibrary.entity.UserInfoBean;
import com.tortenex.userinfolibrary.net.RemoteService;

import java.io.File;

public class UserActivity extends CommonToolbarActivity {

    /**
     * One dialog instance, reused and reconfigured each time the cancellation row is tapped.
     */
    private CustomDialog customDialog;

    /**
     * Builds the explicit intent callers use to open this screen.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, UserActivity.class);
    }

    /**
     * These fields are filled by ButterKnife.bind in initView and stay null until that call.
     */
    @Bind(R.id.save_text_view)
    TextView saveTextView;
    @Bind(R.id.head_sculpture_image_view)
    ImageView mHeadSculptureImageView;
    @Bind(R.id.head_sculpture_layout)
    RelativeLayout mHeadSculptureLayout;
    @Bind(R.id.layout_load_view)
    LinearLayout layoutLoadView;
    @Bind(R.id.nickname_text_view)
    TextView mNicknameTextView;
    @Bind(R.id.nickname_layout)
    RelativeLayout mNicknameLayout;
    @Bind(R.id.gender_text_view)
    TextView mGenderTextView;
    @Bind(R.id.gender_layout)
    RelativeLayout mGenderLayout;
    @Bind(R.id.qiguoid_text_view)
    TextView qiguoidTextView;
    @Bind(R.id.qiguoid_layout)
    RelativeLayout qiguoidLayout;
    @Bind(R.id.account_text_view)
    TextView accountTextView;
    @Bind(R.id.account_layout)
    RelativeLayout accountLayout;
    @Bind(R.id.motifyPw_text_view)
    TextView motifyPwTextView;
    @Bind(R.id.motifyPw_layout)
    RelativeLayout motifyPwLayout;
    @Bind(R.id.cellPhone_text_view)
    TextView cellPhoneTextView;
    @Bind(R.id.cellPhone_layout)
    RelativeLayout cellPhoneLayout;
    @Bind(R.id.cancellation_account)
    RelativeLayout cancellationAccount;
    @Bind(R.id.tv_cellphone_left)
    TextView tvCellphoneLeft;

    /**
     * Holds the last successfully loaded profile and stays null until initData succeeds; the
     * gender dialog, phone binding and save paths all read it.
     */
    private UserInfoBean userInfo;
    private LoadPageController loadingHelper;
    /**
     * True once the user has set an account name. It locks the account row and lets the password
     * and unbind flows go ahead instead of redirecting to account setup. It is set from the
     * server's is_username_init text and forced true after an account result.
     */
    private boolean isUsernameInit = false;
    /**
     * Localized gender labels; maleText decides which list entry is pre-checked in the gender
     * dialog.
     */
    private String maleText;
    private String femaleText;

    @Override
    protected void initDialogs() {
        maleText = getString(R.string.male);
        femaleText = getString(R.string.female);
    }

    @Override
    protected void initView() {
        // ButterKnife.bind must run before the LoadPageController is built, because layoutLoadView
        // is null until bind fills it.
        super.initView();
        ButterKnife.bind(this);
        customDialog = new CustomDialog(this);
        loadingHelper = new LoadPageController(layoutLoadView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initData() {
        // Shows the loading view and requests the profile for the stored uid.
        loadingHelper.showLoading();
        RemoteService.getInstance(this).getUserInfo(new KResponse<UserInfoBean>() {
            @Override
            public void onFailure(String messgae) {
                ToastUtil.show(UserActivity.this, messgae);
                // Both failure paths show an error page whose click calls initData again, so a
                // retry repeats the whole load.
                loadingHelper.showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                });
            }

            @Override
            public void onError(Throwable t) {
                ToastUtil.show(UserActivity.this, R.string.toast_user_info_error);
                loadingHelper.showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                });
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                userInfo = userInfoBean;
                // The Glide load is skipped when the inherited alive flag is false, but the text
                // fields below are still set.
                if (alive) {
                    // The avatar key from preferences serves as the cache signature, so the image
                    // is fetched again after the key changes even if the URL stays the same.
                    Glide.with(UserActivity.this)
                            .load(userInfo.getAvatar())
                            .signature(new StringSignature(PreferenceHelper.getInstance(UserActivity.this).getAvatarKey()))
                            .into(mHeadSculptureImageView);

                }
                mNicknameTextView.setText(userInfo.getUsernick());
                mGenderTextView.setText(userInfo.getGender());
                // An empty or null cellphone leaves the label on the bind string, which onClick
                // later checks to decide what the phone row does.
                if (TextUtils.isEmpty(userInfo.getCellphone())) {
                    tvCellphoneLeft.setText(R.string.bind);
                } else {
                    // Masks the middle four digits of an eleven-digit run. For example,
                    // 13812345678 becomes 138****5678, while a value with no such run is shown
                    // unchanged.
                    String bindphone = userInfo.getCellphone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
                    cellPhoneTextView.setText(bindphone);
                    tvCellphoneLeft.setText(R.string.text_unbind_phone);
                }
                qiguoidTextView.setText(userInfo.getQiguoid());
                accountTextView.setText(userInfo.getUsername());
                // parseBoolean yields true only for the text true, in any letter case; null or any
                // other text leaves the account row editable.
                isUsernameInit = Boolean.parseBoolean(userInfo.getIs_username_init());
                if (isUsernameInit) {
                    accountTextView.setCompoundDrawables(null, null, null, null);
                    accountLayout.setClickable(false);
                }
                loadingHelper.hide();
            }
        }, App.getUserEntity().getUid());
    }

    /**
     * Reads back what the views display, so edits made in the editor screens and the gender dialog
     * are included.
     */
    public void saveUserInfo() {
        String accountString = accountTextView.getText().toString();
        String nicknameString = mNicknameTextView.getText().toString();
        String genderString = mGenderTextView.getText().toString();
        // An empty nickname keeps the screen open with a prompt and sends nothing.
        if (nicknameString.equals("")) {
            ToastUtil.show(UserActivity.this, "还没填写昵称喔");
        } else {
            // When no profile has loaded or the account text is empty, no update is sent, but the
            // screen still closes.
            if (userInfo != null && !TextUtils.isEmpty(accountString)) {
                // For example, changing only the gender from male to female fails the third
                // equality test and triggers one updateProfile call carrying all three values.
                if (!accountString.equals(userInfo.getUsername()) || !nicknameString.equals(userInfo.getUsernick()) || !genderString.equals(userInfo.getGender())) {
                    NetService.getInstance(getApplicationContext()).updateProfile(accountString, nicknameString, genderString);
                }
            }
            super.finish();
        }
    }

    /**
     * One handler serves all eight clickable rows, told apart by view id; the request codes
     * started here come back in onActivityResult.
     */
    @OnClick({R.id.motifyPw_layout, R.id.account_layout, R.id.cellPhone_layout, R.id.gender_layout, R.id.nickname_layout, R.id.save_text_view, R.id.head_sculpture_layout, R.id.cancellation_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_sculpture_layout:
                UmengAnalytics.onEvent(this, "APP_CLICK_EVENT_ALBUM");
                // Code 0 starts the avatar chain, and its result opens the crop screen.
                startActivityForResult(AlbumActivity.newIntent(this), 0);
                break;
            case R.id.nickname_layout:
                startActivityForResult(MotifyNickNameActivity.getStartIntent(this, mNicknameTextView.getText().toString()), 2);
                break;
            case R.id.gender_layout:
                UmengAnalytics.onEvent(this, "APP_CLICK_EVENT_GENDER");
                showGenderDialog();
                break;
            case R.id.account_layout:
                // An account name is set at most once; once isUsernameInit is true, the tap is
                // ignored.
                if (!isUsernameInit) {
                    startActivityForResult(MotifyAccountActivity.getStartIntent(this), 3);
                }
                break;
            case R.id.motifyPw_layout:
                // Changing the password needs an account; without one, the user is sent to account
                // setup (code 3) instead.
                if (isUsernameInit) {
                    startActivity(MotifyPwActivity.newIntent(this, accountTextView.getText().toString()));
                } else {
                    ToastUtil.show(this, "设置密码需要先设置账号和密码");
                    startActivityForResult(MotifyAccountActivity.getStartIntent(this), 3);
                }
                break;
            case R.id.cellPhone_layout:
                // The label text, set by the profile load or a bind result, decides the action:
                // the bind string opens binding (code 5), and anything else means a phone is
                // already bound.
                if (TextUtils.equals(tvCellphoneLeft.getText(), getString(R.string.bind))) {
                    // Bind Activity
                    startActivityForResult(BindActivity.getStartIntent(this, userInfo.getUid()), 5);
                } else {
                    // UnBind Activity
                    if (isUsernameInit) {
                        // Code 4; a successful unbind closes this screen.
                        startActivityForResult(UnbindActivity.newIntent(this, accountTextView.getText().toString(), userInfo.getCellphone()), 4);
                    } else {
                        ToastUtil.show(UserActivity.this, "解绑手机号需要先设置账号和密码");
                        startActivityForResult(MotifyAccountActivity.getStartIntent(this), 3);
                    }
                }
                break;
            case R.id.save_text_view:
                saveUserInfo();
                break;
            case R.id.cancellation_account:
                // The shared dialog instance is reconfigured on every tap before being shown.
                customDialog.setTitle("");
                customDialog.setMessage("为保护账号安全，您需要通过客服验证才能完成注销，是否呼叫客服开始验证？");
                customDialog.setCancelText("再想想");
                customDialog.setOkText("开始验证");
                customDialog.setOnButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chat is opened only when which equals BUTTON_NEGATIVE; the other
                        // buttons open nothing here.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            QqChatLauncher.INSTANCE.openChat(UserActivity.this, "1234567890");
                        }
                    }
                });
                customDialog.show();
                break;
        }
    }

    private void handleBindResult(Intent data) {
        // bind.result defaults to false, so a result without that extra changes nothing. The user
        // parcelable is only used inside the true branch, where it updates the app-wide bound
        // flag, the saved user and the phone row.
        boolean result = data.getBooleanExtra("bind.result", false);
        UserEntity user = data.getParcelableExtra("user.result");
        if (result) {
            App.setBinded(true);
            App.saveUser(user);
            String bindphone = user.getCellphone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
            cellPhoneTextView.setText(bindphone);
            tvCellphoneLeft.setText(R.string.text_unbind_phone);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled screen leaves the views unchanged.
        // The codes are 0 album, 1 crop, 2 nickname, 3 account, 4 unbind and 5 bind.
        if (resultCode == RESULT_OK) {
            if (requestCode == 5) {
                handleBindResult(data);
            } else if (requestCode == 4) {
                finish();
            } else if (requestCode == 3) {
                String account = data.getStringExtra("RESULT_ACCOUNT");
                accountTextView.setText(account);
                // Marks the account as set, as a load reporting it initialised would: the compound
                // drawables are removed and the row stops being clickable.
                isUsernameInit = true;
                if (isUsernameInit) {
                    accountTextView.setCompoundDrawables(null, null, null, null);
                    accountLayout.setClickable(false);
                }
            } else if (requestCode == 2) {
                String nickName = data.getStringExtra("RESULT_NICK_NAME");
                mNicknameTextView.setText(nickName);
            } else if (requestCode == 0) {
                // Passes the picked picture's path to the crop screen under code 1, so the upload
                // below runs only after cropping returns RESULT_OK.
                startActivityForResult(ImageCropActivity.newIntent(this, data.getStringExtra("picture.result")), 1);
            } else if (requestCode == 1) {
                final String imagePath = data.getStringExtra("image_path.result");
                // Uploads the cropped file for the stored uid. The file is deleted only on
                // success, so it stays on disk after a failure or error.
                RemoteService.getInstance(this).uploadAvatar(new KResponse<Boolean>() {
                    @Override
                    public void onFailure(String messgae) {
                        ToastUtil.show(UserActivity.this, messgae);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.show(UserActivity.this, "上传头像出现错误");
                    }

                    @Override
                    public void onSuccess(Boolean res) {
                        new File(imagePath).delete();
                        // Refreshing the key changes the Glide signature, which forces the avatar
                        // URL to be fetched again rather than served from cache.
                        PreferenceHelper.getInstance(UserActivity.this).refreshAvatarKey();
                        if (alive) {
                            Glide.with(UserActivity.this)
                                    .load(userInfo.getAvatar())
                                    .signature(new StringSignature(PreferenceHelper.getInstance(UserActivity.this).getAvatarKey()))
                                    .into(mHeadSculptureImageView);
                        }
                        // Notifies EventBus subscribers that the profile changed, so they can
                        // reload it.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoChangedEvent());
                        ToastUtil.show(UserActivity.this, "上传头像成功");
                    }
                }, App.getUserEntity().getUid(), imagePath);
            }
        }
    }

    /**
     * Only changes the displayed gender text; the change is sent to the server when saveUserInfo
     * runs.
     */
    private void showGenderDialog() {
        final ListView view = new ListView(this);
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The adapter only enlarges item text to 16sp. Entry 0 is male and entry 1 is female,
        // matching the positions checked below.
        view.setAdapter(new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice, android.R.id.text1, new String[]{"男", "女"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                return view;
            }
        });
        // Any gender other than the male label, including an empty one, pre-checks the second
        // entry.
        if (userInfo.getGender().equals(maleText)) {
            view.setItemChecked(0, true);
        } else {
            view.setItemChecked(1, true);
        }
        new AlertDialog.Builder(this)
                .setView(view)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The choice is applied on dismiss, so picking an entry and then closing
                        // the dialog in any way keeps it; an invalid position leaves the text as
                        // it was.
                        int position = view.getCheckedItemPosition();
                        if (position == 0) {
                            mGenderTextView.setText(R.string.male);
                        } else if (position == 1) {
                            mGenderTextView.setText(R.string.female);
                        }
                    }
                })
                .create()
                .show();
    }

}
