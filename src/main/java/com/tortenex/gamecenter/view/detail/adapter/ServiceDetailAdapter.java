/*
 * Backs a ListView of game servers from an internal list that only setServices and addServices
 * change. setServices replaces the contents and addServices appends to them. Both paths notify
 * once, through addServices.
 */
package com.tortenex.gamecenter.view.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GameHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Servers of one game: server name and opening time per row.
 */
public class ServiceDetailAdapter extends BaseAdapter {
    /**
     * Final and owned here. Incoming lists are copied in by addAll, so later changes to the
     * caller's list do not show.
     */
    private final List<GameHomeBean.Services> services = new ArrayList<>();

    public void setServices(List<GameHomeBean.Services> services) {
        // Clearing first and then delegating means a replace notifies only once.
        this.services.clear();
        addServices(services);
    }

    public void addServices(List<GameHomeBean.Services> services) {
        this.services.addAll(services);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int i) {
        return services.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay fixed when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row view is reused, and only its two texts are reset below.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_detail, viewGroup, false);
        }
        GameHomeBean.Services service = services.get(i);
        ((TextView) view.findViewById(R.id.tv_service_name)).setText(service.getService_name());
        ((TextView) view.findViewById(R.id.tv_online_time)).setText(service.getOnline_time());
        return view;
    }
}
