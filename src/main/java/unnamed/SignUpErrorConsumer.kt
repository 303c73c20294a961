/*
 * Turns a sign-up failure into either a message on the view or an auth error signal. It logs the
 * error first, then picks the text in order: the server's user message, then its error message,
 * then a generic text from resources. Responses with code 401 and invalid tokens instead push true
 * into the auth error relay.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.model.data.server.ServerError
import ru.quasalor.market.model.data.server.TokenInvalidError
import ru.quasalor.market.presentation.sign.up.SignUpPresenter

/**
 * Обработчик ошибок регистрации
 */
internal class SignUpErrorConsumer<T>(
        val presenter: SignUpPresenter
) : Consumer<T> {

    override fun accept(error: T) {
        error as Throwable
        val errorHandler = presenter.errorHandler
        val messageListener: (String) -> Unit = { presenter.viewState.showMessage(it) }
        Log.e(error)
        if (error is LsrErrorException) {
            val userMessage = error.error.userMessage
            // Blank counts the same as null here, so a user message made only of spaces falls
            // through to the error message.
            if (!userMessage.isNullOrBlank()) {
                messageListener(userMessage)
            } else {
                val errorMessage = error.error.errorMessage
                if (!errorMessage.isNullOrBlank()) messageListener(errorMessage)
                else messageListener(error.toUserMessage(errorHandler.resources))
            }
        } else if (error is ServerError) {
            //при коде 401 сообщаем обработчику об ошибке авторизации
            if (error.code != 401) messageListener(error.toUserMessage(errorHandler.resources))
            else errorHandler.authErrorRelay.accept(true)
        } else if (error is TokenInvalidError) {
            errorHandler.authErrorRelay.accept(true)
        } else {
            messageListener(error.toUserMessage(errorHandler.resources))
        }
    }
}
