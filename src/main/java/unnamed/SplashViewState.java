/*
 * Moxy view state for the splash screen. Each call becomes a command, queued by its strategy
 * through viewCommands and forwarded to every attached view. Progress and the error state keep
 * only their latest command, so a view attached later shows the current values. A message is
 * applied once and then removed. Commands sent while detached wait in the queue for the next
 * attach.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the splash view's calls as commands, so a view attached later is brought up to date.
 */
public class SplashViewState extends MvpViewState<SplashView> implements SplashView {

    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        // Queued before the view check, replacing the earlier showProgress. For example, true then
        // false replays only false.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SplashView view : views) {
            view.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(boolean isVisible) {
        ShowErrorCommand command = new ShowErrorCommand(isVisible);
        // showError is a separate command from showProgress, so the two states replay
        // independently, for example progress false with error true.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SplashView view : views) {
            view.showError(isVisible);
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
        for (SplashView view : views) {
            view.showMessage(message);
        }
        // The message leaves the queue once shown, so a re-attached view does not show it again.
        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<SplashView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SplashView view) {
            view.showProgress(isVisible);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SplashView> {
        /**
         * Holds only a visibility flag; no error text is kept or replayed.
         */
        public final boolean isVisible;

        ShowErrorCommand(boolean isVisible) {
            super("showError", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SplashView view) {
            view.showError(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SplashView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SplashView view) {
            view.showMessage(message);
        }
    }
}
