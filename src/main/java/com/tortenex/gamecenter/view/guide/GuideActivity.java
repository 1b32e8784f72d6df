/*
 * Shows a three-page, non-looping image guide and opens the main screen when the user swipes on
 * past the last page. onCreate runs a fixed sequence: it stores the current user in App, calls the
 * parent onCreate, builds the banner, then calls an empty hook that subclasses may override. Each
 * page's image is loaded through a small holder that the banner creates for each page.
 */
package com.tortenex.gamecenter.view.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.util.UserUtils;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;
import com.tortenex.gamecenter.view.main.Main2Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseDownloadActivity {

  private ConvenientBanner banner;
  private List<Integer> imageResIds = new ArrayList<>(Arrays.asList(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3));
  /**
   * Counts consecutive scroll callbacks reported while resting exactly on the last page; any other
   * scroll callback resets it to 0.
   */
  public int pageIndex = 0;

  /**
   * Declared final, so subclasses can change behaviour only through initDialogs, initBanner and
   * onBannerReady. initDialogs runs before super.onCreate.
   */
  @Override protected final void onCreate(Bundle savedInstanceState) {
      initDialogs();
      super.onCreate(savedInstanceState);
      initBanner();
      onBannerReady();
  }

  protected void initDialogs() {
    App.saveUser(UserUtils.getUser(this));
  }

  protected void initBanner() {
    setContentView(R.layout.activity_guide);
    banner = (ConvenientBanner) findViewById(R.id.guide_vp);
    banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      // Opens the main screen once the user keeps swiping past the last page.
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
        // Trace with three pages: the first callback at position 2 with zero offset sees pageIndex
        // 0 and raises it to 1. The next such callback sees 1, so it starts Main2Activity and
        // finishes this activity.
        if (position == imageResIds.size() - 1
            && positionOffset == 0 && positionOffsetPixels == 0) {
          if (pageIndex == 1) {
            startActivity(new Intent(GuideActivity.this, Main2Activity.class));
            finish();
          }
          pageIndex++;
        } else {
          pageIndex = 0;
        }
      }
      @Override public void onPageSelected(int position) {
      }
      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    // With looping off, the banner does not wrap from the third page back to the first, so the
    // third page is a real end for the check above.
    banner.setCanLoop(false);
    banner.setPageIndicator(new int[] {
        R.drawable.home_dot, R.drawable.home_dot_pre
    });
    banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
      @Override public BannerImageHolder createHolder() {
        return new BannerImageHolder();
      }
    }, imageResIds);
  }

  protected void onBannerReady() {
  }

  /**
   * Creates a full-size, centre-cropped ImageView for each page and fills it with that page's
   * drawable resource id through Glide. The load only happens while the hosting
   * BaseDownloadActivity's alive flag is set.
   */
  static class BannerImageHolder implements Holder<Integer> {

    private ImageView imageView;

    @Override public View createView(Context context) {
      imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setLayoutParams(
          new ViewGroup.MarginLayoutParams(
              ViewGroup.MarginLayoutParams.MATCH_PARENT,
              ViewGroup.MarginLayoutParams.MATCH_PARENT));
      return imageView;
    }

    @Override public void UpdateUI(final Context context, int i, Integer t) {
      if (((BaseDownloadActivity) context).alive) {
        Glide.with(context).load(t).into(imageView);
      }
    }
  }
}
