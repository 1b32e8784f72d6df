/*
 * Screen showing the current user's usage summary: avatar, nickname, days of use, number of games
 * played and an animated saved-money figure, plus a share button. initData binds the views, wraps
 * the content layout in a LoadPageController and calls loadData. A successful load stores the
 * result in info and renders it through showInfo. The share click reads the same info, so it does
 * nothing until a load has succeeded.
 */
package com.tortenex.gamecenter.view.sun_single;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.SunSingleBean;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.custom_view.NumberAnimTextView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public class SunSingleActivity extends CommonToolbarActivity {
    @Bind(R.id.user_icon_image_view)
    RoundedImageView userIconImageView;
    @Bind(R.id.nick_name_text_view)
    TextView nickNameTextView;
    @Bind(R.id.days_tect_view)
    TextView daysTectView;
    @Bind(R.id.game_num_tect_view)
    TextView gameNumTectView;
    @Bind(R.id.saved_money_text_view)
    NumberAnimTextView savedMoneyTextView;
    @Bind(R.id.share_text_view)
    TextView shareTextView;
    @Bind(R.id.layout_content)
    LinearLayout layputContent;
    private LoadPageController loader;
    /**
     * Set while a request is in flight, so repeated calls such as retry taps don't start a second
     * request.
     */
    private boolean loading = false;
    private SunSingleBean info;

    public static Intent createIntent(Context context) {
        return new Intent(context, SunSingleActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sun_single;
    }

    @Override
    protected void initDialogs() {

    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        loader = new LoadPageController(layputContent);
        loadData();
    }

    private void loadData() {
        if (!loading) {
            loading = true;
            loader.showLoading();
            // The request is keyed by the uid from App.getUserEntity().
            NetService.getInstance(this).getSunSingle(App.getUserEntity().getUid(), new ResponseCallBack<SunSingleBean>() {
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int statusCode, SunSingleBean result) {
                    loading = false;
                    loader.hide();
                    info = result;
                    showInfo();
                }

                @Override
                public void onFailure(int statusCode, String msg, Throwable t) {
                    loading = false;
                    // The server message is toasted on every failure. Only status code 1 also
                    // shows an error page whose click retries loadData; other codes just hide the
                    // loading view.
                    ToastUtil.show(SunSingleActivity.this, msg);
                    if (1 == statusCode) {
                        loader.showErrorPage(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    } else {
                        loader.hide();
                    }
                }
            });
        }
    }

    private void showInfo() {
        // The image load is skipped once the activity is no longer alive, but the text fields
        // below are still set.
        if (alive) {
            // Using the stored avatar key as the Glide signature means a changed key bypasses the
            // cached image for the same URL.
            Glide.with(this).load(info.getAvatar()).signature(new StringSignature(PreferenceHelper.getInstance(this).getAvatarKey())).into(userIconImageView);
        }
        nickNameTextView.setText(info.getNickname());
        // The value is embedded in HTML so it renders larger and in a highlight colour;
        // Html.fromHtml turns the markup into styled text.
        String days = String.format("使用玩它已经<font color='#FFC107'><big>%s</big></font>天", info.getDays());
        daysTectView.setText(Html.fromHtml(days));
        String gamenum = String.format("在玩它平台共玩过<font color='#FFC107'><big>%s</big></font>款游戏", info.getGamenum());
        gameNumTectView.setText(Html.fromHtml(gamenum));
        if (info.getSavedmoney() != null) {
            // The saved amount must parse as a float and animates over 5000 ms; a null amount
            // shows 0 with no duration set.
            savedMoneyTextView.setNumberString(Float.valueOf(info.getSavedmoney()));
            savedMoneyTextView.setDuration(5000);
        } else {
            savedMoneyTextView.setAmount(0f);
        }
    }

    @OnClick(R.id.share_text_view)
    public void onClick() {
        // No share data exists until a load succeeds.
        if (info == null) {
            return;
        }
        startActivity(Share2Activity.createIntent(this, info.getShare_title(), info.getShare_content(), info.getShare_img(), info.getShare_url()));
    }
}
