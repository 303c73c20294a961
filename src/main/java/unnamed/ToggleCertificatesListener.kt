/*
 * Toggles the certificates container on the product details screen. A visible container is hidden
 * and the button gets a down arrow. Any other state (invisible or gone) shows the container, sets
 * an up arrow and then scrolls the view to the certificate button.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import ru.quasalor.market.R

import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment

class ToggleCertificatesListener(
    private val fragment: ProductDetailsFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        when {
            fragment.binding.viewCertificatesContainer.visibility == View.VISIBLE -> {
                fragment.binding.viewCertificatesContainer.gone()
                fragment.binding.buttonCertificate.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.arrow_bottom, 0
                )
            }

            else -> {
                fragment.binding.viewCertificatesContainer.visible()
                fragment.binding.buttonCertificate.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.arrow_top, 0
                )

                // The button's y is read when this delayed main-thread task runs, 150 ms after the
                // container was made visible, not at click time.
                Handler(Looper.getMainLooper()).postDelayed({
                    fragment.binding.scrollView.smoothScrollTo(0, fragment.binding.buttonCertificate.y.toInt())
                }, 150)
            }
        }
    }
}
