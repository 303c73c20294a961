package unnamed

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View

import com.stfalcon.imageviewer.viewer.view.ImageViewerView

/**
 * Wraps the image pager in a dialog. The opening transition runs only if isFirstOpen is true when
 * the dialog is shown.
 */
internal class ImageViewerDialog<T>(context: Context, val builderData: ImageGallery<T>) {
    val viewer = ImageViewerView<T>(context).apply {
        isZoomingAllowed = builderData.visible
        isSwipeToDismissAllowed = builderData.clickable
        containerPadding = builderData.margins
        imagesMargin = 0
        overlayView = builderData.view
        setBackgroundColor(builderData.color)
        // The gallery always opens at index 0, with no margin between pages.
        g(builderData.images, 0, builderData.imageLoader)
        onPageChange = IntValueConsumer(this@ImageViewerDialog)
        onDismiss = ViewerDismissListener(this@ImageViewerDialog)
    }
    var isFirstOpen = true

    /**
     * builderData.enabled picks the theme: NoStatusBar when true, Default otherwise.
     */
    val dialog = AlertDialog.Builder(context, if (builderData.enabled) R.style.ImageViewerDialog_NoStatusBar else R.style.ImageViewerDialog_Default).apply {
        P.mView = viewer

        P.mOnKeyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                val isZoomed = viewer.f()

                // When zoomed, Back resets the current page's photo to its minimum scale and keeps
                // the dialog open. Otherwise viewer.d() runs.
                if (isZoomed) {
                    viewer.q?.let { adapter ->
                        val position = viewer.currentPosition

                        // Holders are matched by position, and only the first match is reset. If
                        // no holder matches, nothing happens.
                        adapter.viewHolders
                                .firstOrNull { holder -> holder.position == position }
                                ?.let { holder ->
                                    holder.photoView.apply {
                                        f.k(minimumScale, true)
                                    }
                                }
                    }
                } else {
                    viewer.d()
                }

                // Returning true consumes Back, so the dialog's default Back handling does not
                // also run.
                true
            } else false
        }
    }
            .create()
            .apply {
                setOnShowListener {
                    val transitionView = builderData.imageView
                    val animateOpen = isFirstOpen

                    // show the transition image first and hide the pager until the opening finishes
                    viewer.m.visibility = View.VISIBLE
                    viewer.p.visibility = View.GONE
                    viewer.o = transitionView
                    // The current image loads into the transition view. If the source view holds a
                    // BitmapDrawable, its bitmap is set right away. Other drawable types keep the
                    // loaded image.
                    viewer.A?.loadImage(viewer.n, viewer.z[viewer.C])
                    val transitionImage = viewer.n
                    if (transitionView != null) {
                        val drawable = transitionView.drawable
                        if (drawable != null && drawable is BitmapDrawable) {
                            transitionImage.setImageBitmap(drawable.bitmap)
                        }
                    }
                    viewer.B = TransitionImageAnimator(transitionView, viewer.n, viewer.m)

                    val swipeView = viewer.l
                    val dismissAnimationCheck = SwipeDismissAnimationCheck(viewer)
                    val onSwipeDismiss = SwipeDismissCallback(viewer)
                    val onSwipeMove = SwipeMoveCallback(viewer)
                    val swipeHandler = SwipeDismissHandler(swipeView, onSwipeDismiss, onSwipeMove, dismissAnimationCheck)
                    viewer.u = swipeHandler
                    // A new swipe handler is built and attached on every show, replacing the
                    // previous one.
                    viewer.j.setOnTouchListener(swipeHandler)

                    if (animateOpen) {
                        val animator = viewer.B
                        val padding = viewer.h
                        val onTransitionStart = TransitionStartCallback(viewer)
                        val onTransitionEnd = TransitionEndCallback(viewer)
                        // If the source image is not visible on screen, the animation is skipped
                        // and the end callback runs directly.
                        if (ViewUtils.isVisibleOnScreen(animator.externalImage)) {
                            onTransitionStart.invoke(200L)
                            animator.isAnimating = true
                            animator.prepareTransitionLayout()
                            val container = animator.transitionContainer()
                            // Posting delays the open animation to a later turn of the message
                            // loop, after the layout prepared above.
                            container.post(OpenTransitionRunnable(container, animator, onTransitionEnd, padding))
                        } else {
                            onTransitionEnd.invoke()
                        }
                    } else {
                        // Without an animation, the pager is shown at once and the transition
                        // image is hidden.
                        viewer.k.alpha = 1f
                        viewer.m.visibility = View.GONE
                        viewer.p.visibility = View.VISIBLE
                    }
                }
                setOnDismissListener {
                    // nothing to do on dismiss
                }
            }
}
