/*
 * Shows two OpenServiceFragment pages under tabs, using the same layout and the same pager setup
 * as the recommend page. The page fragments are created once and reused when the view is rebuilt.
 * newInstance only calls the constructor, which sets the title.
 */
package com.tortenex.gamecenter.view.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.adapter.RecommendAdapter;
import com.tortenex.gamecenter.view.base.BaseTitleFragment;
import com.tortenex.gamecenter.view.new_game.OpenServiceFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseTitleFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private RecommendAdapter pagerAdapter;
    private OpenServiceFragment todayFragment;
    private OpenServiceFragment tomorrowFragment;
    /**
     * Holds the two pages in tab order, with todayFragment at index 0 and tomorrowFragment at
     * index 1.
     */
    private List<BaseTitleFragment> pageFragments=new ArrayList<>();

    public ServiceFragment() {
        setTitle("开服表");
    }

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_recommend_game supplies the view_pager and tab_layout ids that bindViews looks
        // up.
        View rootView = inflater.inflate(R.layout.fragment_recommend_game, container, false);
        bindViews(rootView);
        setupTabs();
        return rootView;
    }

    private void bindViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
    }

    private void setupTabs() {
        // Both pages are the same class, told apart only by the argument passed to newInstance.
        // The null checks stop a rebuilt view from adding them a second time.
        if (todayFragment == null) {
            todayFragment = OpenServiceFragment.newInstance(0);
            todayFragment.setTitle("今日开服");
            pageFragments.add(todayFragment);
        }
        if (tomorrowFragment == null) {
            tomorrowFragment = OpenServiceFragment.newInstance(1);
            tomorrowFragment.setTitle("明日开服");
            pageFragments.add(tomorrowFragment);
        }
        pagerAdapter = new RecommendAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both created while either one is off screen.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
