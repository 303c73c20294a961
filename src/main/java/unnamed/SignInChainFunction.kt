package unnamed

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import ru.quasalor.market.presentation.sign.`in`.SignInPresenter

class SignInChainFunction(val source: SignInPresenter) : Function<Any?, SingleSource<Any>> {

    /**
     * The account is fetched with the new token, then the sign-in result is passed on.
     */
    override fun apply(t: Any): SingleSource<Any> =
        source.accountInteractor.fetchAccount().toSingleDefault(t)
}
