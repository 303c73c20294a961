/*
 * Moxy view state for the payment screen: showUrl is recorded as a command and passed to each
 * attached view. Only the latest address is kept, so a view that attaches later opens that one
 * page.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Records the payment screen's page, so a view attached later opens it too.
 */
public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {

    @Override
    public void showUrl(String url) {
        ShowUrlCommand command = new ShowUrlCommand(url);
        // With no view attached, the command is only queued and reaches the next view that
        // attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView mvpView : views) {
            mvpView.showUrl(url);
        }
        viewCommands.afterApply(command);
    }

    public class ShowUrlCommand extends ViewCommand<PaymentView> {
        public final String url;

        ShowUrlCommand(String url) {
            super("showUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showUrl(url);
        }
    }
}
