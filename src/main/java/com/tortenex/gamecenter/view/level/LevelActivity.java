/*
 * Shows the user's level screen. On every resume it requests the user's level data from the server
 * and shows a loading page over the content until the reply arrives. It then fills the avatar,
 * nickname, points, level and progress views from that reply. The loading flag keeps a second
 * request from starting while one is pending. On failure, the error type decides between a retry
 * page and simply hiding the loader. Three clickable views open the recharge, coupon store and
 * points-record screens.
 */
package com.tortenex.gamecenter.view.level;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.LevelBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.coupon_store.CouponStoreActivity;
import com.tortenex.gamecenter.view.recharge.Recharge2Activity;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 等级界面
 */
public class LevelActivity extends CommonToolbarActivity {

    @Bind(R.id.layout_content)
    LinearLayout layoutContent;

    @Bind(R.id.user_icon_image_view)
    RoundedImageView userIconImageView;
    @Bind(R.id.nick_name_text_view)
    TextView nickNameTextView;
    @Bind(R.id.cur_level_text_view)
    TextView curLevelTextView;

    @Bind(R.id.cur_integral_text_view)
    TextView curIntegralTextView;
    @Bind(R.id.next_level_text_view)
    TextView nextLevelTextView;
    @Bind(R.id.next_integral_text_view)
    TextView nextIntegralTextView;
    @Bind(R.id.today_integral_text_view)
    TextView todayIntegralTextView;
    @Bind(R.id.recharge_text_view)
    TextView rechargeTextView;
    @Bind(R.id.coupon_text_view)
    TextView couponTextView;
    @Bind(R.id.pb_level)
    ProgressBar pbLevel;
    @Bind(R.id.tv_progress)
    TextView tvProgress;

    /**
     * Overlays loading and error pages on layoutContent; it is created in initData after the views
     * are bound, so initData has to run before the first loadLevel.
     */
    private LoadPageController stateManager;
    /**
     * Set from the start of a request until either callback runs, so a resume while a request is
     * still out does not start a second one.
     */
    private boolean loading = false;
    /**
     * Latest server reply, read by updateViews; it stays null until the first success.
     */
    private LevelBean levelBean;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LevelActivity.class);
    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    protected void initData() {
        // Binding has to come first because the controller is built on the bound layoutContent.
        ButterKnife.bind(this);
        stateManager = new LoadPageController(layoutContent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means values changed on the screens opened from here show up
        // once the user returns.
        loadLevel();
    }

    private void loadLevel() {
        if (!loading) {
            loading = true;
            stateManager.showLoading();
            NetService.getInstance(this).getLevel(App.getUserEntity().getUid(), new ResponseCallBack<LevelBean>() {
                @Override
                public boolean isAlive() {
                    return LevelActivity.this.alive;
                }

                @Override
                public void onSuccess(int type, LevelBean levelBean) {

                    // Clearing the flag first lets a later resume or retry start a new request.
                    loading = false;
                    stateManager.hide();
                    LevelActivity.this.levelBean = levelBean;
                    updateViews();
                }

                @Override
                public void onFailure(int type, String msg, Throwable e) {
                    loading = false;
                    ToastUtil.show(LevelActivity.this, msg);
                    // Type 1 gets a retry page whose click calls loadLevel again. Any other type
                    // hides the loader and leaves the previous values on screen, with only the
                    // toast as feedback.
                    switch (type) {
                        case 1:
                            stateManager.showErrorPage(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadLevel();
                                }
                            });
                            break;
                        default:
                            stateManager.hide();
                            break;
                    }

                }
            });
        }
    }


    private void updateViews() {
        // Glide is called only while the activity is alive, since starting a load for a destroyed
        // activity raises an error; the text updates below run regardless. The avatar key from
        // preferences is the cache signature, so a changed key makes Glide fetch the same URL
        // afresh.
        if (alive) {
            Glide.with(this)
                    .load(levelBean.getAvatar())
                    .signature(new StringSignature(PreferenceHelper.getInstance(this).getAvatarKey()))
                    .into(userIconImageView);
        }

        nickNameTextView.setText(levelBean.getNickname());
        curIntegralTextView.setText("积分值" + levelBean.getCur_integral());
        curLevelTextView.setText("Lv" + levelBean.getLevel());
        // One percentage drives both the bar and its label; for example, 45 sets the bar to 45 and
        // the label to "45%".
        pbLevel.setProgress(levelBean.getNext_level_percentage());
        tvProgress.setText(levelBean.getNext_level_percentage() +"%");
        nextLevelTextView.setText("Lv" + levelBean.getNext_level());
        nextIntegralTextView.setText("升到下一等级还需" + levelBean.getNext_integral() + "积分");
        todayIntegralTextView.setText("+" + levelBean.getToday_integral());
    }


    @OnClick({R.id.recharge_text_view, R.id.coupon_text_view, R.id.tv_integral_record})
    public void onClick(View view) {
        // One handler serves all three clickable views wired in the binder and dispatches on the
        // clicked id.
        switch (view.getId()) {
            case R.id.recharge_text_view:
                startActivity(new Intent(LevelActivity.this, Recharge2Activity.class));
                break;
            case R.id.coupon_text_view:

                startActivity(new Intent(LevelActivity.this, CouponStoreActivity.class));
                break;
            case R.id.tv_integral_record:
                startActivity(new Intent(LevelActivity.this, IntegralRecordActivity.class));
                break;
        }
    }
}
