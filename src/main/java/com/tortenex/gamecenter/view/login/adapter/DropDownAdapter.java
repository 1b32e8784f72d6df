/*
 * Feeds a RecyclerView from a list of LoginInfo, showing either the phone or the account of each
 * entry depending on selectedPosition. The host supplies the list with setLoginInfos and receives
 * taps through the two listener interfaces. The adapter never changes the list itself, so a delete
 * tap only reaches the listener, and the row stays until the host passes an updated list back.
 */
package com.tortenex.gamecenter.view.login.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.bean.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Login history under the account field. A row tap selects that login, the delete icon removes it.
 */
public class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.ItemHolder> {

    public interface OnLoginInfoSelectListener {
        void onLoginInfoSelected(LoginInfo info, int position);
    }

    public interface OnLoginInfoDeleteListener {
        void onLoginInfoDeleted(LoginInfo info, int position);
    }

    private List<LoginInfo> loginInfos = new ArrayList<>();
    private OnLoginInfoSelectListener selectListener;
    private OnLoginInfoDeleteListener deleteListener;
    /**
     * The caller passes its login type here: 1 lists phone numbers, any other value account names.
     */
    private int selectedPosition;

    public void setOnLoginInfoSelectListener(OnLoginInfoSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnLoginInfoDeleteListener(OnLoginInfoDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Keeps the caller's list object itself, not a copy, and redraws every row. Later changes the
     * caller makes to that list show only after another notify call.
     */
    public void setLoginInfos(List<LoginInfo> loginInfos) {
        this.loginInfos = loginInfos;
        notifyDataSetChanged();
    }

    /**
     * Changing the mode redraws all rows, because every row's text depends on it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drop_down, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        final LoginInfo info = loginInfos.get(position);
        holder.tvAccount.setText(selectedPosition == 1 ? info.getPhone() : info.getAccount());
        // Both listeners get the entry and its position as they were when this row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onLoginInfoSelected(info, position);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onLoginInfoDeleted(info, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return loginInfos.size();
    }

    /**
     * Holds the account text and delete icon, looked up once per inflated row.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvAccount;
        ImageView ivDelete;

        ItemHolder(View view) {
            super(view);
            tvAccount = (TextView) view.findViewById(R.id.tv_account);
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }
}
