/*
 * Shows the result of a gift claim: the code in a text field with a copy button, an optional tips
 * block and an optional coupon list. createIntent packs the game id, code, tips, coupons and gift
 * type into extras under fixed keys, initData reads them back under the same keys, and showResult
 * decides what each block shows. The go-home button opens Main2Activity and closes this screen,
 * and the copy button puts the field's text on the clipboard.
 */
package com.tortenex.gamecenter.view.gift;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.util.ClipboardCopier;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.gift.adapter.GiftResultAdapter;
import com.tortenex.gamecenter.view.main.Main2Activity;

import java.util.ArrayList;
import java.util.List;

public class GiftResultActivity extends CommonToolbarActivity {
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.layout_tips)
    LinearLayout layoutTips;
    @Bind(R.id.tv_go_home)
    TextView tvGoHome;
    @Bind(R.id.layout_gift_code)
    LinearLayout layoutGiftCode;
    @Bind(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @Bind(R.id.layout_coupons)
    LinearLayout layoutCoupons;
    @Bind(R.id.copy_btn)
    TextView copyBtn;
    @Bind(R.id.gift_code)
    EditText giftCode;

    private String gameId;
    private String grabCode;
    private String tips;
    /**
     * Raw list taken from the coupons extra; it is null when the extra is absent, which showResult
     * treats like an empty list.
     */
    private List coupons;
    private GiftResultAdapter couponAdapter;
    private int giftType;

    public static Intent createIntent(Context context, String gameId, String grabCode, String tips,
                                      ArrayList coupons, int giftType) {
        Intent intent = new Intent(context, GiftResultActivity.class);
        intent.putExtra("game_id.extra", gameId);
        intent.putExtra("grab_code.extra", grabCode);
        intent.putExtra("tips.extra", tips);
        intent.putExtra("coupons.extra", coupons);
        intent.putExtra("gift_type.extra", giftType);
        return intent;
    }

    @Override
    protected void initDialogs() {}

    @Override
    protected void initData() {
        Intent intent = getIntent();
        gameId = intent.getStringExtra("game_id.extra");
        grabCode = intent.getStringExtra("grab_code.extra");
        tips = intent.getStringExtra("tips.extra");
        coupons = intent.getParcelableArrayListExtra("coupons.extra");
        // Defaults to 0 when the extra is missing.
        giftType = intent.getIntExtra("gift_type.extra",0);
        // initData runs after initView, so the result is shown once the extras are read.
        showResult();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        if (giftType == 4){

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_result;
    }

    private void showResult() {
        // An empty or null code leaves the field with the layout's own text.
        if (!TextUtils.isEmpty(grabCode)) {
            giftCode.setText(grabCode);
        }

        // Empty tips use GONE, so the tips block takes no space, while an empty coupon list below
        // uses INVISIBLE and keeps the coupon block's space.
        if (TextUtils.isEmpty(tips)) {
            layoutTips.setVisibility(View.GONE);
        } else {
            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText(tips);
        }

        if (coupons == null || coupons.size() < 1) {
            layoutCoupons.setVisibility(View.INVISIBLE);
        } else {
            // The adapter receives gameId along with the coupons, and a vertical
            // LinearLayoutManager is set before the adapter.
            couponAdapter = new GiftResultAdapter(this, gameId);
            couponAdapter.setCoupons(coupons);

            rvCoupons.setLayoutManager(new LinearLayoutManager(this));
            rvCoupons.setAdapter(couponAdapter);
        }
    }

    @OnClick({R.id.tv_go_home, R.id.copy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_home:
                startActivity(new Intent(GiftResultActivity.this, Main2Activity.class));
                finish();
                break;
            case R.id.copy_btn:
                // Copies the field as currently shown, so user edits are included, after removing
                // every occurrence of the literal prefix; "礼包码：ABC" becomes "ABC".
                ClipboardCopier.copyToClipboard(giftCode.getText().toString().replace("礼包码：", ""), GiftResultActivity.this);
                ToastUtil.show(GiftResultActivity.this, "已复制至剪贴板");
                break;
        }
    }
}
