/*
 * Shows one gift's details and lets a logged-in user claim it. initView binds the views, creates
 * the login helper and a loading controller over rlParent and shows the loading state; initData
 * then reads the gift id and flag extras and calls loadDetail. A successful response fills the
 * views and replaces detailBean, and a failure shows a toast and an error page whose retry repeats
 * the request. detailBean is shared by the load callback and the click handlers: the claim button
 * derives giftType from grab_vip and calls grabGift, which sends a grab or a tao request and opens
 * GiftResultActivity on a non-empty code.
 */
package com.tortenex.gamecenter.view.gift;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.bean.GameGiftDetailBean;
import com.tortenex.gamecenter.bean.GiftResultBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.makeramen.roundedimageview.RoundedImageView;

public class GameGiftDetailActivity extends CommonToolbarActivity {
    /**
     * Key for the gift id extra; the flag extra uses the literal "isFinish", which createIntent
     * and initData must spell the same.
     */
    private static final String GIFT_ID_EXTRA = "grab_id";

    private String giftId;
    private GameGiftDetailBean detailBean;
    private SessionHelper loginSession;
    private LoadPageController loadingHelper;
    /**
     * Set in onViewClicked right before grabGift and read inside its callbacks, so it holds the
     * code of the latest claim click.
     */
    private int giftType;
    /**
     * When true, tv_state opens the game's detail screen and leaves this activity open; when false
     * it closes this activity.
     */
    private boolean finishOnBack = false;

    @Bind(R.id.iv_game_icon)
    RoundedImageView ivGameIcon;
    @Bind(R.id.tv_game_name)
    TextView tvGameName;
    @Bind(R.id.tv_gift_info)
    TextView tvGiftInfo;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_gift_content)
    TextView tvGiftContent;
    @Bind(R.id.tv_gift_exchange_condition)
    TextView tvGiftExchangeCondition;
    @Bind(R.id.tv_gift_exchange_time)
    TextView tvGiftExchangeTime;
    @Bind(R.id.tv_gift_instructions)
    TextView tvGiftInstructions;
    @Bind(R.id.tv_gift_surplus)
    TextView tvGiftSurplus;
    @Bind(R.id.tv_gift_state)
    TextView tvGiftState;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;

    /**
     * Builds the launch intent; giftId is sent with the detail request and with the claim
     * requests, and isFinish becomes finishOnBack.
     */
    public static Intent createIntent(Context context, String giftId, boolean isFinish) {
        Intent intent = new Intent(context, GameGiftDetailActivity.class);
        intent.putExtra(GIFT_ID_EXTRA, giftId);
        intent.putExtra("isFinish", isFinish);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_gift_detail;
    }

    @Override
    protected void initDialogs() {}

    @Override
    protected void initData() {
        giftId = getIntent().getStringExtra(GIFT_ID_EXTRA);
        finishOnBack = getIntent().getBooleanExtra("isFinish", false);
        // initData runs after initView, so the request waits for the gift id read here.
        loadDetail();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        loginSession = new SessionHelper();
        // The controller covers rlParent, so ButterKnife.bind must run first or rlParent would
        // still be null here.
        loadingHelper = new LoadPageController(rlParent);
        loadingHelper.showLoading();
        // An empty placeholder so the click handlers have a non-null bean before the detail
        // response arrives.
        detailBean = new GameGiftDetailBean();
    }

    /**
     * A null bean changes nothing on screen. grab_name fills both the toolbar title and the game
     * name line.
     */
    private void bindDetail(GameGiftDetailBean detailBean) {
        if (detailBean != null) {
            titleTextView.setText(detailBean.getGrab_name());
            Glide.with(this).load(detailBean.getIcon()).into(ivGameIcon);
            tvGameName.setText(detailBean.getGrab_name());
            tvGiftInfo.setText(detailBean.getGame_desc());
            tvGiftContent.setText(detailBean.getGrab_info());
            tvGiftExchangeCondition.setText(detailBean.getCondition());
            tvGiftExchangeTime.setText(detailBean.getTime());
            tvGiftInstructions.setText(detailBean.getGuide_info());
            tvGiftSurplus.setText(detailBean.getGrab_remain());

            // Status picks the button label and background: 3 and 5 get the gray background, 1, 2
            // and 4 the normal one, and any other value keeps the layout's label and background.
            switch (detailBean.getStatus()) {
                case 1:
                    tvGiftState.setText("查看");
                    tvGiftState.setBackgroundResource(R.drawable.bg_game_gift_detail_btn);
                    break;
                case 2:
                    tvGiftState.setText("领取");
                    tvGiftState.setBackgroundResource(R.drawable.bg_game_gift_detail_btn);
                    break;
                case 3:
                    tvGiftState.setText("领完");
                    tvGiftState.setBackgroundResource(R.drawable.bg_game_gift_detail_gray);
                    break;
                case 4:
                    tvGiftState.setText("淘号");
                    tvGiftState.setBackgroundResource(R.drawable.bg_game_gift_detail_btn);
                    break;
                case 5:
                    tvGiftState.setText("未达标");
                    tvGiftState.setBackgroundResource(R.drawable.bg_game_gift_detail_gray);
                    break;
            }
        }
    }

    private void loadDetail() {
        NetService.getInstance(this).getGiftDetail(giftId, new ResponseCallBack<GameGiftDetailBean>() {
            @Override
            public void onSuccess(int code, GameGiftDetailBean data) {
                // The loading state is hidden even when data is null, so the page then shows the
                // layout's empty views.
                loadingHelper.hide();
                bindDetail(data);
                // A null body keeps the previous bean, which is the placeholder on the first load.
                if (data != null) {
                    detailBean = data;
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                ToastUtil.show(GameGiftDetailActivity.this, msg);
                // Each retry shows the loading state again and reissues the same request, with the
                // same giftId, as often as the user taps.
                loadingHelper.showErrorPage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingHelper.showLoading();
                        loadDetail();
                    }
                });
            }

            @Override
            public boolean isAlive() {
                // Reports the activity's alive flag to the network layer for this callback.
                return GameGiftDetailActivity.this.alive;
            }
        });
    }

    /**
     * Both buttons reach this method through the debouncing listeners in the ViewBinder, and the
     * switch tells them apart by id.
     */
    @OnClick({R.id.tv_gift_state, R.id.tv_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gift_state:
                // Without a login the click only shows the login prompt; with a login, a claim
                // also needs a non-null grab_vip.
                if (App.isLoggedIn()) {
                    // gifts that are used up (3) or not reachable (5) can't be grabbed
                    if (detailBean.getStatus() != 3 && detailBean.getStatus() != 5 && detailBean.getGrab_vip() != null) {
                        // grab_vip arrives as a string. A non-numeric value throws
                        // NumberFormatException here. 0, 1, 4 and 6 send a request, and any other
                        // value does nothing. giftType is later passed to GiftResultActivity.
                        switch (Integer.parseInt(detailBean.getGrab_vip())) {
                            // For example grab_vip "4" parses to 4, so giftType becomes 4 before
                            // grabGift runs.
                            case 0:
                                giftType = 0;
                                grabGift();
                                break;
                            case 1:
                                giftType = 1;
                                grabGift();
                                break;
                            case 4:
                                giftType = 4;
                                grabGift();
                                break;
                            case 6:
                                giftType = 6;
                                grabGift();
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    loginSession.showLoginPrompt(this);
                }
                break;
            case R.id.tv_state:
                if (finishOnBack) {
                    startActivity(GameDetail2Activity.createIntent(this, detailBean.getGameid(), true));
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Chooses the request by isGrab_ketao: false sends grabGift, true sends taoGift. Both send the
     * game id, the stored gift id and the user's uid and token from App, so a logged-in user is
     * assumed, which onViewClicked checks first.
     */
    private void grabGift() {
        if (!detailBean.isGrab_ketao()) {
            NetService.getInstance(this).grabGift(this, detailBean.getGameid(),
                    App.getUserEntity().getUid(), giftId, App.getUserEntity().getToken(), new ResponseCallBack<GiftResultBean>() {
                        @Override
                        public boolean isAlive() {
                            return GameGiftDetailActivity.this.alive;
                        }

                        @Override
                        public void onSuccess(int code, GiftResultBean data) {
                            // A null or empty grab code counts as failure and only shows a toast;
                            // otherwise the result screen gets the code, app_ad as its tips text,
                            // the coupons and giftType.
                            if (TextUtils.isEmpty(data.getGrab_code())) {
                                ToastUtil.show(GameGiftDetailActivity.this, "领取失败");
                            } else {
                                startActivity(GiftResultActivity.createIntent(GameGiftDetailActivity.this, detailBean.getGameid(),
                                        data.getGrab_code(), data.getApp_ad(), data.getCoupons(), giftType));
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg, Throwable e) {
                            // The message from the failed call is shown as is, and the button
                            // stays available for another try.
                            ToastUtil.show(GameGiftDetailActivity.this, msg);
                        }
                    });
        } else {
            NetService.getInstance(this).taoGift(this, detailBean.getGameid(), App.getUserEntity().getUid(), giftId,
                    App.getUserEntity().getToken(), new ResponseCallBack<GiftResultBean>() {
                        @Override
                        public boolean isAlive() {
                            return GameGiftDetailActivity.this.alive;
                        }

                        @Override
                        public void onSuccess(int code, GiftResultBean data) {
                            // Same handling as the grab branch, with its own failure text.
                            if (TextUtils.isEmpty(data.getGrab_code())) {
                                ToastUtil.show(GameGiftDetailActivity.this, "淘号失败");
                            } else {
                                startActivity(GiftResultActivity.createIntent(GameGiftDetailActivity.this, detailBean.getGameid(),
                                        data.getGrab_code(), data.getApp_ad(), data.getCoupons(), giftType));
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg, Throwable e) {
                            ToastUtil.show(GameGiftDetailActivity.this, msg);
                        }
                    });
        }
    }

}
