/*
 * Adapts the sign-up fragment and presenter to Android listener and RxJava callback types. Each
 * small class holds the fragment or presenter and turns one UI or stream event into a call on it.
 * Editor actions chain the form fields to the region picker and the submit button. Spans in the
 * agreement text open web pages or the consent dialog. The Rx callbacks switch loading or report
 * errors through the presenter's view state.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.terrakok.cicerone.androidx.ActivityScreen
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.lang.reflect.Type
import okhttp3.HttpUrl.Companion.toHttpUrl
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.common.Pda
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.web.WebType
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.presentation.sign.up.SignUpPresenter
import ru.quasalor.market.ui.sign.up.SignUpFragment

// The listeners and chain pieces of the sign-up form (SignUpFragment, SignUpClickListener).

fun <T> mutate(response: LsrRpcResponse, type: Type): T = response.mutate(type)

fun SignUpFragment.goBack() = onBackPressed()

/** A server page (privacy policy, service terms) as a web address: paths are taken from the server. */
fun ViewUtils.toWebUrl(url: String?): String =
    System.getProperty("market.server.url", "https://api.shop.example/").toHttpUrl().resolve(nullToEmpty(url)).toString()

/** A web page, opened in the browser. */
data class WebScreen(val url: String) : ActivityScreen {
    // ACTION_VIEW with the parsed address lets the system choose the app that shows the page; the
    // address is not checked here.
    override fun createIntent(context: Context): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}

/** The app bar has a shadow only while the form is scrolled off its top. */
class ScrollChangeListener(private val fragment: SignUpFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // canScrollVertically(-1) is true while the content can still move up, meaning it is
        // scrolled down. At the very top it is false and the elevation is 0; after any scroll down
        // it is 8 dp.
        fragment.binding.appbar.elevation = if (view.canScrollVertically(-1)) dpToPx(8) else 0f
    }
}

/** A change of the phone clears its error. */
class PhoneChangeListener(private val fragment: SignUpFragment) : MaskedTextWatcher.ValueListener {
    override fun onValueChanged(complete: Boolean, extractedValue: String?, formattedValue: String?) {
        // Any edit clears the error, whether or not the number is complete; the value itself is
        // not read.
        fragment.binding.tilPhone.error = null
    }
}

/** IME Next on the last name opens the region picker. */
class NextActionListener(private val fragment: SignUpFragment) : () -> Unit {
    /**
     * Builds a new RegionClickListener and calls it with the region field, so Next and a tap on
     * the field take the same path.
     */
    override fun invoke() = RegionClickListener(fragment).onClick(fragment.binding.editRegion)
}

class OnNextActionListener(private val action: () -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false, so the TextView's default handling still runs for them.
        if (actionId != EditorInfo.IME_ACTION_NEXT) return false
        action()
        return true
    }
}

/** Opens the region picker in its sign-up mode; the choice comes back in onActivityResult. */
class RegionClickListener(private val fragment: SignUpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.router.navigateTo(RegionScreen(fragment, fragment.presenter.region, RegionScreen.RegionType.SIGN_UP))
    }
}

/** IME Done on the password confirmation submits the form. */
class PasswordConfirmListener(private val fragment: SignUpFragment) : () -> Unit {
    override fun invoke() {
        // performClick runs the button's own listener, so submitting from the keyboard and tapping
        // the button take one path.
        fragment.binding.buttonSignUp.performClick()
    }
}

class PrivacyPolicySpan(private val fragment: SignUpFragment, val text: Spannable, val start: Int, val end: Int) : ClickableSpan() {
    /**
     * Only the WebType decides which page the presenter opens; the stored text and range are not
     * read on click.
     */
    override fun onClick(widget: View) = fragment.presenter.openWeb(WebType.PRIVACY_POLICY)
}

class ServiceTermsSpan(private val fragment: SignUpFragment, val text: Spannable, val start: Int, val end: Int) : ClickableSpan() {
    override fun onClick(widget: View) = fragment.presenter.openWeb(WebType.SERVICE_TERMS)
}

/** The consent to personal-data processing: its text (HTML) in a dialog. */
class PdaSpan(private val fragment: SignUpFragment, val text: Spannable, private val pda: String, val start: Int, val end: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // requireContext throws if the fragment is no longer attached. The consent HTML is
        // rendered in legacy mode, and the OK button has no listener, so it only closes the
        // dialog.
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(Html.fromHtml(pda, Html.FROM_HTML_MODE_LEGACY))
            .setPositiveButton(fragment.resourceManager.getMessage("common_ok"), null)
            .show()
    }
}

/** CommonInteractor keeps no PDA: the presenter holds its text (SignUpPdaConsumer). */
class PdaTextSaver(private val commonInteractor: CommonInteractor) : Consumer<Pda> {
    override fun accept(pda: Pda) = Unit
}

class PdaErrorConsumer(private val presenter: SignUpPresenter) : Consumer<Throwable> {
    /**
     * The lambda handed to the error handler shows whatever text it receives as a one-shot message
     * on the presenter's view state.
     */
    override fun accept(error: Throwable) = presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) }
}

/** Progress on while StartAccountRegistration runs. */
class SignUpSuccessHandler(private val presenter: SignUpPresenter) : Consumer<Disposable> {
    /**
     * The Disposable passed in is ignored; only loading is set.
     */
    override fun accept(t: Disposable) = presenter.viewState.setLoading(true)
}

/** Progress off when StartAccountRegistration ends. */
class SignUpErrorMapper(private val presenter: SignUpPresenter) : Action {
    /**
     * Receives no result, so it behaves the same however the chain ended; it only turns loading
     * off.
     */
    override fun run() = presenter.viewState.setLoading(false)
}
