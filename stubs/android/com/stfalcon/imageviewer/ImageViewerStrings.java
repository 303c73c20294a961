package com.stfalcon.imageviewer;

/**
 * Stand-in for the string resources of StfalconImageViewer (the library is not served here).
 */
public final class ImageViewerStrings {
    public static final int library_name = android.R.string.untitled;

    private ImageViewerStrings() {
    }
}
