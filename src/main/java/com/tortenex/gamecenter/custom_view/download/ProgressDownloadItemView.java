/*
 * Builds one list row for a game with a progress bar and a percent label, and switches between a
 * download layout and a pause layout according to the bean's state. The row is the
 * DownloadListener2 of its RoundDownloadButton, so each handler message from the button triggers a
 * full bindData on this row. setGameBean binds the button first, which writes the bean's state,
 * and then fills the views. unbind unregisters the button from the DownloadManager. bindData casts
 * the context to BaseDownloadActivity, so the row must be hosted by one.
 */
package com.tortenex.gamecenter.custom_view.download;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.labelview.LabelView;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.download.DownloadListener2;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.util.StringUtil;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tencent.bugly.crashreport.inner.InnerAPI;

import java.util.List;

/**
 * 类功能描述: 带进度的下载Item
 */
public class ProgressDownloadItemView extends RelativeLayout implements View.OnClickListener, DownloadListener2 {
    private View cardView;
    private ImageView icon;
    private TextView nameText;
    private TextView categoryText;
    private TextView sizeText;
    private RoundDownloadButton downloadButton;
    private GameBean gameBean;
    private int position;
    private LabelView discountLabel;
    private View downloadLayout;
    private View pauseLayout;
    private LinearLayout marksLayout;
    private TextView descText;
    private ProgressBar progressBar;
    private TextView progressText;

    @Override
    public void onProgressUpdate(int progress) {
        // A progress of 437 shows "43%". bindData then rewrites the bar and the text from the
        // bean's progress and redraws the rest of the row as well.
        progressBar.setProgress(progress);
        progressText.setText((progress / 10) + "%");
        bindData();
    }

    @Override
    public void onGameUpdate(GameBean gameBean) {
        // The argument is ignored. The row rebinds from its own bean, which is the same object
        // setGameBean passed to the button.
        bindData();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (v == cardView) {
            // The card always opens the native detail screen, whatever the bean's webgame flag.
            getContext().startActivity(GameDetail2Activity.createIntent(getContext(), gameBean.getGame_id()));
        }
    }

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
        progressBar.setProgress(gameBean.getProgress());
        nameText.setText(gameBean.getGame_name());
        categoryText.setText(gameBean.getGame_name());
        descText.setText(gameBean.getGame_desc());
        // The percent text uses the same integer division as the button, so 437 shows "43%".
        progressText.setText((gameBean.getProgress() / 10) + "%");

        // The cast requires a BaseDownloadActivity context. The icon is reloaded on every bind,
        // but only while the activity's alive flag is set.
        BaseDownloadActivity baseDownloadActivity = (BaseDownloadActivity) getContext();
        if (baseDownloadActivity.alive) {
            Glide.with(getContext()).load(gameBean.getIcon()).crossFade()
                    .transform(new RoundedCornersTransformation(InnerAPI.context))
                    .placeholder(R.drawable.default_icon).into(icon);
        }

        // The layouts are switched before the tags are rebuilt. setBtnState also rewrites sizeText
        // for states 3843 and 3845.
        setBtnState(gameBean.getState());

        List<GameBean.TagsBean> tags = gameBean.getTags();
        // Clearing first keeps repeated rebinds from each progress message from duplicating the
        // tag chips.
        marksLayout.removeAllViews();
        if (tags != null && tags.size() > marksLayout.getChildCount()) {
            for (GameBean.TagsBean markBean : tags) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.mark_layout, null);
                RoundTextView textView = (RoundTextView) view.findViewById(R.id.tv_mark);
                textView.setColor(markBean.getColor());
                textView.setText(markBean.getStr());
                marksLayout.addView(view);
            }
        }

        // When isMatch is true, the description set above is replaced by the warning string in
        // red. Otherwise the description stays and is shown in grey.
        if (gameBean.isMatch()) {
            descText.setText(getContext().getString(R.string.no_weal_wraning));
            descText.setTextColor(Color.parseColor("#F44336"));
        } else {
            descText.setTextColor(Color.parseColor("#B8B8B8"));
        }

        discountLabel.setText(gameBean.getDiscount());
        // The label becomes visible only when discount_info is 2.
        switch (gameBean.getDiscount_info()) {
            case 2:
                discountLabel.setVisibility(VISIBLE);
                break;
            default:
                discountLabel.setVisibility(GONE);
                break;
        }
    }

    /**
     * 根据下载状态设置按钮状态
     */
    private void setBtnState(int state) {
        // Only 3843 and 3845 show the pause layout and swap the progress drawable. sizeText is
        // written only in those two branches, so other states keep whatever text it last had.
        switch (state) {
            case 3841://打开状态
                downloadLayout.setVisibility(VISIBLE);
                pauseLayout.setVisibility(INVISIBLE);

                break;
            case 3842://安装状态
                downloadLayout.setVisibility(VISIBLE);
                pauseLayout.setVisibility(INVISIBLE);

                break;
            case 3843://下载中状态
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.download_progress_bg));
                // The speed stored by onEvent is formatted here as a file size.
                sizeText.setText(StringUtil.formatFileSize(getContext(), gameBean.getSpeed()));

                downloadLayout.setVisibility(INVISIBLE);
                pauseLayout.setVisibility(VISIBLE);

                break;
            case 3845://暂停状态
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.download_progress_pause_bg));
                sizeText.setText(getContext().getString(R.string.paused));

                downloadLayout.setVisibility(INVISIBLE);
                pauseLayout.setVisibility(VISIBLE);

                break;
            default:
                downloadLayout.setVisibility(VISIBLE);
                pauseLayout.setVisibility(INVISIBLE);
                break;
        }
    }

    protected ProgressDownloadItemView() {
        super(null);
    }
}
