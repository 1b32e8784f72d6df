/*
 * Runs the daily sign-in red-packet screen. It loads the user's sign info and fills in a marquee
 * of other users' winnings, the coin total, the number of replenish chances and a five-column grid
 * of sign days. From there the user can sign today, claim a day's packet or spend a replenish
 * chance. One Dialog serves every popup by swapping its content view. Grid taps reach onClick
 * because the activity is SignAdapter's listener and the day's index is the view tag. After a
 * successful sign the info is reloaded and a coin-change event is posted, and a share launched
 * from a popup reports back through onActivityResult.
 */
package com.tortenex.gamecenter.view.events;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.SignInfoBean;
import com.tortenex.gamecenter.bean.SignResponseBean;
import com.tortenex.gamecenter.bean.event.QxzCoinChangedEvent;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.events.adapter.SignAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignActivity extends CommonToolbarActivity implements View.OnClickListener {
    private Dialog dialog;

    @Bind(R.id.scroll_view)
    NestedScrollView scrollView;
    @Bind(R.id.tv_show_arr)
    TextView tvShowArr;
    @Bind(R.id.tv_online_time)
    TextView tvOnlineTime;
    @Bind(R.id.tv_coin_sum)
    TextView tvCoinSum;
    @Bind(R.id.tv_replenish_count)
    TextView tvReplenishCount;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    /**
     * Last sign info from the server. It is null until the first load succeeds and is replaced on
     * every reload.
     */
    private SignInfoBean signInfo;
    @Bind(R.id.rv_sign_table)
    RecyclerView rvSignTable;
    private SignAdapter signAdapter;
    @Bind(R.id.tv_replenish_rule)
    TextView tvReplenishRule;
    private View signPopView;
    private View awardPopView;
    private View replenishPopView;
    private View replenishRulePopView;
    private View replenishWarningPopView;
    private View needReplenishPopView;
    private View invalidPopView;

    /**
     * Rebuilt from scratch on each load on an io thread, then read on the main thread.
     */
    private StringBuffer marqueeText = new StringBuffer();
    private LoadPageController loadingViewHelper;
    /**
     * Guards against overlapping info requests. While it is true, onClick ignores every tap.
     */
    private boolean loadingInfo = false;
    /**
     * Blocks a second sign request while one is pending. Either callback clears it.
     */
    private boolean signing = false;
    private int selectedPosition = 0;
    /**
     * The day being signed or claimed. signIn's success callback picks the popup from its status.
     */
    private SignInfoBean.SignArrBean pendingSignItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        loadingViewHelper = new LoadPageController(scrollView);
        // Five sign days per row of the table.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rvSignTable.setLayoutManager(manager);
        // The activity is the adapter's click listener, so taps on grid cells arrive in onClick.
        signAdapter = new SignAdapter(this, this);
        rvSignTable.setAdapter(signAdapter);
        // A TextView runs its marquee only while selected; this keeps the winnings ticker
        // selected.
        tvShowArr.setSelected(true);
        tvReplenishRule.setText(Html.fromHtml("<u>如何获得补签机会</u>"));
        tvSign.setOnClickListener(this);
        tvReplenishRule.setOnClickListener(this);
        loadingViewHelper.showLoading();
        loadSignInfo();
        createPopups();
    }

    /**
     * Inflates every popup once up front. Each show method then only swaps which one the shared
     * dialog displays.
     */
    private void createPopups() {
        dialog = new Dialog(this, R.style.GiftDialogStyle);
        // A transparent window background leaves only the inflated popup's own shapes visible.
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        signPopView = LayoutInflater.from(this).inflate(R.layout.layout_sign_pop, null, false);
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        // Closes the popup and opens the share screen. Request code 3329 is matched in
        // onActivityResult to report the share.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivityForResult(Share2Activity.createIntent(SignActivity.this,
                        "恭喜您获得一个红包",
                        "玩它游戏福利模式开启，红包开到尽兴开到手软！",
                        "http://img.gamesite.example/img/vipimg/201702/20170224162513_1487932533.jpg",
                        "http://www.gamesite.example/first/share_sign/"), 3329);
            }
        };
        signPopView.findViewById(R.id.tv_cancel).setOnClickListener(cancelListener);
        signPopView.findViewById(R.id.tv_share).setOnClickListener(shareListener);

        awardPopView = LayoutInflater.from(this).inflate(R.layout.layout_sign_award_pop, null, false);
        awardPopView.findViewById(R.id.tv_cancel).setOnClickListener(cancelListener);
        awardPopView.findViewById(R.id.tv_share).setOnClickListener(shareListener);

        replenishPopView = LayoutInflater.from(this).inflate(R.layout.layout_sign_replenish_pop, null, false);
        replenishPopView.findViewById(R.id.tv_cancel).setOnClickListener(cancelListener);
        // This popup is shown only from the replenish tap in onClick, which stores pendingSignItem
        // first, so that day is the one signed.
        replenishPopView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                signIn(pendingSignItem.getSignid());
            }
        });

        replenishRulePopView = LayoutInflater.from(this).inflate(R.layout.layout_sign_replenish_rule_pop, null, false);
        replenishRulePopView.findViewById(R.id.tv_close).setOnClickListener(cancelListener);

        replenishWarningPopView = LayoutInflater.from(this).inflate(R.layout.layout_sign_replenish_wraning_pop, null, false);
        replenishWarningPopView.findViewById(R.id.tv_close).setOnClickListener(cancelListener);

        needReplenishPopView = LayoutInflater.from(this).inflate(R.layout.layout_sign_award_need_replenish_pop, null, false);
        needReplenishPopView.findViewById(R.id.tv_ok).setOnClickListener(cancelListener);

        invalidPopView = LayoutInflater.from(this).inflate(R.layout.layout_sign_award_invalid_pop, null, false);
        invalidPopView.findViewById(R.id.tv_ok).setOnClickListener(cancelListener);
    }

    /**
     * The coin amount is placed into HTML with a highlight colour. The award variant below differs
     * only in colour and layout.
     */
    private void showSignSuccess(int coin) {
        TextView tvCoin = (TextView) signPopView.findViewById(R.id.tv_coin);
        tvCoin.setText(Html.fromHtml("恭喜您！<br/>获得了<font color='#FFBE3E'>" + coin + "</font>平台币"));
        dialog.setContentView(signPopView);
        dialog.show();
    }

    private void showAwardDialog(int coin) {
        TextView tvCoin = (TextView) awardPopView.findViewById(R.id.tv_coin);
        tvCoin.setText(Html.fromHtml("恭喜您！<br/>获得了<font color='#DD3F39'>" + coin + "</font>平台币"));
        dialog.setContentView(awardPopView);
        dialog.show();
    }

    private void showReplenishDialog() {
        dialog.setContentView(replenishPopView);
        dialog.show();
    }

    private void showReplenishRuleDialog() {
        dialog.setContentView(replenishRulePopView);
        dialog.show();
    }

    private void showReplenishWarningDialog() {
        dialog.setContentView(replenishWarningPopView);
        dialog.show();
    }

    private void showAwardNeedReplenishDialog() {
        dialog.setContentView(needReplenishPopView);
        dialog.show();
    }

    private void showAwardInvalidDialog() {
        dialog.setContentView(invalidPopView);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the dialog's window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void loadSignInfo() {
        // While a load is running, further calls return at once, so a retry tap during loading is
        // dropped.
        if (!loadingInfo) {
            loadingInfo = true;
            NetService.getInstance(this).getSignInfo(App.getUserEntity().getUid(), App.getUserEntity().getCellphone(), new ResponseCallBack<SignInfoBean>() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int i, SignInfoBean signInfoBean) {
                    signInfo = signInfoBean;
                    // Builds the marquee text off the main thread. Entries from show_arr are
                    // joined with four spaces; for nicks A and B with 5 and 10 coins the text is
                    // "[A]从红包获得5平台币    [B]从红包获得10平台币".
                    rx.Observable.just(signInfo.getShow_arr())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .map(new Func1<List<SignInfoBean.ShowArrBean>, String>() {
                                @Override
                                public String call(List<SignInfoBean.ShowArrBean> showArrBeen) {
                                    // The buffer is shared across loads, so it is emptied first.
                                    // The separator is added only when text already exists, so the
                                    // first entry has none.
                                    marqueeText.setLength(0);
                                    for (int i = 0; i < signInfo.getShow_arr().size(); i++) {
                                        if (marqueeText.length() != 0) {
                                            marqueeText.append("    ");
                                        }
                                        SignInfoBean.ShowArrBean bean = signInfo.getShow_arr().get(i);
                                        marqueeText.append("[");
                                        marqueeText.append(bean.getUsernick());
                                        marqueeText.append("]");
                                        marqueeText.append("从红包获得");
                                        marqueeText.append(bean.getCoin());
                                        marqueeText.append("平台币");
                                    }
                                    return marqueeText.toString();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    // loadingInfo is cleared only here, after the views are
                                    // filled, so clicks stay ignored until the new data is on
                                    // screen.
                                    loadingInfo = false;
                                    loadingViewHelper.hide();
                                    tvShowArr.setText(marqueeText.toString());
                                    tvOnlineTime.setText("活动时间：" + signInfo.getOnline_time());
                                    tvCoinSum.setText(signInfo.getCoin_sum());
                                    tvReplenishCount.setText("补签机会：" + signInfo.getReplenish_count());
                                    // When today can be signed, the button gets the active look
                                    // and this activity as its listener. Otherwise it shows the
                                    // done state and its listener is removed, so taps do nothing.
                                    if (signInfo.isToday_can_sign()) {
                                        tvSign.setText("立即签到抽红包");
                                        tvSign.setTextColor(Color.WHITE);
                                        tvSign.setBackgroundResource(R.drawable.btn_sign_nol);
                                        tvSign.setOnClickListener(SignActivity.this);
                                    } else {
                                        tvSign.setText("今天已签到");
                                        tvSign.setTextColor(0xFF8D8543);
                                        tvSign.setBackgroundResource(R.drawable.btn_sign_done);
                                        tvSign.setOnClickListener(null);
                                    }
                                    List<SignInfoBean.SignArrBean> signDays = signInfo.getSign_arr();
                                    signAdapter.setSignDays(signDays);
                                }
                            });
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    loadingInfo = false;
                    ToastUtil.show(SignActivity.this, s);
                    loadingViewHelper.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry shows the loading view itself because loadSignInfo does
                            // not.
                            loadingViewHelper.showLoading();
                            loadSignInfo();
                        }
                    });
                }
            });
        }
    }

    private void signIn(String signid) {
        if (!signing) {
            signing = true;
            NetService.getInstance(this).sign(App.getUserEntity().getUid(), App.getUserEntity().getCellphone(), signid, new ResponseCallBack<SignResponseBean>() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int i, SignResponseBean signResponseBean) {
                    signing = false;
                    // With no pending item, no popup, event or reload follows, even though the
                    // sign succeeded.
                    if (pendingSignItem != null) {
                        if (pendingSignItem.getStatus() == 0) {
                            showSignSuccess(signResponseBean.getCoin());
                        } else if (pendingSignItem.getStatus() == 4) {
                            showAwardDialog(signResponseBean.getCoin());
                        } else {
                            showSignSuccess(signResponseBean.getCoin());
                        }
                        // Tells EventBus subscribers that the coin balance changed, then reloads
                        // so the table, total and replenish count reflect the sign.
                        EventBus.getDefault().post(new QxzCoinChangedEvent());
                        loadSignInfo();
                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    // On failure only a toast shows, and pendingSignItem is left as it is.
                    signing = false;
                    ToastUtil.show(SignActivity.this, s);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // When the activity is marked as not shown, every tap is refused. This check is skipped
        // while signInfo is still null.
        if (signInfo != null && !signInfo.isIsShow()) {
            ToastUtil.show(SignActivity.this, "活动未开启！");
            return;
        }
        if (loadingInfo) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_replenish_rule:
                showReplenishRuleDialog();
                break;
            case R.id.iv_sign_red_packet:
                // The tag is read as the day's index into sign_arr.
                SignInfoBean.SignArrBean signArrBean = signInfo.getSign_arr().get((int) v.getTag());
                //需要补签
                if (signArrBean.getStatus() == 7) {
                    showAwardNeedReplenishDialog();
                    //满足条件，可以进行领取
                } else if (signArrBean.getStatus() == 4 || signArrBean.getStatus() == 0) {
                    selectedPosition = (int) v.getTag();
                    pendingSignItem = signArrBean;
                    signIn(signArrBean.getSignid());
                    //已失效
                } else if (signArrBean.getStatus() == 6) {
                    showAwardInvalidDialog();
                }
                // Taps on days whose status is not 7, 4, 0 or 6 end here with nothing shown.
                break;
            case R.id.iv_sign_replenish:
                // With no replenish chances left, the warning shows. Otherwise the day is stored
                // and a confirm popup calls signIn from its OK button.
                if (signInfo == null || signInfo.getReplenish_count() <= 0) {
                    showReplenishWarningDialog();
                } else {
                    selectedPosition = (int) v.getTag();
                    pendingSignItem = signInfo.getSign_arr().get(selectedPosition);
                    showReplenishDialog();
                }
                break;
            case R.id.tv_sign:
                // Finds today's entry by signid so the success popup can follow its status. If
                // none matches, pendingSignItem keeps whatever it held before, and signIn still
                // sends today's id.
                for (int i = 0; i < signInfo.getSign_arr().size(); i++) {
                    SignInfoBean.SignArrBean bean = signInfo.getSign_arr().get(i);
                    if (TextUtils.equals(signInfo.getToday_signid(), bean.getSignid())) {
                        selectedPosition = i;
                        pendingSignItem = bean;
                        break;
                    }
                }
                signIn(signInfo.getToday_signid());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a share that was started from a popup and completed is reported. The server's
        // response is ignored either way.
        if (3329 == requestCode && resultCode == RESULT_OK) {
            NetService.getInstance(this).signShareSuccess(App.getUserEntity().getUid(), App.getUserEntity().getCellphone(), new ResponseCallBack() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int i, Object o) {

                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {

                }
            });
        }
    }
}
