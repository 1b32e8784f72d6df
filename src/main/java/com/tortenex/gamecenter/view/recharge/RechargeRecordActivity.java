/*
 * Shows three record fragments (pay, consumption, KCoin) in a ViewPager under a row of tab labels.
 * initView binds the labels and their underline views with ButterKnife, then setupViewPager builds
 * the fragment list. The list order 0, 1, 2 must match both the tab mapping in onClick and the
 * colouring in highlightTab. Tapping a tab moves the pager, and each page change recolours the
 * tabs and shows the matching underline.
 */
package com.tortenex.gamecenter.view.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;
import com.tortenex.gamecenter.view.detail.adapter.GameDetail2Adapter;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends CommonToolbarActivity {
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.pay_bottom)
    View payBottom;
    @Bind(R.id.tv_consumption)
    TextView tvConsumption;
    @Bind(R.id.condumption_bottom)
    View condumptionBottom;
    @Bind(R.id.tv_kcoin)
    TextView tvKcoin;
    @Bind(R.id.kcoin_bottom)
    View kcoinBottom;
    @Bind(R.id.vp_recharge_record)
    ViewPager vpRechargeRecord;
    private GameDetail2Adapter pagerAdapter;

    private List<Fragment> fragments = new ArrayList<>();
    private PayRecordFragment payFragment;
    private ConsumptionRecordFragment consumptionFragment;
    private KCoinRecordFragment kcoinFragment;


    @Override
    protected void initDialogs() {}

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        super.initView();
        bindViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void bindViews() {
        // Binding must come first because setupViewPager uses vpRechargeRecord.
        ButterKnife.bind(this);
        setupViewPager();
    }

    private void setupViewPager() {
        // The null checks stop a fragment from being added twice if this runs again, though a new
        // adapter is still created on every call.
        if(payFragment == null) {
            payFragment = new PayRecordFragment();
            fragments.add(payFragment);
        }
        if(consumptionFragment == null) {
            consumptionFragment = new ConsumptionRecordFragment();
            fragments.add(consumptionFragment);
        }
        if(kcoinFragment == null) {
            kcoinFragment = new KCoinRecordFragment();
            fragments.add(kcoinFragment);
        }
        pagerAdapter = new GameDetail2Adapter(getSupportFragmentManager(), fragments);
        vpRechargeRecord.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs doesn't
        // rebuild fragments.
        vpRechargeRecord.setOffscreenPageLimit(3);
        vpRechargeRecord.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs only on page changes, so the look of the first tab before any swipe comes
                // from the layout.
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.tv_pay, R.id.tv_consumption, R.id.tv_kcoin})
    public void onClick(View view) {
        // The indices must match the fragment order built in setupViewPager.
        switch (view.getId()) {
            case R.id.tv_pay:
                vpRechargeRecord.setCurrentItem(0);
                break;
            case R.id.tv_consumption:
                vpRechargeRecord.setCurrentItem(1);
                break;
            case R.id.tv_kcoin:
                vpRechargeRecord.setCurrentItem(2);
                break;
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, RechargeRecordActivity.class);
    }

    /**
     * The selected tab gets #FF5757 text and a visible underline, the others #999999 and INVISIBLE
     * underlines that still keep their space; an index outside 0–2 changes nothing.
     */
    private void highlightTab(int index) {
        switch (index) {
            case 0:
                tvPay.setTextColor(Color.parseColor("#FF5757"));
                tvConsumption.setTextColor(Color.parseColor("#999999"));
                tvKcoin.setTextColor(Color.parseColor("#999999"));
                payBottom.setVisibility(View.VISIBLE);
                condumptionBottom.setVisibility(View.INVISIBLE);
                kcoinBottom.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvPay.setTextColor(Color.parseColor("#999999"));
                tvConsumption.setTextColor(Color.parseColor("#FF5757"));
                tvKcoin.setTextColor(Color.parseColor("#999999"));
                payBottom.setVisibility(View.INVISIBLE);
                condumptionBottom.setVisibility(View.VISIBLE);
                kcoinBottom.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvPay.setTextColor(Color.parseColor("#999999"));
                tvConsumption.setTextColor(Color.parseColor("#999999"));
                tvKcoin.setTextColor(Color.parseColor("#FF5757"));
                payBottom.setVisibility(View.INVISIBLE);
                condumptionBottom.setVisibility(View.INVISIBLE);
                kcoinBottom.setVisibility(View.VISIBLE);
        }
    }

}
