/*
 * Moxy view state for the recovery phone step. showMessage is queued as a one-shot command,
 * forwarded to every attached view, and removed once shown. While no view is attached, it waits in
 * the queue and is shown on the next attach.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the SignRecoveryView calls as commands, so a view attached later is brought up to date.
 */
public class SignRecoveryViewState extends MvpViewState<SignRecoveryView> implements SignRecoveryView {

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // Queued before the view check, so a call made while detached is not lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignRecoveryView view : views) {
            view.showMessage(message);
        }
        // Removed after the views ran it, so the message is not repeated on the next attach.
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SignRecoveryView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignRecoveryView view) {
            view.showMessage(message);
        }
    }
}
