/*
 * Makes the viewer's k view fully opaque, sets m to GONE (8) and sets p to VISIBLE (0).
 */
package unnamed

import com.stfalcon.imageviewer.viewer.view.ImageViewerView

class ImageViewerShowLambda(val view: ImageViewerView) : Function0<Unit> {
    override fun invoke() {
        view.k.alpha = 1.0f
        view.m.visibility = 8
        view.p.visibility = 0
    }
}
