/*
 * Shows a list of image paths in a RecyclerView, one image per row, loading each with Glide over a
 * placeholder, and reports row taps to a listener by adapter position. The listener is held in a
 * static field because the static ViewHolder has no reference to its adapter, so one listener is
 * shared by every AlbumAdapter instance.
 */
package com.tortenex.gamecenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.view.download.BaseDownloadActivity;

import java.util.List;

public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<String> imagePaths;

    public AlbumAdapter(Context context, List<String> imagePaths) {
        super();

        this.inflater = LayoutInflater.from(context);
        this.imagePaths = imagePaths;
    }

    @Override public AlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_album, viewGroup, false));
    }

    @Override public void onBindViewHolder(AlbumAdapter.ViewHolder viewHolder, int position) {
    	// The row's context is cast to BaseDownloadActivity, so the adapter only works inside one;
    	// when its alive flag is false no load starts and a recycled row keeps whatever image it
    	// last had.
    	if(((BaseDownloadActivity) viewHolder.mImageView.getContext()).alive) {
    		Glide.with(viewHolder.mImageView.getContext())
    				.load(imagePaths.get(position))
    				.crossFade()
    				.placeholder(R.drawable.default_icon)
    				.into(viewHolder.mImageView);
    	}
    }

    @Override public int getItemCount() {
        return imagePaths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.image_view) ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the list, so taps still map to
            // the right image after items shift.
            itemClickListener.onAlbumClick(getAdapterPosition());
        }
    }

    private static OnAlbumClickListener itemClickListener;

    public void setItemClickListener(OnAlbumClickListener itemClickListener) {
        AlbumAdapter.itemClickListener = itemClickListener;
    }

    public interface OnAlbumClickListener {
        void onAlbumClick(int position);
    }
}
