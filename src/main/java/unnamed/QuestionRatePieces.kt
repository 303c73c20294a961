/*
 * Holds the listeners and small adapters behind the question and rating forms. On the question
 * form, the watchers and the radio listener write each field straight into the fragment's
 * questionPresenter. Each value goes in together with its validity from the fragment's checks, so
 * the presenter always holds the latest input. On the rating form, RateLoadingStarter and
 * RateResultCallback drive the progress, the thanks alert and the error display around a request.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ru.quasalor.market.R
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation.rate.RatePresenter
import ru.quasalor.market.ui.question.QuestionFragment
import ru.quasalor.market.ui.rate.RateFragment

// The pieces of the question form and of the rating form.

/** The question about order [orderId] (its number [orderNumber] shown in the title). */
data class QuestionScreen(val orderId: String, val orderNumber: String) : FragmentScreen() {
    override fun createFragment(): Fragment = QuestionFragment().apply {
        // Both values travel as strings in the arguments, under QuestionFragment's key constants.
        arguments = bundleOf(QuestionFragment.ARG_ORDER_ID to orderId, QuestionFragment.ARG_ORDER_NUMBER to orderNumber)
    }
}

/** The comment typed goes to the presenter, checked as it changes. */
class CommentTextWatcher(private val fragment: QuestionFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        val comment = s.toString()
        // Runs after every edit, so the value and its validity flag are replaced together on each
        // keystroke. EmailTextWatcher does the same for the address.
        fragment.questionPresenter.comment = comment
        fragment.questionPresenter.commentValid = fragment.validateComment(comment)
    }
}

/** The address for the answer goes to the presenter, checked as it changes. */
class EmailTextWatcher(private val fragment: QuestionFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        val email = s.toString()
        fragment.questionPresenter.email = email
        fragment.questionPresenter.emailValid = fragment.validateEmail(email)
    }
}

/** The way back the user picks: by e-mail or by phone. */
class RadioCheckedListener(private val fragment: QuestionFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any id other than radioPhone, including -1 when the group is cleared, sets "email".
        fragment.questionPresenter.communicationType = if (checkedId == R.id.radioPhone) "phone" else "email"
    }
}

// --- The rating form ---

val RateFragment.Companion.ARG_REQUEST_ID get() = RateFragment.requestIdArg
val RateFragment.Companion.ARG_REQUEST_NUMBER get() = RateFragment.requestNumberArg

fun RateFragment.onBackClick() = onBackPressed()

/**
 * tokenStorage reads authHolder; there is no separate store.
 */
val OrderInteractor.tokenStorage: AuthHolder get() = authHolder

/** The request is already a Single. */
fun <T> SingleFromObservable(single: Single<T>): Single<T> = single

class RateLoadingStarter(private val presenter: RatePresenter) : Consumer<Disposable> {
    /**
     * Ignores the disposable it is given and only shows the progress.
     */
    override fun accept(d: Disposable) = presenter.viewState.setProgressVisible(true)
}

/** Kind 0: the answer came, the progress goes. Kind 1: a success shows the thanks, a failure its error. */
class RateResultCallback(private val kind: Int, private val presenter: RatePresenter) : Consumer<LsrRpcResponse> {
    override fun accept(response: LsrRpcResponse) {
        // kind is checked first: kind 0 ignores the response and hides the progress, while any
        // other kind looks at isSuccess. For example, kind 1 with a failed response turns it into
        // an exception for a new RateErrorConsumer.
        when {
            kind == 0 -> presenter.viewState.setProgressVisible(false)
            response.isSuccess -> presenter.viewState.showSuccessAlert()
            else -> RateErrorConsumer(presenter).accept(response.toException())
        }
    }
}

/** The app bar lifts while the form is scrolled down. */
class RateScrollListener(private val fragment: RateFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // canScrollVertically(-1) is true once content lies above the top, so at scrollY 0 the bar
        // is flat. elevation is in pixels, so 8f is 8 px on every density.
        fragment.binding.viewAppbar.elevation = if (fragment.binding.scrollView.canScrollVertically(-1)) 8f else 0f
    }
}
