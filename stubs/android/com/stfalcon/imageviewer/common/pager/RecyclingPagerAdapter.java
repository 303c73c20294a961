package com.stfalcon.imageviewer.common.pager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for StfalconImageViewer's pager adapter base (the library is not served here): the
 * members unnamed/PhotoPagerAdapter overrides and its holders' fields.
 */
public abstract class RecyclingPagerAdapter<VH extends RecyclingPagerAdapter.ViewHolder> {
    public abstract int getItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract static class ViewHolder {
        public final View itemView;
        public int pageIndex;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
