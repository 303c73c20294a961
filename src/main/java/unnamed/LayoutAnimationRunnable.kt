/*
 * Runs an image viewer's layout animation: it hides the content image 50 ms in, starts a delayed
 * transition on the root view, resets the frame and image to full size without padding, then pads
 * the root.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import com.stfalcon.imageviewer.viewer.view.TransitionImageAnimator

class LayoutAnimationRunnable(
    private val view: View,
    private val holder: TransitionImageAnimator,
    private val onFinish: () -> Unit,
    private val padding: IntArray
) : Runnable {
    override fun run() {
        view as ViewGroup

        // hide the content image shortly after start
        holder.contentView?.let { it.postDelayed(HideViewRunnable(it), 50L) }

        // run onFinish when the transition ends, unless cancelled
        TransitionManager.beginDelayedTransition(
            holder.rootView(),
            holder.createTransition {
                // A cancelled run skips both the flag reset and onFinish, so isAnimating keeps its
                // value.
                if (!holder.isCancelled) {
                    // finish layout animation
                    holder.isAnimating = false
                    onFinish()
                }
            }
        )

        // These changes come after beginDelayedTransition, so the transition animates them instead
        // of applying them at once.
        val frame = holder.frameLayout
        frame.setPadding(0, 0, 0, 0)
        frame.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val image = holder.imageView
        image.setPadding(0, 0, 0, 0)
        image.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // start layout animation
        holder.rootView().setPadding(padding[0], padding[1], padding[2], padding[3])

        holder.frameLayout.requestLayout()
    }
}
