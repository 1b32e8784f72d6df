/*
 * Lists gift records in an ArrayAdapter, showing each record's name, redeem code and content, and
 * copies a record's code to the clipboard when its copy button is tapped. getView reuses row views
 * and keeps a ViewHolder in each view's tag. The copy button's tag holds the row position, so one
 * shared listener can find the record for whichever row was tapped.
 */
package com.tortenex.gamecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.GiftRecord;
import com.tortenex.gamecenter.util.ClipboardCopier;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.gamecenter.util.UmengAnalytics;

import java.util.List;

public final class GiftRecordAdapter extends ArrayAdapter<GiftRecord> {

    private final LayoutInflater inflater;

    public GiftRecordAdapter(Context context, List<GiftRecord> objects) {
        super(context, R.layout.item_gift_record, objects);

        this.inflater = LayoutInflater.from(getContext());
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored in the tag; otherwise the holder made at that earlier inflate is read back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GiftRecord itemData = getItem(position);

        viewHolder.mGameNameTextView.setText(itemData.getGrab_name());
        viewHolder.mGameKeyTextView.setText("兑换码:" + itemData.getGrab_key());
        viewHolder.mGameDescTextView.setText("内容:" + itemData.getGrab_desc());
        // The position tag is set on every bind because a reused row may now show a different
        // record.
        viewHolder.mCopyTextView.setTag(position);
        viewHolder.mCopyTextView.setOnClickListener(copyClickListener);

        return convertView;
    }

    private final View.OnClickListener copyClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            UmengAnalytics.onEvent(v.getContext(), "APP_CLICK_EVENT_COPY_GIFT_CODE");
            // Reads back the position set in getView; tapping the third row, for example, yields 2
            // and copies that record's code.
            int position = (Integer) v.getTag();
            GiftRecord data = getItem(position);
            ClipboardCopier.copyToClipboard(data.getGrab_key(), v.getContext());
            ToastUtil.show(v.getContext(), "已复制到剪切板");
        }
    };

    static class ViewHolder {
        @Bind(R.id.game_name_text_view) TextView mGameNameTextView;
        @Bind(R.id.game_key_text_view) TextView mGameKeyTextView;
        @Bind(R.id.game_desc_text_view) TextView mGameDescTextView;
        @Bind(R.id.copy_text_view) TextView mCopyTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
