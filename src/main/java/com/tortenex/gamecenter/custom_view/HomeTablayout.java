/*
 * Provides a fixed three-tab header for a ViewPager. Tapping a tab moves the pager to page 0, 1 or
 * 2. The pager's page-selected callback then restyles the tabs, so the highlight follows both taps
 * and swipes. Every constructor inflates and wires the views at once and shows the first tab as
 * selected. The click handlers read viewPager, so setViewPager must be called before the user can
 * tap a tab. Only positions 0 to 2 change the styling; any other position leaves it as it was.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenex.gamecenter.R;

public class HomeTablayout extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Null until setViewPager runs.
     */
    private ViewPager viewPager;
    private View tabView;
    private ImageView tabIcon1;
    private TextView tabText1;
    private ImageView tabIcon2;
    private TextView tabText2;
    private ImageView tabIcon3;
    private TextView tabText3;
    private LinearLayout tabLayout1;
    private LinearLayout tabLayout2;
    private LinearLayout tabLayout3;
    /**
     * Kept so initViews, which every constructor calls, can inflate the tab layout.
     */
    private Context context;


    public HomeTablayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HomeTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HomeTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    public void setViewPager(ViewPager viewPager) {
        // Registers this view as the pager's page listener. setOnPageChangeListener replaces any
        // listener set earlier through that same setter.
        viewPager.setOnPageChangeListener(this);
        this.viewPager = viewPager;
    }

    private void initViews() {
        // Inflated with attachToRoot false and then added by addView below, so the root's layout
        // params are resolved against this FrameLayout.
        tabView = LayoutInflater.from(context).inflate(R.layout.layout_tab_home, this, false);
        tabIcon1 = (ImageView) tabView.findViewById(R.id.iv_1);
        tabIcon2 = (ImageView) tabView.findViewById(R.id.iv_2);
        tabIcon3 = (ImageView) tabView.findViewById(R.id.iv_3);
        tabText1 = (TextView) tabView.findViewById(R.id.tv_1);
        tabText2 = (TextView) tabView.findViewById(R.id.tv_2);
        tabText3 = (TextView) tabView.findViewById(R.id.tv_3);
        tabLayout1 = (LinearLayout) tabView.findViewById(R.id.ll_1);
        // Each handler only changes the pager page, and the restyling follows in onPageSelected.
        // Tapping the tab whose page is already current fires no page-selected callback, so
        // nothing changes.
        tabLayout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tabLayout2 = (LinearLayout) tabView.findViewById(R.id.ll_2);
        tabLayout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        tabLayout3 = (LinearLayout) tabView.findViewById(R.id.ll_3);
        tabLayout3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
        addView(tabView);

        // The starting look matches the position 0 branch of onPageSelected, so the header agrees
        // with a pager that opens on its first page.
        tabIcon1.setVisibility(VISIBLE);
        tabText1.setTextColor(Color.parseColor("#F24334"));

        // INVISIBLE rather than GONE keeps the icon's space, so the tab texts don't shift when the
        // highlight moves.
        tabIcon2.setVisibility(INVISIBLE);
        tabText2.setTextColor(Color.parseColor("#999999"));

        tabIcon3.setVisibility(INVISIBLE);
        tabText3.setTextColor(Color.parseColor("#999999"));

        // Sizes are in sp, the default unit of TextView.setTextSize: 18 for the selected tab and
        // 14 for the others.
        tabText1.setTextSize(18);
        tabText2.setTextSize(14);
        tabText3.setTextSize(14);
        tabText1.setTypeface(Typeface.DEFAULT_BOLD);
        tabText2.setTypeface(Typeface.DEFAULT);
        tabText3.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each branch sets all three tabs, so the result never depends on which tab was
        // highlighted before. For example, position 1 makes tab 2 bold at 18 sp in the selected
        // colour with its icon shown, and leaves tabs 1 and 3 plain at 14 sp in the other colour
        // with their icons hidden.
        if (position == 0) {
            tabText1.setTextSize(18);
            tabText2.setTextSize(14);
            tabText3.setTextSize(14);
            tabText1.setTypeface(Typeface.DEFAULT_BOLD);
            tabText2.setTypeface(Typeface.DEFAULT);
            tabText3.setTypeface(Typeface.DEFAULT);

            tabIcon1.setVisibility(VISIBLE);
            tabText1.setTextColor(Color.parseColor("#F24334"));
            tabIcon2.setVisibility(INVISIBLE);
            tabText2.setTextColor(Color.parseColor("#999999"));
            tabIcon3.setVisibility(INVISIBLE);
            tabText3.setTextColor(Color.parseColor("#999999"));
        }
        if (position == 1) {
            tabText1.setTextSize(14);
            tabText2.setTextSize(18);
            tabText3.setTextSize(14);
            tabText1.setTypeface(Typeface.DEFAULT);
            tabText2.setTypeface(Typeface.DEFAULT_BOLD);
            tabText3.setTypeface(Typeface.DEFAULT);
            tabIcon1.setVisibility(INVISIBLE);
            tabText1.setTextColor(Color.parseColor("#999999"));
            tabIcon2.setVisibility(VISIBLE);
            tabText2.setTextColor(Color.parseColor("#F24334"));
            tabIcon3.setVisibility(INVISIBLE);
            tabText3.setTextColor(Color.parseColor("#999999"));
        }
        if (position == 2) {
            tabText1.setTextSize(14);
            tabText2.setTextSize(14);
            tabText3.setTextSize(18);
            tabText1.setTypeface(Typeface.DEFAULT);
            tabText2.setTypeface(Typeface.DEFAULT);
            tabText3.setTypeface(Typeface.DEFAULT_BOLD);

            tabIcon1.setVisibility(INVISIBLE);
            tabText1.setTextColor(Color.parseColor("#999999"));
            tabIcon2.setVisibility(INVISIBLE);
            tabText2.setTextColor(Color.parseColor("#999999"));
            tabIcon3.setVisibility(VISIBLE);
            tabText3.setTextColor(Color.parseColor("#F24334"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
