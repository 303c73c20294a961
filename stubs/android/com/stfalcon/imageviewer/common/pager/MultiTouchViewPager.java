package com.stfalcon.imageviewer.common.pager;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;

/** Stand-in for StfalconImageViewer's image pager (the library is not served here); g0 = isIdle. */
public class MultiTouchViewPager extends ViewPager {
    public boolean g0 = true;

    public MultiTouchViewPager(Context context) {
        super(context);
    }
}
