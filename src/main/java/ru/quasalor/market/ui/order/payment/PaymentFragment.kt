/*
 * The page's address arrives in the arguments, installModules binds it in the fragment's scope,
 * and the presenter built there calls showUrl. PaymentPageClient watches the WebView for pages
 * starting with SUCCESS_URL or FAIL_URL and calls finishPayment. finishPayment reports the result
 * to the target fragment and exits through the presenter's router. Back press ends the same way as
 * a failure.
 */
package ru.quasalor.market.ui.order.payment

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentPaymentBinding
import ru.quasalor.market.presentation.order.payment.PaymentPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.PaymentView
import unnamed.hide
import unnamed.show
import unnamed.viewBinding

/**
 * An order's payment page. The page ends on the return or the fail address InitPayment was given;
 * the request details (the target) then hear RESULT_OK or RESULT_CANCELED, and this screen closes.
 */
class PaymentFragment : BaseFragment(R.layout.fragment_payment), PaymentView {

    @InjectPresenter
    lateinit var presenter: PaymentPresenter

    val binding by viewBinding(FragmentPaymentBinding::bind)

    /** The page's address from the arguments is what the presenter shows. */
    override fun installModules(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                // Bound by type alone, so any String taken from this scope is this address;
                // requireArguments throws if the fragment has no arguments.
                bind(String::class.java).toInstance(requireArguments().getString(ARG_URL))
            }
        })
    }

    override fun showUrl(url: String) {
        // Settings and client are set before loadUrl, so the first page already loads under them.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = PaymentPageClient(this)
        binding.webView.loadUrl(url)
    }

    /** The payment ended with [resultCode]: the details hear it, and this screen closes. */
    fun finishPayment(resultCode: Int) {
        // Without a target fragment no result is sent, yet the screen still closes; no data Intent
        // is passed.
        targetFragment?.onActivityResult(targetRequestCode, resultCode, null)
        presenter.router.exit()
    }

    override fun onBackPressed() = finishPayment(Activity.RESULT_CANCELED)

    companion object {
        const val ARG_URL = "paymentUrl"
        const val SUCCESS_URL = "https://result/success"
        const val FAIL_URL = "https://result/fail"
    }
}

/** Watches the payment page for the return and fail addresses; shows progress while it loads. */
class PaymentPageClient(private val fragment: PaymentFragment) : WebViewClient() {
    @Deprecated("Still the one called for every API level the app runs on")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = when {
        // Returning true keeps the WebView off the return page. SUCCESS_URL followed by a query
        // still matches, since only the start is compared.
        url.startsWith(PaymentFragment.SUCCESS_URL) -> true.also { fragment.finishPayment(Activity.RESULT_OK) }
        url.startsWith(PaymentFragment.FAIL_URL) -> true.also { fragment.finishPayment(Activity.RESULT_CANCELED) }
        else -> false
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        fragment.binding.viewProgress.show()
    }

    override fun onPageFinished(view: WebView, url: String) {
        fragment.binding.viewProgress.hide()
    }
}
