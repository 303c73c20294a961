/*
 * Forwards each touch event to ImageViewerView.b only while the viewer's p.g0 flag is set, and
 * returns false whether or not it forwarded.
 */
package unnamed

import android.view.MotionEvent

import com.stfalcon.imageviewer.viewer.view.ImageViewerView

class ImageViewerTouchHandler(
    val viewer: ImageViewerView
): Function1<MotionEvent, Boolean> {

    override fun invoke(event: MotionEvent): Boolean {
        with(viewer) {
            if (p.g0) ImageViewerView.b(this, event, x)
            return false
        }
    }

}
