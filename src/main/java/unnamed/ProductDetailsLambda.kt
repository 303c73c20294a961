/*
 * Given one image URL, opens a Stfalcon image viewer for the product details fragment. The viewer
 * animates from the product image view and adds an overlay whose close button gets an
 * OverlayCloseClickListener. The viewer is then stored in the fragment's imageViewer field.
 */
package unnamed

import android.view.View
import com.stfalcon.imageviewer.ImageViewerStrings
import com.stfalcon.imageviewer.StfalconImageViewer
import ru.quasalor.market.R
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment

class ProductDetailsLambda(
    val holder: ProductDetailsFragment
) : Function1<String, Unit> {
    override fun invoke(imageUrl: String) {
        val fragment = holder
        val images = arrayListOf(imageUrl).toTypedArray()
        val builder = StfalconImageViewer.Builder(fragment.requireContext(), images, ProductImageLoader(fragment))
        builder.config.transitionView = fragment.binding.imageProduct

        val overlayView = fragment.layoutInflater.inflate(R.layout.image_viewer_overlay, null)
        overlayView.findViewById<View?>(R.id.image_viewer_close_button)
            ?.setOnClickListener(OverlayCloseClickListener(fragment))
        val config = builder.config
        config.overlayView = overlayView

        val viewer = StfalconImageViewer(builder.context, config)
        // The single URL makes the image array non-empty, so the dialog is shown with the open
        // animation.
        if (config.images.isNotEmpty()) {
            val dialog = viewer.dialog
            dialog.animateOpen = true
            dialog.alertDialog.show()
        } else {
            viewer.context.getString(ImageViewerStrings.library_name)
        }
        fragment.imageViewer = viewer
    }
}
