/*
 * Shows two GiftRecordFragment pages in a ViewPager with a TabLayout above it. The layout comes
 * from getLayoutId, and the pages are built in initData.
 */
package com.tortenex.gamecenter.view.gift;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.RecommendAdapter;
import com.tortenex.gamecenter.view.base.BaseTitleFragment;
import com.tortenex.gamecenter.view.base.CommonToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包记录: page 0 holds the gift ("lb") records, page 1 the taken-number ("tao") records.
 */
public class GiftRecordActivity extends CommonToolbarActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, GiftRecordActivity.class);
    }

    @Override
    protected void initDialogs() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_record;
    }

    @Override
    protected void initData() {
        // Each title is set right after its fragment is made, before the adapter and tabs exist,
        // so the titles are ready when the tabs are built.
        List<BaseTitleFragment> fragments = new ArrayList<>();
        fragments.add(GiftRecordFragment.newInstance(0));
        fragments.get(0).setTitle("礼包");
        fragments.add(GiftRecordFragment.newInstance(1));
        fragments.get(1).setTitle("淘号");
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_gift_record);
        viewPager.setAdapter(new RecommendAdapter(getSupportFragmentManager(), fragments));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
