package unnamed

import ru.quasalor.market.entity.sign.`in`.SignInResult
import ru.quasalor.market.presentation.sign.`in`.SignInPresenter

class SignInChainFunction<T, R>(val source: SignInPresenter) : Function<SignInResult, Any> {

    /**
     * The sign-in result is ignored; only the interactor's current session is passed to update.
     */
    override fun apply(t: SignInResult): Any =
        source.accountInteractor.repository().update(source.accountInteractor.session())
}
