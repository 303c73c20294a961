/*
 * RxJava error consumer for sign-in that logs each error and reports one message through a
 * ViewStateTextAction bound to this consumer. LsrErrorException is turned into text here; every
 * other error goes to the presenter's error handler with the same action.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.sign.`in`.SignInPresenter

class SignInErrorConsumer(val presenter: SignInPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val errorHandler = presenter.errorHandler
        val messageListener = ViewStateTextAction(this)
        Log.e(t)
        if (t is LsrErrorException) {
            // Any code other than 400 shows the server's message, or, when the server sent none,
            // the exception's own user message built from resources.
            if (t.error.errorCode != 400) {
                messageListener.invoke(t.error.userMessage ?: t.toUserMessage(errorHandler.resourceManager))
            } else {
                val userMessage = t.error.userMessage
                // a 400 without a message means wrong credentials
                if (userMessage.isNullOrBlank()) {
                    messageListener.invoke(errorHandler.resourceManager.getString("sign_in_error_incorrect_login_or_password"))
                } else {
                    // Reached only when userMessage is neither null nor blank, so the forced
                    // non-null holds.
                    messageListener.invoke(t.error.userMessage!!)
                }
            }
        } else {
            errorHandler.showError(t, messageListener)
        }
    }
}
