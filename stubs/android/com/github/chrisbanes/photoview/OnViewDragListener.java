package com.github.chrisbanes.photoview;

/** Stand-in for PhotoView's drag callback (the library is not served here). */
public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
