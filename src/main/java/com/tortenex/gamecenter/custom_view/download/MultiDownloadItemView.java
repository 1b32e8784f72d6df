/*
 * Builds one list row for a game: an icon, its name, category and size, tag chips, a discount
 * label, rebate text, and either a MultiDownloadButton or an H5 play button. setGameBean first
 * binds the bean to the embedded button, which writes the bean's state, and then fills the row
 * through bindData. unbind detaches the button from the DownloadManager. The row registers itself
 * as the button's DownloadListener2, but both callbacks are empty, so download progress repaints
 * only the button. bindData casts the context to BaseDownloadActivity, so the row must be hosted
 * by one.
 */
package com.tortenex.gamecenter.custom_view.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.labelview.LabelView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.download.DownloadListener2;
import com.tortenex.gamecenter.h5game.H5GameActivity;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;
import com.tortenex.gamecenter.view.login.SessionHelper;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import java.util.List;

/**
 * 类功能描述: 显示游戏下载Item的View
 */
public class MultiDownloadItemView extends RelativeLayout implements View.OnClickListener, DownloadListener2 {
    private View cardView;
    private ImageView icon;
    private TextView nameText;
    private TextView categoryText;
    private TextView sizeText;
    private MultiDownloadButton downloadButton;
    private GameBean gameBean;
    private int position;
    private LabelView discountLabel;
    private View buttonLayout;
    private LinearLayout marksLayout;
    private View h5Button;
    private TextView discountText;

    public MultiDownloadItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is inflated directly into this RelativeLayout. Only the card gets a click
        // listener here, and the H5 button's listener is set per bean in bindData.
        LayoutInflater.from(context).inflate(R.layout.layout_download_item, this);
        cardView = findViewById(R.id.card_view);
        cardView.setOnClickListener(this);
        icon = (ImageView) findViewById(R.id.iv_icon);
        nameText = (TextView) findViewById(R.id.tv_game_name);
        categoryText = (TextView) findViewById(R.id.tv_category);
        sizeText = (TextView) findViewById(R.id.tv_game_size);
        downloadButton = (MultiDownloadButton) findViewById(R.id.btn_download);
        // Registering the row as the listener routes the button's handler messages to the empty
        // callbacks below.
        downloadButton.setDownloadListener(this);
        buttonLayout = findViewById(R.id.layout_btn);
        discountLabel = (LabelView) findViewById(R.id.label_view);
        marksLayout = (LinearLayout) findViewById(R.id.ll_marks);
        h5Button = findViewById(R.id.btn_h5);
        discountText = (TextView) findViewById(R.id.tv_discount);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onProgressUpdate(int progress) {

    }

    @Override
    public void onGameUpdate(GameBean gameBean) {

    }

    @Override
    public void onClick(View v) {
        if (v == cardView) {
            // A webgame flag equal to GAME_TYPE_WEB opens the H5 detail screen. Any other value
            // opens the native detail screen. Both receive only the game id.
            if (GameBean.GAME_TYPE_WEB == gameBean.getWebgame()) {
                getContext().startActivity(H5gameDetailActivity.createIntent(getContext(), gameBean.getGame_id()));
            } else {
                getContext().startActivity(GameDetail2Activity.createIntent(getContext(), gameBean.getGame_id()));
            }
        } else if (v == h5Button) {
            // A bound account launches the web game with its app id, game id and name. Otherwise a
            // login prompt is shown, which requires the context to be an Activity.
            if (App.isBinded()) {
                getContext().startActivity(H5GameActivity.createIntent(getContext(), gameBean.getApp_id(),
                        gameBean.getGame_id(), gameBean.getGame_name()));
            } else {
                new SessionHelper().showLoginPrompt((Activity) getContext());
            }
        }
    }

    private void setDiscountVisible(boolean visible) {
        if (visible) {
            discountText.setVisibility(VISIBLE);
        } else {
            discountText.setVisibility(GONE);
        }
    }

    /**
     * The button is bound first, so its status lookup sets the bean's state before bindData reads
     * the bean.
     */
    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        downloadButton.setGameBean(this.gameBean);
        bindData();
    }

    public void unbind() {
        downloadButton.unregister();
    }

    //刷新状态
    private void bindData() {
        nameText.setText(gameBean.getGame_name());
        categoryText.setText(gameBean.getCategory());
        sizeText.setText(gameBean.getSize());

        // The cast requires a BaseDownloadActivity context. The icon is loaded only while that
        // activity's alive flag is set, so a stale icon can remain otherwise.
        BaseDownloadActivity baseDownloadActivity = (BaseDownloadActivity) getContext();
        if (baseDownloadActivity.alive) {
            Glide.with(getContext()).load(gameBean.getIcon()).crossFade()
                    .transform(new RoundedCornersTransformation(InnerAPI.context))
                    .placeholder(R.drawable.default_icon).into(icon);
        }

        List<GameBean.TagsBean> tags = gameBean.getTags();
        // Clearing first keeps tags from piling up when a row is rebound. After clearing, the
        // child count is 0, so the check reduces to the list being non-null and non-empty.
        marksLayout.removeAllViews();
        if (tags != null && tags.size() > marksLayout.getChildCount()) {
            for (GameBean.TagsBean markBean : tags) {
                // Each tag inflates its own mark_layout view with no parent, and that view takes
                // the tag's colour and text.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.mark_layout, null);
                RoundTextView textView = (RoundTextView) view.findViewById(R.id.tv_mark);
                textView.setColor(markBean.getColor());
                textView.setText(markBean.getStr());
                marksLayout.addView(view);
            }
        }

        categoryText.setTextColor(Color.parseColor("#B8B8B8"));

        // The discount text is set on every bind, but the label is shown only when discount_info
        // is 2.
        discountLabel.setText(gameBean.getDiscount());
        switch (gameBean.getDiscount_info()) {
            case 2:
                discountLabel.setVisibility(VISIBLE);
                break;
            default:
                discountLabel.setVisibility(GONE);
                break;
        }
        // Exactly one of the two buttons is visible. The H5 listener is attached only for web
        // games and removed otherwise, so a reused row stops reacting.
        if (GameBean.GAME_TYPE_WEB == gameBean.getWebgame()) {
            downloadButton.setVisibility(GONE);
            h5Button.setVisibility(VISIBLE);
            h5Button.setOnClickListener(this);
        } else {
            downloadButton.setVisibility(VISIBLE);
            h5Button.setVisibility(GONE);
            h5Button.setOnClickListener(null);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the rebate text.
        if (!TextUtils.isEmpty(gameBean.getRebates())) {
            discountText.setText(gameBean.getRebates());
            setDiscountVisible(true);
        } else {
            setDiscountVisible(false);
        }
    }
}
