/*
 * Shows one game's detail page: description, a horizontal row of video resources, a share button
 * and a scrolling notice bar. onCreateView builds every view and covers the scroll view with a
 * loading overlay. lazyLoad and setGameId both go through loadDetail, which the loading flag
 * limits to one request at a time. A successful response is kept in detail and fills the views and
 * their click listeners. A failure shows an error or empty page whose tap calls loadDetail again,
 * and onClick reads the kept detail for sharing and for the notice button.
 */
package com.tortenex.gamecenter.view.detail.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameDetailBean;
import com.tortenex.gamecenter.custom_view.MarqueeView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.LazyFragment;
import com.tortenex.gamecenter.view.detail.VideoPlayerActivity;
import com.tortenex.gamecenter.view.detail.adapter.GameResAdapter;
import com.tortenex.gamecenter.view.web.WebActivity;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import java.util.ArrayList;
import java.util.List;

public class GameDetailFragment extends LazyFragment implements View.OnClickListener {


    private String gameId;
    private LinearLayout eventLayout;
    private RecyclerView eventList, videoList;
    private GameResAdapter resAdapter;
    private TextView shareVideoButton, descView;
    /**
     * Last successful response, null until the first one arrives. The share button and the notice
     * handlers read from it.
     */
    private GameDetailBean detail;
    /**
     * Kept so the previous response's listener can be removed before a new one is attached.
     */
    private OnItemClickListener videoClickListener;
    private LoadPageController stateLayout;
    /**
     * True while a detail request is pending, and both callbacks reset it. While it is true,
     * loadDetail returns without sending anything.
     */
    private boolean loading = false;
    private View scrollView;
    private TextView noticeButton;
    private MarqueeView noticeView;
    private RelativeLayout noticeLayout;

    public static GameDetailFragment newInstance(String gameid) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle args = new Bundle();
        args.putString("game_id", gameid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gameId = getArguments().getString("game_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_detail, container, false);
        initViews(view);

        return view;
    }

    @Override
    protected void lazyLoad(View view) {
        loadDetail();
    }

    /**
     * Skips null or empty ids. Otherwise it stores the new id and runs loadDetail; stateLayout
     * comes from onCreateView, so this needs the view to exist.
     */
    public void setGameId(String gameId) {
        if (!TextUtils.isEmpty(gameId)) {
            this.gameId = gameId;
            stateLayout.showLoading();
            loadDetail();
        }
    }

    private void loadDetail() {
        if (loading) {
            return;
        }
        loading = true;
        // The request carries the app channel from ChannelUtil along with the game id.
        NetService.getInstance(_mActivity).getGameDetail(gameId, ChannelUtil.getChannel(_mActivity), new ResponseCallBack<GameDetailBean>() {
            @Override
            public boolean isAlive() {
                return isAlive;
            }

            @Override
            public void onSuccess(int total, final GameDetailBean getGameDetail) {
                stateLayout.hide();
                loading = false;
                detail = getGameDetail;

                // The share button is shown only when game_res has a first entry with a video URL.
                if (getGameDetail.getGame_res() == null || getGameDetail.getGame_res().isEmpty()
                        || TextUtils.isEmpty(getGameDetail.getGame_res().get(0).getRes_video_url())) {
                    shareVideoButton.setVisibility(View.GONE);
                } else {
                    shareVideoButton.setVisibility(View.VISIBLE);
                }
                // A new adapter is made for each response, so the video row shows only the latest
                // game_res list.
                resAdapter = new GameResAdapter(_mActivity, R.layout.gamevideoitem, getGameDetail.getGame_res());
                videoList.setAdapter(resAdapter);
                descView.setText(getGameDetail.getGame_desc());
                // Removing the old touch listener first keeps one listener on the row. Without it,
                // each reload would add another, and a single tap would start the player once per
                // load.
                if (videoClickListener != null) {
                    videoList.removeOnItemTouchListener(videoClickListener);
                }
                videoClickListener = new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped item view's tag, cast to a boolean, decides whether the tap
                        // starts the player. The URL comes from the same position in this
                        // response's game_res.
                        if ((boolean) view.getTag()) {
                            startActivity(VideoPlayerActivity.newIntent(_mActivity,
                                    getGameDetail.getGame_res().get(position).getRes_video_url()));
                        }
                    }
                };
                videoList.addOnItemTouchListener(videoClickListener);

                if (detail.getNotices() != null && detail.getNotices().size() > 0) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    // Titles are added in notice order, so marquee position i maps back to
                    // notices.get(i) in the click and layout handlers.
                    List<String> list = new ArrayList<String>();
                    for (GameDetailBean.NoticesBean bean : detail.getNotices()) {
                        list.add(bean.getTitle());
                    }
                    noticeView.showNotices(list, R.anim.anim_bottom_in, R.anim.anim_top_out);
                    noticeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {
                            GameDetailBean.NoticesBean bean = detail.getNotices().get(position);
                            if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                                startActivity(WebActivity.buildIntentWithTitle(_mActivity, bean.getUrl(), bean.getTitle()));
                            }


                        }
                    });
                    // On each layout change, the marquee's current notice decides the button. An
                    // is_preview of 1 makes it INVISIBLE, which keeps its space, and any other
                    // value shows it.
                    noticeView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            int position = noticeView.getPosition();
                            if (detail.getNotices().get(position).getIs_preview() == 1) {
                                noticeButton.setVisibility(View.INVISIBLE);
                            } else {
                                noticeButton.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                } else {
                    // With a null or empty notice list, the whole notice row is removed from the
                    // layout.
                    noticeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                loading = false;
                // Code 1 leads to the error page and every other code to the empty-wish page.
                // Tapping either shows loading and calls loadDetail again, and the message is
                // toasted regardless.
                if (1 == code) {
                    stateLayout.showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stateLayout.showLoading();
                            loadDetail();
                        }
                    });
                } else {
                    stateLayout.showEmptyWishPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stateLayout.showLoading();
                            loadDetail();
                        }
                    });
                }
                ToastUtil.show(_mActivity, msg);
            }
        });
    }


    private void initViews(View view) {
        scrollView = view.findViewById(R.id.scroll_view);

        eventList = (RecyclerView) view.findViewById(R.id.gameEventRecyclerView);
        // Nested scrolling is off on both lists so the enclosing scroll view does the scrolling.
        eventList.setNestedScrollingEnabled(false);

        videoList = (RecyclerView) view.findViewById(R.id.gameVideoRecyclerView);
        videoList.setNestedScrollingEnabled(false);


        noticeView = (MarqueeView) view.findViewById(R.id.mv_notice);
        noticeButton = (TextView) view.findViewById(R.id.tv_notice_button);
        noticeButton.setOnClickListener(this);
        noticeLayout = (RelativeLayout) view.findViewById(R.id.rl_notice);

        // One span laid out horizontally gives a single sideways-scrolling row of video items.
        videoList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        eventLayout = (LinearLayout) view.findViewById(R.id.gameEventTextView);
        shareVideoButton = (TextView) view.findViewById(R.id.shareVideoTextView);
        descView = (TextView) view.findViewById(R.id.gameDescTextView);

        shareVideoButton.setOnClickListener(this);
        // The overlay covers the whole scroll view and shows loading until loadDetail's first
        // callback.
        stateLayout = new LoadPageController(scrollView);
        stateLayout.showLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareVideoTextView:
                // Sharing works only after a detail has loaded. Title, content, image and URL all
                // come from that response.
                if (detail != null) {
                    startActivity(Share2Activity.createIntent(_mActivity, detail.getShare_title(), detail.getShare_content(), detail.getShare_img(), detail.getShare_url()));
                }
                break;
            case R.id.tv_notice_button:
                // The notice the marquee is showing at this moment picks the page, and a notice
                // without a URL opens nothing.
                GameDetailBean.NoticesBean bean = detail.getNotices().get(noticeView.getPosition());
                if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                    startActivity(WebActivity.buildIntentWithTitle(_mActivity, bean.getUrl(), bean.getTitle()));
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
