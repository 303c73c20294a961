/*
 * Pager adapter showing one image per page in a PhotoView. onCreateViewHolder builds the view,
 * enables it only when zooming is allowed, attaches a drag listener and records the holder.
 * onBindViewHolder stores the page index and asks imageLoader to load images[position] into it.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.github.chrisbanes.photoview.PhotoView
import com.stfalcon.imageviewer.StfalconImageViewer.ImageLoader
import com.stfalcon.imageviewer.common.pager.RecyclingPagerAdapter

class PhotoPagerAdapter<T>(
    val context: Context,
    var images: List<T>,
    val imageLoader: ImageLoader<T>,
    val zoomingAllowed: Boolean
) : RecyclingPagerAdapter<PhotoPagerAdapter<T>.PhotoViewHolder>() {

    /**
     * Collects each holder this adapter creates so callers can reach the live PhotoViews; entries
     * are only ever added here.
     */
    val viewHolders = mutableListOf<PhotoViewHolder>()

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // Records which page the reused holder now shows before its image is loaded.
        holder.pageIndex = position
        imageLoader.loadImage(holder.photoView, images[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val photoView = PhotoView(context)

        // With zooming disallowed, the PhotoView is disabled.
        photoView.isEnabled = zoomingAllowed
        photoView.setOnViewDragListener(PhotoDragListener(photoView))

        return PhotoViewHolder(photoView).also { viewHolders.add(it) }
    }

    inner class PhotoViewHolder(itemView: View) : RecyclingPagerAdapter.ViewHolder(itemView) {
        val photoView = itemView as PhotoView
    }
}
