/*
 * On success, navigates to the sign-up confirmation screen with the received Long value and the
 * entered phone number.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.presentation.sign.up.SignUpPresenter

class SmsCodeRequestConsumer(val presenter: SignUpPresenter, val phone: String) : Consumer<Long> {
    override fun accept(value: Long) {
        presenter.router.navigateTo(SignUpConfirmScreen(value, phone))
    }
}
