/*
 * Handles a Pda value by saving its text on the presenter, then showing that text in the
 * presenter's view together with the privacy policy and service terms from the current
 * configuration.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import ru.quasalor.market.entity._global.ConfigurationObject;
import ru.quasalor.market.entity.common.Pda;
import ru.quasalor.market.presentation.sign.up.SignUpPresenter;

//вызов showPdaText
public final class SignUpPdaConsumer<T> implements Consumer {

    public SignUpPdaConsumer(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        // Any value that is not a Pda makes this cast throw ClassCastException.
        Pda data = (Pda) o;
        this.presenter.pendingText = data.getPdaText();
        SignUpView viewState = this.presenter.getViewState();
        String pdaText = this.presenter.pendingText;
        ConfigurationObject configuration = this.presenter.commonInteractor.getConfigurationHolder().getConfigurationObject();
        // With no configuration object, null is passed for the policy here and for the terms
        // below.
        String privacyPolicy = configuration != null ? configuration.getPrivacyPolicy() : null;
        ConfigurationObject termsConfiguration = this.presenter.commonInteractor.getConfigurationHolder().getConfigurationObject();
        viewState.showPdaText(pdaText, privacyPolicy, termsConfiguration != null ? termsConfiguration.getServiceTerms() : null);
    }

    public final SignUpPresenter presenter;
}
