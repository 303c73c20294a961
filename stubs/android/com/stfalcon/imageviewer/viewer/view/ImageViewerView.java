package com.stfalcon.imageviewer.viewer.view;

import android.view.MotionEvent;
import android.view.View;
import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager;

/**
 * Stand-in for StfalconImageViewer's viewer view (the library is not served here), with the
 * obfuscated members unnamed/ calls: k = background, m = transition image container, p = image
 * pager, x = "was double-tapped", b = the single-tap handler.
 */
public class ImageViewerView {
    public View k;
    public View m;
    public MultiTouchViewPager p;
    public boolean x;

    /** The real viewer toggles its overlay here; nothing in the app opens this viewer. */
    public static void b(ImageViewerView view, MotionEvent event, boolean overlayWasClicked) {
    }
}
