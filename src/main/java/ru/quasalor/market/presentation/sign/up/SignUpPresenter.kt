/*
 * Presents the sign-up screen and opens its legal pages. openWeb takes the privacy policy or
 * service terms value from CommonInteractor, turns it into a URL through ViewUtils.toWebUrl and
 * routes to a WebScreen. The presenter also keeps a nullable region and pendingText, both null
 * until they are assigned.
 */
package ru.quasalor.market.presentation.sign.up

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.web.WebType
import ru.quasalor.market.model.interactor.CommonInteractor
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler
import unnamed.AppRouter
import unnamed.SignUpView
import unnamed.ViewUtils
import unnamed.WebScreen
import unnamed.toWebUrl

@InjectViewState
class SignUpPresenter @Inject constructor(@JvmField val commonInteractor: CommonInteractor,
                                          val signInteractor: SignInteractor,
                                          val router: AppRouter,
                                          val errorHandler: ErrorHandler) : BasePresenter<SignUpView>() {
    var region: Region? = null
    @JvmField
    var pendingText: String? = null

    fun openWeb(type: WebType) {
        // Only the two listed types navigate; any other WebType falls into the empty branch and
        // nothing happens.
        when (type) {
            WebType.PRIVACY_POLICY -> {
                router.navigateTo(WebScreen(ViewUtils.toWebUrl(commonInteractor.privacyPolicy)))
            }
            WebType.SERVICE_TERMS -> {
                router.navigateTo(WebScreen(ViewUtils.toWebUrl(commonInteractor.serviceTerms)))
            }
            else -> {
            }
        }
    }
}
