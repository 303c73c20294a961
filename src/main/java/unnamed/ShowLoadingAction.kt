/*
 * Makes the progress image visible, queues the callback on the animator's handler instead of
 * calling it directly, then sets visible to false.
 */
package unnamed

import android.view.View
import com.stfalcon.imageviewer.viewer.view.TransitionImageAnimator

class ShowLoadingAction(
        private val holder: TransitionImageAnimator,
        private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        holder.progressImage?.visibility = View.VISIBLE
        holder.handler.post {
            callback()
        }
        holder.visible = false
    }
}
