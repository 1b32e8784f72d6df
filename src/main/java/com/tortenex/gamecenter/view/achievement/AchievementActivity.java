/*
 * Loads the signed-in user's achievements from the network and shows them in a three-column grid
 * with a summary line. Tapping an item opens one of two prebuilt dialogs, one for earned
 * achievements and one for those not yet earned. initData binds views, builds the dialogs, sets up
 * the grid and the LoadPageController, then starts the request. The response is kept in
 * achievementBean, which both refreshViews and the click handler read, and isRequesting keeps a
 * second request from starting while one is in flight.
 */
package com.tortenex.gamecenter.view.achievement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.AchievementBean;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.achievement.adapter.AchievementAdapter;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

public class AchievementActivity extends CommonToolbarActivity implements View.OnClickListener {

    @Bind(R.id.rv_achievement)
    RecyclerView rvAchievement;
    @Bind(R.id.tv_achievement)
    TextView tvAchievement;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;

    private AchievementAdapter adapter;
    private LoadPageController stateLayout;
    private Dialog getDialog;
    private ImageView getIcon;
    private TextView getDesc;
    private Dialog notGetDialog;
    private ImageView notGetIcon;
    private TextView notGetDesc;

    private AchievementBean achievementBean;

    public static Intent createIntent(Context context) {
        return new Intent(context, AchievementActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achievement;
    }

    /**
     * Left empty. CommonActivity calls this before initView, and the dialogs are built instead by
     * initDialogs2 from initData.
     */
    @Override
    protected void initDialogs() {

    }

    /**
     * Builds both dialogs once, with the same style and a transparent window background. It keeps
     * their icon and description views so showAchievementDialog can refill them on each tap
     * instead of inflating anew.
     */
    private void initDialogs2() {
        getDialog = new Dialog(this, R.style.GiftDialogStyle);
        getDialog.setContentView(R.layout.achievement_dialog_layout_get);
        getIcon = (ImageView) getDialog.findViewById(R.id.iv_icon_get);
        getDesc = (TextView) getDialog.findViewById(R.id.tv_desc_get);
        getDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        notGetDialog = new Dialog(this, R.style.GiftDialogStyle);
        notGetDialog.setContentView(R.layout.achievement_dialog_layout_not_get);
        notGetIcon = (ImageView) notGetDialog.findViewById(R.id.iv_icon_not_get);
        notGetDesc = (TextView) notGetDialog.findViewById(R.id.tv_desc_not_get);
        notGetDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));

    }


    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy so they are not left attached to a
        // finishing activity.
        if (getDialog.isShowing()) {
            getDialog.dismiss();
        }
        if (notGetDialog.isShowing()) {
            notGetDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Binding happens here rather than in initView. The toolbar base's initView has already
        // set the layout by the time CommonActivity calls initData.
        ButterKnife.bind(this);
        initDialogs2();
        stateLayout = new LoadPageController(layoutContent);
        adapter = new AchievementAdapter(this);
        // Three spans per row. AchievementAdapter hides the divider of every third item to match
        // this column count.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvAchievement.setLayoutManager(manager);
        rvAchievement.setAdapter(adapter);
        loadAchievements();
    }

    /**
     * Guards loadAchievements: it is set before the request and cleared in both callbacks, so a
     * retry tap while a request is pending starts nothing new.
     */
    private boolean isRequesting = false;

    private void loadAchievements() {
        if (!isRequesting) {
            isRequesting = true;
            stateLayout.showLoading();
            NetService.getInstance(this).getAchievement(App.getUserEntity().getUid(), new ResponseCallBack<AchievementBean>() {

                // Hands the activity's alive flag to the callback.
                @Override
                public boolean isAlive() {
                    return alive;
                }

                @Override
                public void onSuccess(int i, AchievementBean achievementBean) {
                    isRequesting = false;
                    stateLayout.hide();
                    // The bean must be stored before refreshViews, which reads it.
                    AchievementActivity.this.achievementBean = achievementBean;
                    refreshViews();
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    isRequesting = false;
                    ToastUtil.show(AchievementActivity.this, s);
                    // Only error code 1 shows the error page, whose retry calls loadAchievements
                    // again. Any other code just hides the loading state, leaving the toast as the
                    // only sign of failure.
                    if (1 == i) {
                        stateLayout.showErrorPage(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadAchievements();
                            }
                        });
                    } else {
                        stateLayout.hide();
                    }
                }
            });
        }
    }

    private void refreshViews() {
        // The summary line is built from the earned and pending counts; for example, 5 and 7 put
        // both numbers into the one sentence.
        tvAchievement.setText("已经获得" + achievementBean.getGetnum() + "个成就，待获得" + achievementBean.getNotgetnum() + "个");
        // The listener is reattached on every refresh. The adapter hands it to each item layout on
        // bind.
        adapter.setOnItemClickListener(this);
        adapter.setItems(achievementBean.getAchievements());
    }

    private void showAchievementDialog(AchievementBean.AchievementsBean achieve) {
        ImageView imageView;
        TextView textView;
        Dialog dialog;
        // getIsget picks either the earned or the not-earned dialog with its icon and text views.
        // Both cases share the rest of the method.
        if (achieve.getIsget()) {
            imageView = getIcon;
            textView = getDesc;
            dialog = getDialog;
        } else {
            imageView = notGetIcon;
            textView = notGetDesc;
            dialog = notGetDialog;
        }
        // The image load is skipped once the activity is no longer alive, while the text and
        // dialog still update.
        if (alive) {
            Glide.with(this).load(achieve.getImg()).crossFade().placeholder(R.drawable.default_icon).into(imageView);
        }
        textView.setText(achieve.getDesc());

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.achievement_item_layout:
                // The tag is the ItemHolder set in onBindViewHolder. Its adapter position indexes
                // achievementBean's list, which has the same order the adapter copied in setItems.
                if (v.getTag() instanceof AchievementAdapter.ItemHolder) {
                    AchievementAdapter.ItemHolder vh = (AchievementAdapter.ItemHolder) v.getTag();
                    AchievementBean.AchievementsBean clicked = achievementBean.getAchievements().get(vh.getAdapterPosition());
                    showAchievementDialog(clicked);
                }
                break;
        }
    }
}
