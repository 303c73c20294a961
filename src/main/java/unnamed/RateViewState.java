/*
 * Moxy view state for the rating form, called by RatePresenter through RateLoadingStarter and
 * RateResultCallback. Each call is queued before the view check and then forwarded to every
 * attached view, so a form attached mid-request still learns the current progress.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the calls on the rating form as commands, so a view attached later is brought up to date.
 */
public class RateViewState extends MvpViewState<RateView> implements RateView {

    @Override
    public void setProgressVisible(boolean isVisible) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        // Returning here still leaves the command in the queue, which is how a detached form
        // catches up when it attaches.
        if (hasNotView()) {
            return;
        }
        for (RateView view : views) {
            view.setProgressVisible(isVisible);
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
        for (RateView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessAlert() {
        ShowSuccessAlertCommand command = new ShowSuccessAlertCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RateView view : views) {
            view.showSuccessAlert();
        }
        viewCommands.afterApply(command);
    }

    public class SetProgressVisibleCommand extends ViewCommand<RateView> {
        public final boolean isVisible;

        SetProgressVisibleCommand(boolean isVisible) {
            // For example, true then false while detached means only false is replayed, so the
            // form does not reopen with a spinner.
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(RateView view) {
            view.setProgressVisible(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<RateView> {
        public final String message;

        ShowMessageCommand(String message) {
            // A message reaches one view once and is then dropped from the queue.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RateView view) {
            view.showMessage(message);
        }
    }

    public class ShowSuccessAlertCommand extends ViewCommand<RateView> {
        ShowSuccessAlertCommand() {
            // Once shown to a view, the alert leaves the queue, so a rotated form does not show
            // the thanks again. If it is raised while no view is attached, it appears on the next
            // attach.
            super("showSuccessAlert", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RateView view) {
            view.showSuccessAlert();
        }
    }
}
