/*
 * Declares the sign-up form's view calls. The agreement text, the region and loading are kept as
 * the latest state for replay. Validation errors and messages are shown once. The two unannotated
 * defaults forward to showRulesText and showValidationErrors, so they share those commands.
 */
package unnamed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasalor.market.entity.common.Region

/** The sign-up form. */
interface SignUpView : MvpView {
    /** The agreement line with its links; a null text or address leaves its link out. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRulesText(pda: String?, privacyPolicy: String?, serviceTerms: String?)

    /**
     * One call carries a flag for every field. For example, only regionHasError set to true marks
     * just the region.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showValidationErrors(
        phoneHasError: Boolean,
        nameHasError: Boolean,
        regionHasError: Boolean,
        passwordHasError: Boolean,
        passwordConfirmHasError: Boolean,
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRegion(region: Region)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isVisible: Boolean)

    fun showPdaText(pda: String?, privacyPolicy: String?, serviceTerms: String?) =
        showRulesText(pda, privacyPolicy, serviceTerms)

    fun showValidation(
        phoneHasError: Boolean,
        nameHasError: Boolean,
        regionHasError: Boolean,
        passwordHasError: Boolean,
        passwordConfirmHasError: Boolean,
    ) = showValidationErrors(phoneHasError, nameHasError, regionHasError, passwordHasError, passwordConfirmHasError)
}
