/*
 * Dialog that shows a list of update descriptions in a RecyclerView, with a close button and an
 * update button. Its views are built in the constructor, so setDescriptions and
 * setUpdateClickListener work before the dialog is shown. Either button reports a which code to
 * the registered listener and then dismisses the dialog. The nested adapter reads the dialog's
 * current description list on every bind and count.
 */
package com.tortenex.gamecenter.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.VersionBean;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageButton closeButton;
    private Button updateButton;

    private VersionAdapter adapter;

    private DialogInterface.OnClickListener clickListener;

    /**
     * Starts empty so the adapter reports zero items before setDescriptions is called;
     * setDescriptions replaces the reference and does not copy the list.
     */
    private List<VersionBean.DesBean> descriptions = new ArrayList<>();

    public UpdateDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        // A transparent window background means only the inflated layout's own shapes are visible.
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        setContentView(R.layout.layout_update_dialog);

        recyclerView = (RecyclerView) findViewById(R.id.rv_update);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VersionAdapter();
        recyclerView.setAdapter(adapter);

        closeButton = (ImageButton) findViewById(R.id.ib_close);
        updateButton = (Button) findViewById(R.id.btn_update);

        closeButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    /**
     * A null list would make getItemCount throw on the next layout pass.
     */
    public void setDescriptions(List<VersionBean.DesBean> descriptions) {
        this.descriptions = descriptions;
        // Needed because the adapter reads the field directly; without it the list would keep
        // showing the old rows.
        adapter.notifyDataSetChanged();
    }

    public void setUpdateClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, neither button does anything, and the dialog is not dismissed either.
        if (clickListener == null)
            return;

        int which = -3;
        switch (v.getId()) {
            case R.id.btn_update:
                // -2 matches DialogInterface.BUTTON_NEGATIVE and -3 matches BUTTON_NEUTRAL; the
                // close button and any other id report -3.
                which = -2;
                break;
            default:
                which = -3;
                break;
        }
        clickListener.onClick(this, which);
        // Dismissal runs after the callback returns.
        dismiss();
    }

    class VersionAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_update_dialog_item, parent, false);

            return new VersionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VersionViewHolder vh = (VersionViewHolder) holder;
            // Each row shows only the update text of its description entry.
            vh.contentText.setText(descriptions.get(position).getUpdate());
        }

        @Override
        public int getItemCount() {
            return descriptions.size();
        }

        class VersionViewHolder extends RecyclerView.ViewHolder {

            private TextView contentText;

            public VersionViewHolder(View itemView) {
                super(itemView);

                contentText = (TextView) itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
