/*
 * PagerAdapter that keeps its own copy of the banner entries and creates one centre-cropped
 * ImageView per page, loaded through Glide with a placeholder. Pages are added to the container
 * when created and removed when destroyed, and each view is its own page key.
 */
package com.tortenex.gamecenter.custom_view.card;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.NewH5GameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of the H5 game home: one image per carousel entry.
 */
public class CenterViewPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The adapter's own list, so later changes to the caller's list do not reach it until setData
     * runs again.
     */
    private final List<NewH5GameBean.LunBoTuBean> data = new ArrayList<>();

    public CenterViewPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the list; null clears the banner.
     */
    public void setData(List<NewH5GameBean.LunBoTuBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the ImageView itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows until Glide finishes loading the entry's image.
        Glide.with(context).load(data.get(position).getImg()).placeholder(R.drawable.placeholder).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as its key.
        container.removeView((View) object);
    }

    /**
     * Makes notifyDataSetChanged rebuild the pages that are already shown.
     */
    @Override
    public int getItemPosition(Object object) {
        // The cost is that every shown page is destroyed and recreated, and its image reloaded, on
        // each data change.
        return POSITION_NONE;
    }
}
