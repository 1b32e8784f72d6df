/*
 * Switches a host container between loading, empty and error placeholders, and records which one
 * is showing. Each show method sets the state, inflates its view through host.getChildView the
 * first time, then passes it to host.attachView. hide() resets the state to content and delegates
 * to host.reset(). Every empty variant shares the single emptyView field, so whichever empty
 * method runs first fixes the layout that all later empty calls reuse.
 */
package com.tortenex.gamecenter.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.ItemDecoration.DividerItemDecoration;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.custom_view.ChildViewProvider;
import com.tortenex.gamecenter.custom_view.ViewContainerProvider;
import com.tortenex.gamecenter.view.search.adapter.SearchRecommendAdapter;

import java.util.List;

public class LoadPageController {

    /**
     * Supplies inflated child views and attaches or resets them. Held for the controller's whole
     * life.
     */
    private ChildViewProvider host;

    private View loadingView;
    private View errorView;
    /**
     * Shared by every empty variant. Once set, it keeps the layout of the first empty method
     * called on this controller.
     */
    private View emptyView;

    /**
     * Holds 0 for content, 1 for loading, 2 for empty and 3 for error, as returned by getState.
     */
    private int state = 0;

    public LoadPageController(ChildViewProvider host) {
        this.host = host;
    }

    public LoadPageController(View host) {
        // Wraps a plain View in a ViewContainerProvider so that the rest of the class only deals
        // with ChildViewProvider.
        this(new ViewContainerProvider(host));
    }

    public void showErrorPage(View.OnClickListener listener) {
        state = 3;
        if (null == errorView) {
            errorView = host.getChildView(R.layout.loadpage_error);
        }
        // The listener is bound again on every call, so each call's listener replaces the one
        // before.
        errorView.findViewById(R.id.refresh_btn).setOnClickListener(listener);
        host.attachView(errorView);
    }

    public void showEmptyWishPage(View.OnClickListener listener) {
        state = 2;
        if (null == emptyView) {
            emptyView = host.getChildView(R.layout.loadpage_empty);
        }
        ((TextView) emptyView.findViewById(R.id.goto_wish_btn)).setOnClickListener(listener);
        host.attachView(emptyView);
    }

    public void showEmptyTip(String text) {
        state = 2;
        if (null == emptyView) {
            emptyView = host.getChildView(R.layout.loadpage_empty_normal);
        }
        ((TextView) emptyView.findViewById(R.id.empty_tip)).setText(text);
        host.attachView(emptyView);
    }

    /**
     * Rebuilds the recommendation adapter from the list on every call. The layout manager and
     * divider are set up only once.
     */
    public void showSearchEmpty(Context context, List<GameBean> list, View.OnClickListener listener) {
        state = 2;
        if (null == emptyView) {
            emptyView = host.getChildView(R.layout.loadpage_empty_4_search);
        }
        TextView emptyWishBtn = (TextView) emptyView.findViewById(R.id.goto_wish_btn);
        RecyclerView rvRecommend = (RecyclerView) emptyView.findViewById(R.id.rv_recommend);

        // A null layout manager marks the first setup. Without this check, each call would add one
        // more divider decoration.
        if (rvRecommend.getLayoutManager() == null) {
            rvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvRecommend.addItemDecoration(new DividerItemDecoration(context, 0, 16, R.color.transparent, false, false));
        }
        rvRecommend.setAdapter(new SearchRecommendAdapter(context, list));

        emptyWishBtn.setOnClickListener(listener);
        host.attachView(emptyView);
    }

    /**
     * The image and tip are set only when the view is first inflated. Later calls ignore pic_id
     * and tip_str and reattach the existing view.
     */
    public void showActiveEmpty(int pic_id, String tip_str) {
        state = 2;
        if (null == emptyView) {
            emptyView = host.getChildView(R.layout.empty_active);
            ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.empty_img);
            TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text_view);
            emptyImg.setBackgroundResource(pic_id);
            emptyText.setText(tip_str);
        }
        host.attachView(emptyView);
    }

    public void showWithdrawalEmpty() {
        state = 2;
        if (null == emptyView) {
            emptyView = host.getChildView(R.layout.empty_withdrawal_record);
        }
        host.attachView(emptyView);
    }

    public void showEmptyText(String text) {
        state = 2;
        if (null == emptyView) {
            emptyView = host.getChildView(R.layout.empty_text);
            // The text is applied only on first inflation, and only when non-empty. Otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(text)) {
                TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText(text);
            }
        }
        host.attachView(emptyView);
    }

    /**
     * Arguments apply only on first inflation. An empty text, an empty button label or icon -1
     * leaves the layout default in place, and a null listener hides the button.
     */
    public void showEmptyCommon(String empty_text, String btn_text, int icon_drawable_id, View.OnClickListener l) {
        state = 2;
        if (null == emptyView) {
            emptyView = host.getChildView(R.layout.empty_common);
            TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_text_view);
            ImageView emptyImageView = (ImageView) emptyView.findViewById(R.id.empty_img);
            Button emptyBtn = (Button) emptyView.findViewById(R.id.empty_btn);
            if (!TextUtils.isEmpty(empty_text)) emptyTextView.setText(empty_text);
            if (-1 != icon_drawable_id) emptyImageView.setImageResource(icon_drawable_id);
            if (!TextUtils.isEmpty(btn_text)) emptyBtn.setText(btn_text);
            if (null == l) emptyBtn.setVisibility(View.GONE);
            else emptyBtn.setOnClickListener(l);
        }
        host.attachView(emptyView);
    }

    public void showLoading() {
        state = 1;
        if (null == loadingView) {
            loadingView = host.getChildView(R.layout.loadpage_loading);
        }
        host.attachView(loadingView);
    }

    public void hide() {
        state = 0;
        host.reset();
    }

    /**
     * 0-content, 1-loading, 2-empty, 3-error
     */
    public int getState() {
        return state;
    }

}
