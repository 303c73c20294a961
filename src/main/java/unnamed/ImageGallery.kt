/*
 * Holds the images and loader for a Stfalcon image viewer, plus mutable display settings: a black
 * default color, four zeroed margins, and enabled, visible and clickable flags.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.stfalcon.imageviewer.StfalconImageViewer.ImageLoader

class ImageGallery<T>(
    val images: List<T>,
    val imageLoader: ImageLoader<T>,
) {
    var view: View? = null
    var imageView: ImageView? = null
    var color: Int = Color.BLACK
    var margins: IntArray = IntArray(4)
    var enabled: Boolean = true
    var visible: Boolean = true
    var clickable: Boolean = true
}
