package ru.quasalor.market.ui.profile.email.change.confirm

import android.view.View
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter
import unnamed.EmailChangeConfirmAction
import unnamed.EmailChangeConfirmConsumer
import unnamed.EmailChangeConfirmConsumer2
import unnamed.PresenterErrorConsumer
import unnamed.ProfileMainRoute
import unnamed.StartRequestMapper
import unnamed.instance
import ru.quasalor.market.ui.common.c
import ru.quasalor.market.ui.common.d
import ru.quasalor.market.ui.common.h
import ru.quasalor.market.ui.common.i
import ru.quasalor.market.ui.common.j
import ru.quasalor.market.ui.common.l

// index: 0 closes the screen, 1 cancels the email change, 2 resends the code
class ButtonClickListener(
    private val index: Int,
    private val fragment: EmailChangeConfirmFragment
) : View.OnClickListener {

    /**
     * Any index other than 0, 1 or 2 throws NullPointerException.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.onBackPressed()
            // Cancel routes to the profile main screen rather than just going back.
            1 -> fragment.presenterChange.router.backTo(ProfileMainRoute.instance)
            2 -> {
                val presenter: EmailChangeConfirmPresenter = fragment.presenterChange
                val dependencies: AccountInteractor = presenter.accountInteractor
                // Resending repeats StartChangingAccountEmail with the stored emailChangeRequest,
                // which must be non-null, otherwise !! throws. The request is disposed together
                // with the presenter.
                presenter.addDisposable(
                    dependencies.api.rpcRequest(
                        LsrRpcRequest
                            (
                            "StartChangingAccountEmail",
                            dependencies.emailChangeRequest!!,
                            mapOf("Authorization" to "Bearer " + dependencies.authHolder.token)
                        )
                    ).h(StartRequestMapper(dependencies)).l(dependencies.schedulers.io()).i(
                        dependencies.schedulers.ui()
                    ).d(EmailChangeConfirmConsumer(presenter)).c(EmailChangeConfirmAction(presenter)).j(
                        EmailChangeConfirmConsumer2(presenter),
                        PresenterErrorConsumer(presenter)
                    )
                )
            }
            else -> throw NullPointerException()
        }
    }
}
