/*
 * Moxy view state for the transactions list: each call records a command, forwards it to every
 * attached view, then marks it applied. A new page state replaces the previous one in the queue,
 * so a recreated screen receives only the newest Paginator.State. A message leaves the queue after
 * one delivery, or waits for the next attached view if none was there.
 */
package unnamed;

import ru.quasalor.market.presentation._global.Paginator;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the transactions list's calls, so a view attached later shows the current page state.
 */
public class TransactionsViewState extends MvpViewState<TransactionsView> implements TransactionsView {

    @Override
    public void showPage(Paginator.State state) {
        ShowPageCommand command = new ShowPageCommand(state);
        viewCommands.beforeApply(command);
        // With no view, the command stays recorded and is replayed when one attaches.
        if (hasNotView()) {
            return;
        }
        for (TransactionsView mvpView : views) {
            mvpView.showPage(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransactionsView mvpView : views) {
            mvpView.showMessage(message);
        }
        // The message leaves the queue here, so it is shown once even across screen recreation.
        viewCommands.afterApply(command);
    }

    public class ShowPageCommand extends ViewCommand<TransactionsView> {
        public final Paginator.State state;

        ShowPageCommand(Paginator.State state) {
            super("showPage", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(TransactionsView mvpView) {
            mvpView.showPage(state);
        }
    }

    public class ShowMessageCommand extends ViewCommand<TransactionsView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TransactionsView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
