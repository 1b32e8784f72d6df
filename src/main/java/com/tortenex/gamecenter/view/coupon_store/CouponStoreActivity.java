/*
 * Shows a paged, pull-to-refresh coupon list for the current user, with a header holding one
 * featured game coupon and three top cards. `initData` builds the views and then starts two
 * independent requests: one for the header info and one for page 0 of the list. A successful list
 * response refills or extends the shared `listBeans`, which the adapter also reads; on a refresh
 * the first three entries are moved into the top cards. A single-thread executor then sets each
 * entry's match flag and posts the list over EventBus, and the main-thread subscriber hides the
 * loading view and redraws the list. Clicks on the header button, the top cards and the rows open
 * either a coupon purchase screen or a game detail screen.
 */
package com.tortenex.gamecenter.view.coupon_store;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.CommonCouponBean;
import com.tortenex.gamecenter.bean.CouponStoreBean;
import com.tortenex.gamecenter.util.LoadPageController;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.util.RoundedCornersTransformation;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;
import com.tortenex.gamecenter.custom_view.RoundTextView;
import com.tortenex.gamecenter.custom_view.XListView;
import com.tortenex.gamecenter.net.NetService;
import com.tortenex.gamecenter.net.ResponseCallBack;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.coupon_store.adapter.CouponStoreAdapter;
import com.tortenex.gamecenter.view.detail.GameDetail2Activity;
import com.tortenex.userinfolibrary.net.ChannelUtil;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponStoreActivity extends CommonToolbarActivity implements View.OnClickListener, XListView.XListViewListener {

    @Bind(R.id.lv_coupon)
    XListView lvCoupon;
    @Bind(R.id.iv_statement) ImageView ivStatement;
    private View couponCard;
    private TextView gameNameText;
    private TextView descText;
    private TextView buyButton;
    private LinearLayout markLayout;

    private View topCard1, topCard2, topCard3;
    private ImageView icon1, icon2, icon3;
    private TextView name1, name2, name3;

    private LoadPageController statusHelper;
    private Dialog statementDialog;

    private CouponStoreAdapter adapter;
    private CommonCouponBean couponBean;
    /**
     * These are `Vector`s because `matchTask` reads `listBeans` on the executor thread while the
     * network callbacks change it on the main thread. `topBeans` is either empty or holds the
     * three entries taken out of `listBeans` on the last refresh.
     */
    private List<CouponStoreBean> topBeans = new Vector<>();
    private List<CouponStoreBean> listBeans = new Vector<>();
    private View dividerFooter;

    /**
     * `isInfoLoading` and `isRequesting` drop overlapping header and list requests. Each is reset
     * in both the success and the failure callback.
     */
    private boolean isInfoLoading = false;
    /**
     * Holds the page number from the last successful list response. The value -1 disables
     * pull-to-load and makes `onLoadMore` stop.
     */
    private int nextPage = 0;
    /**
     * Modes passed to `loadCoupons`: refresh replaces the list and refills the top cards, while
     * load-more appends to the list.
     */
    private final int refreshMode = 0;
    private final int loadMoreMode = 1;
    private boolean isRequesting = false;

    /**
     * A single worker runs the match updates one at a time in submission order. It is shut down in
     * `onDestroy`.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void initDialogs() {
        // Registers for the list event that `matchTask` posts; `onDestroy` unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed so its window does not outlive the finishing activity.
        if (statementDialog.isShowing()) statementDialog.dismiss();
        EventBus.getDefault().unregister(this);
        // `shutdownNow` drops any queued match tasks and interrupts a running one.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The views must exist before the requests start, because the callbacks write into the
        // header views and the adapter.
        initViews();
        // The loading view stays until the event from `matchTask` arrives, or until a list failure
        // hides it or replaces it with the error page.
        statusHelper.showLoading();
        loadHeaderInfo();
        loadCoupons(0, refreshMode);
    }

    private void initViews() {
        ButterKnife.bind(this);
        lvCoupon.setPullRefreshEnable(true);
        lvCoupon.setPullLoadEnable(true);
        lvCoupon.setAutoLoadEnable(true);
        lvCoupon.setXListViewListener(this);
        // `listBeans` is handed to the adapter and is later only cleared, appended to or trimmed
        // in place, never replaced. A `notifyDataSetChanged` call is therefore enough to redraw
        // it.
        adapter = new CouponStoreAdapter(
                CouponStoreActivity.this,
                listBeans,
                CouponStoreActivity.this
        );
        lvCoupon.setAdapter(adapter);
        // The header is inflated without a parent and added as a list header, so it scrolls with
        // the rows. Its children are looked up from `headerRoot`, not from the activity.
        View headerRoot = LayoutInflater.from(this).inflate(R.layout.coupon_store_head, null);
        lvCoupon.addHeaderView(headerRoot);

        dividerFooter = headerRoot.findViewById(R.id.divider_footer);
        couponCard = headerRoot.findViewById(R.id.card_view);
        markLayout = (LinearLayout) headerRoot.findViewById(R.id.ll_marks);
        gameNameText = (TextView) headerRoot.findViewById(R.id.tv_gamename);
        descText = (TextView) headerRoot.findViewById(R.id.tv_desc);

        buyButton = (TextView) headerRoot.findViewById(R.id.fl_button);
        buyButton.setOnClickListener(this);

        topCard1 = headerRoot.findViewById(R.id.layout_1);
        topCard1.setOnClickListener(this);
        topCard2 = headerRoot.findViewById(R.id.layout_2);
        topCard2.setOnClickListener(this);
        topCard3 = headerRoot.findViewById(R.id.layout_3);
        topCard3.setOnClickListener(this);
        icon1 = (ImageView) headerRoot.findViewById(R.id.iv_icon_1);
        icon2 = (ImageView) headerRoot.findViewById(R.id.iv_icon_2);
        icon3 = (ImageView) headerRoot.findViewById(R.id.iv_icon_3);
        name1 = (TextView) headerRoot.findViewById(R.id.tv_name_1);
        name2 = (TextView) headerRoot.findViewById(R.id.tv_name_2);
        name3 = (TextView) headerRoot.findViewById(R.id.tv_name_3);

        // The status controller wraps the list view and switches between the loading, error and
        // hidden states.
        statusHelper = new LoadPageController(lvCoupon);

        statementDialog = new Dialog(this, R.style.GiftDialogStyle);
        // A transparent window background lets only the popup layout's own shape show.
        statementDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        View popRoot = LayoutInflater.from(this).inflate(R.layout.layout_coupon_store_pop, null, false);
        statementDialog.setContentView(popRoot);
        popRoot.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                statementDialog.dismiss();
            }
        });
        ivStatement.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                statementDialog.show();
            }
        });

        // The statement popup opens by itself only once. The preference flag is cleared before
        // showing, so later launches show it only through `ivStatement`.
        if (PreferenceHelper.getInstance(this).shouldShowStatement()) {
            PreferenceHelper.getInstance(this).setShouldShowStatement(false);
            statementDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_store;
    }

    private void loadHeaderInfo() {
        // Calls made while a header request is in flight are ignored.
        if (!isInfoLoading) {
            isInfoLoading = true;
            NetService.getInstance(this).getCommonCoupon(
                    App.getUserEntity().getUid(),
                    ChannelUtil.getChannel(this),
                    new ResponseCallBack<CommonCouponBean>() {
                        @Override
                        public boolean isAlive() {
                            return alive;
                        }

                        @Override
                        public void onSuccess(int code, CommonCouponBean resultObject) {
                            isInfoLoading = false;
                            couponBean = resultObject;
                            // A null result, or `is_show` being false, hides the whole featured
                            // card.
                            if (couponBean != null && couponBean.isIs_show()) {
                                couponCard.setVisibility(View.VISIBLE);
                                gameNameText.setText(couponBean.getGame_name());
                                descText.setText(couponBean.getGame_desc());

                                List<CommonCouponBean.TagsBean> tags = couponBean.getTags();
                                // Clearing first keeps tags from piling up over repeated loads.
                                // After `removeAllViews` the child count is 0, so any non-empty
                                // tag list is inflated, one mark view per tag.
                                markLayout.removeAllViews();
                                if (tags != null && tags.size() > markLayout.getChildCount()) {
                                    for (CommonCouponBean.TagsBean tagsBean : tags) {
                                        View root = LayoutInflater.from(CouponStoreActivity.this).inflate(R.layout.mark_layout, null);
                                        RoundTextView roundTextView = (RoundTextView) root.findViewById(R.id.tv_mark);
                                        roundTextView.setColor(tagsBean.getColor());
                                        roundTextView.setText(tagsBean.getStr());
                                        markLayout.addView(root);
                                    }
                                }
                                // The divider is only ever made visible here; hiding the card
                                // later leaves it unchanged.
                                dividerFooter.setVisibility(View.VISIBLE);
                            } else {
                                couponCard.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg, Throwable t) {
                            // A failure only clears the flag, so the header keeps whatever it
                            // showed before.
                            isInfoLoading = false;
                        }
                    }
            );
        }
    }

    private void loadCoupons(int netPageNum, final int listLoadMode) {
        // Calls made while a list request is pending are dropped.
        if (!isRequesting) {
            isRequesting = true;
            NetService.getInstance(this).getCouponStore(
                    App.getUserEntity().getUid(),
                    netPageNum,
                    ChannelUtil.getChannel(this),
                    new ResponseCallBack<List<CouponStoreBean>>() {
                        @Override
                        public boolean isAlive() {
                            return alive;
                        }

                        @Override
                        public void onSuccess(int netPage, List<CouponStoreBean> resultObject) {
                            isRequesting = false;
                            nextPage = netPage;
                            if (nextPage == -1) lvCoupon.setPullLoadEnable(false);
                            else lvCoupon.setPullLoadEnable(true);

                            // A refresh replaces the list; load-more appends to it.
                            if (listLoadMode == refreshMode) listBeans.clear();
                            listBeans.addAll(resultObject);

                            // The top cards are refilled only on a refresh, before notifying the
                            // adapter, so the first three refreshed entries never show as rows.
                            if (listLoadMode == refreshMode) fillTopCards();
                            adapter.notifyDataSetChanged();
                            // The match flags are set on the executor, and the adapter is notified
                            // again when the posted event comes back.
                            executor.execute(matchTask);

                            // Stops whichever spinner the current mode started.
                            if (listLoadMode == refreshMode) lvCoupon.stopRefresh();
                            else lvCoupon.stopLoadMore();
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg, Throwable t) {
                            isRequesting = false;
                            ToastUtil.show(CouponStoreActivity.this, errorMsg);

                            if (listLoadMode == refreshMode) {
                                // A failed refresh restores pull-to-load from the last known
                                // `nextPage`, because `onRefresh` had turned it off.
                                lvCoupon.setPullLoadEnable(nextPage != -1);
                                lvCoupon.stopRefresh();
                            } else lvCoupon.stopLoadMore();

                            // Error code 1 shows the error page, whose retry shows loading again
                            // and reruns `onRefresh`. Any other code hides the status view and
                            // leaves the current list in place.
                            if (1 == errorCode) {
                                statusHelper.showErrorPage(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        statusHelper.showLoading();
                                        onRefresh();
                                    }
                                });
                            } else statusHelper.hide();
                        }
                    }
            );
        }
    }

    // Updates each coupon's match flag off the UI thread, then posts the list so the adapter refreshes.
    private Runnable matchTask = new Runnable() {
        @Override
        public void run() {
            if (listBeans != null) {
                // Looping over an array snapshot avoids a `ConcurrentModificationException` if the
                // main thread changes `listBeans` meanwhile. Each entry's match flag is whether
                // `App.containsPermission` holds for its game id.
                for (CouponStoreBean couponStoreBean : listBeans.toArray(new CouponStoreBean[0])) {
                    couponStoreBean.setMatch(App.containsPermission(couponStoreBean.getGame_id()));
                }
            }
            // Posts the list itself as the event, which `onEventMainThread` then receives on the
            // main thread.
            EventBus.getDefault().post(listBeans);
        }
    };

    // Moves the first three coupons out of the list into the header cards.
    private void fillTopCards() {
        topBeans.clear();
        // With fewer than three entries, `topBeans` stays empty and the cards keep their old icons
        // and names; tapping a card then does nothing.
        if (listBeans.size() >= 3) {
            topBeans.add(listBeans.get(0));
            topBeans.add(listBeans.get(1));
            topBeans.add(listBeans.get(2));
            // `removeAll` matches by `equals`, taking the three entries out of the adapter's rows.
            listBeans.removeAll(topBeans);
            // The images and names are only updated while the activity is alive.
            if (alive) {
                Glide.with(this).load(topBeans.get(0).getIcon()).crossFade().transform(new BitmapTransformation[]{new RoundedCornersTransformation(this, 8)}).placeholder(R.drawable.default_icon).into(icon1);
                Glide.with(this).load(topBeans.get(1).getIcon()).crossFade().transform(new BitmapTransformation[]{new RoundedCornersTransformation(this, 8)}).placeholder(R.drawable.default_icon).into(icon2);
                Glide.with(this).load(topBeans.get(2).getIcon()).crossFade().transform(new BitmapTransformation[]{new RoundedCornersTransformation(this, 8)}).placeholder(R.drawable.default_icon).into(icon3);
                name1.setText(topBeans.get(0).getGame_name());
                name2.setText(topBeans.get(1).getGame_name());
                name3.setText(topBeans.get(2).getGame_name());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == buyButton) {
            // The header button opens the coupon list for the featured game in `couponBean`.
            startActivity(CouponListActivity.createIntent(this, couponBean.getGame_id()));
        } else if (v.getId() == R.id.tv_button) {
            CouponStoreBean couponStoreBean = listBeans.get((int) v.getTag());
            if ("2".equals(couponStoreBean.getFlag())) {
                UmengAnalytics.onEvent(this, "APP_CLICK_EVENT_COUPON_SALE");
                startActivity(CouponListActivity.createIntent(this, couponStoreBean.getGame_id()));
            } else {
                UmengAnalytics.onEvent(this, "APP_CLICK_EVENT_COUPON_DETAIL");
                startActivity(GameDetail2Activity.createIntent(this, couponStoreBean.getGame_id()));
            }
        } else if (v.getId() == R.id.card_view && v.getTag() instanceof CouponStoreAdapter.ItemHolder) {
            // Card taps carry the adapter's `ItemHolder` as the tag. Its position indexes
            // `listBeans`, which no longer contains the three top entries.
            CouponStoreAdapter.ItemHolder holder = (CouponStoreAdapter.ItemHolder) v.getTag();
            startActivity(GameDetail2Activity.createIntent(this, listBeans.get(holder.getPosition()).getGame_id()));
        } else if (v == topCard1 && topBeans.size() > 0 && topBeans.get(0) != null) {
            startActivity(GameDetail2Activity.createIntent(this, topBeans.get(0).getGame_id()));
        } else if (v == topCard2 && topBeans.size() > 1 && topBeans.get(1) != null) {
            startActivity(GameDetail2Activity.createIntent(this, topBeans.get(1).getGame_id()));
        } else if (v == topCard3 && topBeans.size() > 2 && topBeans.get(2) != null) {
            startActivity(GameDetail2Activity.createIntent(this, topBeans.get(2).getGame_id()));
        }
    }

    @Override
    public void onRefresh() {
        // A refresh requested while another request runs is not queued; it only ends the pull
        // spinner.
        if (!isRequesting) {
            loadCoupons(0, refreshMode);
            // Pull-to-load stays off during the refresh, and the response or failure turns it back
            // on according to `nextPage`.
            lvCoupon.setPullLoadEnable(false);
        } else {
            lvCoupon.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (!isRequesting) {
            // On the last page, load-more is turned off and a toast reports that there are no more
            // items. While a request is running the call is ignored and the load-more spinner is
            // left as it is.
            if (nextPage != -1) loadCoupons(nextPage, loadMoreMode);
            else {
                lvCoupon.setPullLoadEnable(false);
                ToastUtil.show(this, "没有更多了");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<CouponStoreBean> list) {
        statusHelper.hide();
        adapter.notifyDataSetChanged();
    }
}
