package com.stfalcon.imageviewer;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for StfalconImageViewer (the library is not served here): a full-screen dialog paging
 * through the images, each loaded by the caller's loader, with the caller's overlay on top. No
 * zoom, swipe-to-dismiss or opening transition. Only the members the app calls.
 */
public class StfalconImageViewer<T> {
    private final Context context;
    private final Dialog dialog;

    public StfalconImageViewer(Context context, BuilderData<T> config) {
        this.context = context;
        this.dialog = new Dialog(context, config);
    }

    public Context getContext() {
        return context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        dialog.getAlertDialog().dismiss();
    }

    /** Loads an image into a page. */
    public interface ImageLoader<T> {
        void loadImage(ImageView imageView, T image);
    }

    /** What the viewer shows: the images, their loader, the overlay, and the view it opens from. */
    public static class BuilderData<T> {
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private View transitionView;
        private View overlayView;

        BuilderData(List<T> images, ImageLoader<T> imageLoader) {
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public List<T> getImages() {
            return images;
        }

        public View getTransitionView() {
            return transitionView;
        }

        public void setTransitionView(View transitionView) {
            this.transitionView = transitionView;
        }

        public View getOverlayView() {
            return overlayView;
        }

        public void setOverlayView(View overlayView) {
            this.overlayView = overlayView;
        }
    }

    public static class Builder<T> {
        private final Context context;
        private final BuilderData<T> config;

        public Builder(Context context, T[] images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.config = new BuilderData<>(Arrays.asList(images), imageLoader);
        }

        public Context getContext() {
            return context;
        }

        public BuilderData<T> getConfig() {
            return config;
        }
    }

    /** The full-screen dialog: a pager of the images under the overlay. */
    public static class Dialog {
        private final AlertDialog alertDialog;
        private boolean animateOpen;

        <T> Dialog(Context context, BuilderData<T> config) {
            FrameLayout root = new FrameLayout(context);
            // Always black here, whereas the library's builder takes a colour through
            // withBackgroundColor.
            root.setBackgroundColor(Color.BLACK);
            // The pager always starts at the first image; the library's builder can set a start
            // position.
            ViewPager2 pager = new ViewPager2(context);
            pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    ImageView image = new ImageView(parent.getContext());
                    image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return new RecyclerView.ViewHolder(image) { };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    config.imageLoader.loadImage((ImageView) holder.itemView, config.images.get(position));
                }

                @Override
                public int getItemCount() {
                    return config.images.size();
                }
            });
            root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (config.overlayView != null) root.addView(config.overlayView);
            alertDialog = new AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).setView(root).create();
        }

        public AlertDialog getAlertDialog() {
            return alertDialog;
        }

        public boolean getAnimateOpen() {
            return animateOpen;
        }

        public void setAnimateOpen(boolean animateOpen) {
            this.animateOpen = animateOpen;
        }
    }
}
