/*
 * A ViewPager that ignores every touch, so pages change only when code sets them.
 */
package ru.quasalor.market.ui._global.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Returning false here means gestures are never taken from child views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
