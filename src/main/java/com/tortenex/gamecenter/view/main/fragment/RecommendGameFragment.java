/*
 * Hosts two title pages, a shelf page and a notice page, in a ViewPager linked to a TabLayout.
 * onCreateView binds both views and then setupTabs fills the pager; setCurrentPage switches tabs
 * once the view exists.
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
import com.tortenex.gamecenter.view.new_game.NoticeFragment;
import com.tortenex.gamecenter.view.new_game.ShelfFragment;

import java.util.ArrayList;
import java.util.List;

public class RecommendGameFragment extends BaseTitleFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private RecommendAdapter pagerAdapter;
    private ShelfFragment shelfFragment;
    private NoticeFragment noticeFragment;
    private List<BaseTitleFragment> pageFragments=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // The null checks keep pageFragments from growing past two when the view is created again.
        // Each new view gets a fresh adapter over the same page objects, built on the child
        // fragment manager.
        if (shelfFragment == null) {
            shelfFragment = new ShelfFragment();
            shelfFragment.setTitle("新游上架");
            pageFragments.add(shelfFragment);
        }
        if (noticeFragment == null) {
            noticeFragment = new NoticeFragment();
            noticeFragment.setTitle("新游预告");
            pageFragments.add(noticeFragment);
        }
        pagerAdapter = new RecommendAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages created while the other one is shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Must be called after onCreateView, because viewPager is set there; 0 is the shelf tab and 1
     * is the notice tab.
     */
    public void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }
}
