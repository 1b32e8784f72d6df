/*
 * Binds a game's resource items into BaseQuickAdapter rows, showing each item's image and showing
 * a video button only when the item has a video URL.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameDetailBean;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.List;

public class GameResAdapter extends BaseQuickAdapter<GameDetailBean.GameResBean> {
    private Context context;
    private boolean hasVideo;
    private String videoUrl;

    public GameResAdapter(Context context, int layoutId, List<GameDetailBean.GameResBean> data) {
        super(layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameDetailBean.GameResBean item) {
        // The URL is trimmed, so one made only of spaces counts as no video.
        videoUrl = item.getRes_video_url().trim();
        hasVideo = !TextUtils.isEmpty(videoUrl);

        // The row view carries the video flag as its tag, so code holding the row can tell whether
        // it has a video.
        helper.getConvertView().setTag(hasVideo);
        if (!hasVideo) {
            helper.getView(R.id.gamevideoImagebtn).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.gamevideoImagebtn).setVisibility(View.VISIBLE);
        }

        // The context given to the constructor must be a BaseDownloadActivity, and only a live one
        // loads the item's image.
        if (((BaseDownloadActivity) context).alive) {
            Glide.with(context).load(item.getRes_img_url()).placeholder(R.drawable.placeholder).into((ImageView) helper.getView(R.id.gamevideoImageView));
        } else {
            Glide.with(context).load("").placeholder(R.drawable.placeholder).into((ImageView) helper.getView(R.id.gamevideoImageView));

        }
    }
}
