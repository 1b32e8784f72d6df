package com.tortenex.gamecenter.custom_view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.anim.FlyAnimUtils;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.download.DownloadListener2;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.h5game.H5gameDetailActivity;

/**
 * Game row of the home page: icon, name, category and size, description and a progress download
 * button. When the game starts downloading and setLayoutViews was given the views, its icon flies
 * to the download entry at the top. A tap on the row opens the game's detail page.
 */
public class Home2DownloadLayout extends LinearLayout implements View.OnClickListener, DownloadListener2 {
    private ImageView icon;
    private TextView nameText;
    private TextView infoText;
    private TextView descText;
    private ProgressDownloadButton downloadButton;
    private View divider;
    private ViewGroup container;
    private View topView;
    private ImageView flyImage;
    private GameBean gameBean;
    private int lastState;
    private int position;

    public Home2DownloadLayout(Context context) {
        this(context, null);
    }

    public Home2DownloadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_home2_download, this);
        icon = (ImageView) findViewById(R.id.iv_home2_icon);
        nameText = (TextView) findViewById(R.id.tv_home2_name);
        infoText = (TextView) findViewById(R.id.tv_home2_info);
        descText = (TextView) findViewById(R.id.tv_home2_desc);
        downloadButton = (ProgressDownloadButton) findViewById(R.id.btn_home2_download);
        divider = findViewById(R.id.v_home2_divider);
        downloadButton.setDownloadListener(this);
        setOnClickListener(this);
    }

    /**
     * container is the coordinate space of the flight, topView its target and iconView the image
     * that flies.
     */
    public void setLayoutViews(ViewGroup container, View topView, ImageView iconView) {
        this.container = container;
        this.topView = topView;
        this.flyImage = iconView;
    }

    public void setShowDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The button stores the manager's state in the bean before the row is drawn.
     */
    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        downloadButton.setGameBean(gameBean);
        lastState = gameBean.getState();
        nameText.setText(gameBean.getGame_name());
        infoText.setText(gameBean.getCategory() + " | " + gameBean.getSize());
        // A game matched to an installed package gets the warning in place of its description.
        descText.setText(gameBean.isMatch() ? getContext().getString(R.string.no_weal_wraning) : gameBean.getGame_desc());
        if (((BaseDownloadActivity) getContext()).alive) {
            Glide.with(getContext()).load(gameBean.getIcon())
                    .transform(new RoundedCornersTransformation(getContext()))
                    .placeholder(R.drawable.default_icon).into(icon);
        }
    }

    @Override
    public void onProgressUpdate(int progress) {
        onGameUpdate(gameBean);
    }

    @Override
    public void onGameUpdate(GameBean gameBean) {
        if (gameBean.getState() == 3843 && lastState != 3843 && container != null && topView != null && flyImage != null) {
            FlyAnimUtils.startFlyAnimation(container, icon, topView, flyImage);
        }
        lastState = gameBean.getState();
    }

    @Override
    public void onClick(View v) {
        if (GameBean.GAME_TYPE_WEB == gameBean.getWebgame()) {
            getContext().startActivity(H5gameDetailActivity.createIntent(getContext(), gameBean.getGame_id()));
        } else {
            getContext().startActivity(GameDetail2Activity.createIntent(getContext(), gameBean.getGame_id()));
        }
    }
}
