/*
 * Feeds a ListView of personal-center messages: each row shows a message title, its time, and an
 * icon chosen by read state. Row views are recycled through a ViewHolder kept in the view tag. The
 * list given to the constructor is read on every call, so changes to it show after the host asks
 * for a redraw.
 */
package com.tortenex.gamecenter.view.mine_message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.MinemsgSubBean;

import java.util.List;

/**
 * 个人中心消息
 */

public class MineMessageAdapter extends BaseAdapter {
    private Context context;
    private List<MinemsgSubBean> messages;
    private LayoutInflater inflater;

    public MineMessageAdapter(Context context, List<MinemsgSubBean> messages) {
        this.context = context;
        // The list is kept as passed, not copied. getCount, getItem and getView all read it, so it
        // must be non-null.
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // When a recycled view arrives, this holder is replaced by the one in its tag, so
        // findViewById runs only for newly inflated rows.
        ViewHolder viewHolder = new ViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.item_mine_message, viewGroup, false);
            viewHolder.icon = (ImageView) view.findViewById(R.id.mine_msg_imview);
            viewHolder.title = (TextView) view.findViewById(R.id.mine_msg_title);
            viewHolder.time = (TextView) view.findViewById(R.id.mine_msg_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MinemsgSubBean minemsgSubBean = messages.get(i);
        viewHolder.title.setText(minemsgSubBean.getMsg_title());
        viewHolder.time.setText(minemsgSubBean.getMsg_time());
        // Read messages get msg_checked and unread ones msg_unchecked. Both branches set the
        // image, so a recycled row never keeps the previous row's icon.
        if (minemsgSubBean.is_read()) {
            viewHolder.icon.setImageResource(R.drawable.msg_checked);
        } else {
            viewHolder.icon.setImageResource(R.drawable.msg_unchecked);
        }
        return view;
    }

    class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView time;
    }
}
