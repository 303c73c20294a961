/*
 * Runnable that makes its view invisible; the view must be an ImageView.
 */
package unnamed

import android.view.View
import android.widget.ImageView

class HideViewRunnable(private val view: View) : Runnable {
    override fun run() {
        (view as ImageView).visibility = View.INVISIBLE
    }
}
