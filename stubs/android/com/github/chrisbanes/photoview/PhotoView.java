package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView (chrisbanes; the library is not served here): a plain ImageView, no zoom.
 * Only the members unnamed/ calls.
 */
public class PhotoView extends ImageView {
    private OnViewDragListener onViewDragListener;

    public PhotoView(Context context) {
        super(context);
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        // The listener is stored but never called, unlike PhotoView, which reports drags to it.
        onViewDragListener = listener;
    }
}
