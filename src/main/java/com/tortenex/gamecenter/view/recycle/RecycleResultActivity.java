/*
 * Shows the outcome of a recycle: the amount credited, a horizontal list of the games passed in,
 * and buttons for coupons, records, the coin balance, recycling again, sharing and customer
 * service. initDialogs copies the extras that createIntent wrote into fields and puts the game
 * list into items. initData binds the views, builds the screen and posts a RecycleSuccessEvent on
 * the default EventBus. The balance dialog is built once and reused: it appears on its own while a
 * preference flag allows it, and again whenever the account button brings back a fresh coin
 * balance.
 */
package com.tortenex.gamecenter.view.recycle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.ItemDecoration.DividerItemDecoration;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.RecycleResultBean;
import com.tortenex.gamecenter.bean.event.RecycleSuccessEvent;
import com.tortenex.gamecenter.util.PreferenceHelper;
import com.tortenex.gamecenter.share.Share2Activity;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.coupon_store.CouponListActivity;
import com.tortenex.gamecenter.view.main.customservice.CustomServiceDialog;
import com.tortenex.gamecenter.view.recycle.binder.GameArrBinder;
import com.tortenex.userinfolibrary.entity.CoinEntity;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.net.KCall;
import com.tortenex.userinfolibrary.net.RemoteService;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 回收结果页
 */

public class RecycleResultActivity extends CommonToolbarActivity {
    @Bind(R.id.iv_customer)
    ImageView ivCustomer;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_record)
    TextView tvRecord;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.tv_recycle)
    TextView tvRecycle;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.rv_result)
    RecyclerView rvResult;

    /**
     * Built in setupContent; the customer icon toggles it.
     */
    private CustomServiceDialog customerService;
    /**
     * Shared by setupCouponDialog, the balance callback and onDestroy.
     */
    private Dialog balanceDialog;
    private MultiTypeAdapter adapter;
    /**
     * This same Items instance is handed to the adapter, so what initDialogs adds here is what the
     * list displays.
     */
    private Items items = new Items();
    /**
     * Kept as a field so the balance callback can rewrite the dialog text without looking up the
     * view again.
     */
    private TextView messageView;

    /**
     * A value of 1 hides the account button and its divider; any other value writes the credited
     * amount into tvPrice.
     */
    private int recycleType;
    private String price, gameId, shareIcon, shareTitle, shareContent, shareUrl;
    private ArrayList<RecycleResultBean.GameArrBean> games;
    /**
     * Non-null while a coin request is in flight, which stops repeated taps from starting
     * duplicate requests.
     */
    private KCall balanceRequest;

    /**
     * The extra keys must match those read in initDialogs; games travels as a Parcelable list.
     */
    public static Intent createIntent(Context context, int type, String price, String gameId, ArrayList<RecycleResultBean.GameArrBean> games, String icon, String title, String content, String url) {
        Intent intent = new Intent(context, RecycleResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("price", price);
        intent.putExtra("gameid", gameId);
        intent.putParcelableArrayListExtra("games", games);
        intent.putExtra("shareIcon", icon);
        intent.putExtra("shareTitle", title);
        intent.putExtra("shareContent", content);
        intent.putExtra("shareUrl", url);
        return intent;
    }

    @Override
    protected void initDialogs() {
        // A missing extra gives 0, which takes the branch that shows the price text.
        recycleType = getIntent().getIntExtra("type", 0);
        price = getIntent().getStringExtra("price");
        gameId = getIntent().getStringExtra("gameid");
        games = getIntent().getParcelableArrayListExtra("games");
        // Copies the game beans into the adapter's backing list.
        items.addAll(games);
        shareIcon = getIntent().getStringExtra("shareIcon");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        shareUrl = getIntent().getStringExtra("shareUrl");
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        setupContent();
        EventBus.getDefault().post(new RecycleSuccessEvent());
    }

    private void setupCouponDialog() {
        // The transparent window background means only the inflated layout is drawn.
        balanceDialog = new Dialog(this, R.style.GiftDialogStyle);
        balanceDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));

        View view = LayoutInflater.from(this).inflate(R.layout.layout_coupon_store_pop, null, false);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        // First shows the coin count held by App.getUserEntity(); requestCoinBalance later replaces it
        // with the server value.
        messageView.setText("平台币余额：" + App.getUserEntity().getCoin());
        ((TextView) view.findViewById(R.id.tv_title)).setText("平台币余额");
        balanceDialog.setContentView(view);
        // The OK button only dismisses the dialog, so the same instance can be shown again later.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceDialog.dismiss();
            }
        });

        // The flag is cleared before showing, so the automatic display happens once until the
        // preference is set to true again.
        if (PreferenceHelper.getInstance(this).shouldShowCoinBalance()) {
            PreferenceHelper.getInstance(this).setShowCoinBalance(false);
            balanceDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        if (balanceDialog.isShowing()) {
            balanceDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_result;
    }

    private void setupContent() {
        setupCouponDialog();
        customerService = new CustomServiceDialog(this);
        customerService.createDialog();

        // With type 1, tvPrice keeps whatever text the layout gives it.
        if (recycleType == 1) {
            tvAccount.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            // Html.fromHtml renders the font tag, so with price "12.00" the amount appears in red,
            // followed by the notice text.
            tvPrice.setText(Html.fromHtml("<font color='#f24334'>" + price + "</font>已发放到您的账户，请注意查收"));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the game cards scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvResult.setLayoutManager(linearLayoutManager);
        rvResult.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL, 16, R.color.transparent, false, false));
        adapter = new MultiTypeAdapter();
        // Only GameArrBean is registered, which matches the only type that initDialogs puts into
        // items.
        adapter.register(RecycleResultBean.GameArrBean.class, new GameArrBinder(this));
        adapter.setItems(items);
        rvResult.setAdapter(adapter);
    }

    private void requestCoinBalance() {
        // A tap while a request is pending does nothing; the pending callback will show the
        // dialog.
        if (balanceRequest == null) {
            balanceRequest = RemoteService.getInstance(this).getUserCoin(new KResponse.SimpleKResponse() {
                @Override
                public void onSuccess(Object data) {
                    showBalance((CoinEntity) data);
                }

                public void showBalance(CoinEntity entity) {
                    // Cleared before the alive check, so a later tap can start a new request even
                    // if this result arrives after the page is gone.
                    balanceRequest = null;
                    if (!alive) {
                        return;
                    }
                    // The server's usercoin value replaces the cached coin count shown when the
                    // dialog was built.
                    messageView.setText("平台币余额：" + entity.getUsercoin());
                    balanceDialog.show();
                }

                @Override
                public void onError(Throwable e) {
                    // On error or failure the request is only released; the dialog stays hidden
                    // and the next tap retries.
                    balanceRequest = null;
                }

                @Override
                public void onFailure(String error) {
                    balanceRequest = null;
                }
            }, App.getUserEntity().getUid());
        }
    }

    @OnClick({R.id.iv_customer, R.id.tv_coupon, R.id.tv_record, R.id.tv_account, R.id.tv_recycle, R.id.tv_share})
    public void onViewClicked(View view) {
        // Coupon, record and recycle also finish this page, so back does not return to it; share,
        // balance and customer service keep it open.
        switch (view.getId()) {
            case R.id.tv_coupon:
                startActivity(CouponListActivity.createIntent(this, gameId));
                finish();
                break;
            case R.id.tv_record:
                startActivity(new Intent(this, RecycleRecordActivity.class));
                finish();
                break;
            case R.id.tv_account:
                requestCoinBalance();
                break;
            case R.id.tv_recycle:
                startActivity(new Intent(this, RecycelListActivity.class));
                finish();
                break;
            case R.id.tv_share:
                startActivity(Share2Activity.createIntent(this, shareTitle, shareContent, shareIcon, shareUrl));
                break;
            case R.id.iv_customer:
                customerService.toggleDialog();
                break;
        }
    }
}
