package unnamed

import ru.quasalor.market.presentation.sign.up.SignUpPresenter

class SmsCodeRequestConsumer(val presenter: SignUpPresenter, val phone: String) : ValueConsumer<Long> {
    override fun accept(value: Long) {
        presenter.router.navigateTo(SignUpConfirmScreen(value, phone))
    }
}
