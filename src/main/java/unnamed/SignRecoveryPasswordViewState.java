/*
 * Moxy view state for the new-password step. Each call is wrapped in a command, queued by its
 * strategy through viewCommands, and forwarded to all attached views. Without a view, commands
 * wait in the queue for the next attach. Only the latest showProgress is kept. Each queued message
 * and password-error command is applied once, in call order, and then removed.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the SignRecoveryPasswordView calls as commands, so a view attached later is brought up to date.
 */
public class SignRecoveryPasswordViewState extends MvpViewState<SignRecoveryPasswordView> implements SignRecoveryPasswordView {

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // Queued before the view check, so a message sent while detached is still delivered when a
        // view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignRecoveryPasswordView view : views) {
            view.showMessage(message);
        }
        // Removes the one-shot message from the queue after the views have shown it, so a
        // re-attached view does not show it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        // AddToEndSingle drops the earlier showProgress command here. After true then false, only
        // false is replayed.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignRecoveryPasswordView view : views) {
            view.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPasswordErrors(boolean passwordHasError, boolean passwordConfirmHasError) {
        // Both flags travel in one command and reach the view together. For example, (false, true)
        // sets passwordConfirmHasError alone.
        ShowPasswordErrorsCommand command = new ShowPasswordErrorsCommand(passwordHasError, passwordConfirmHasError);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignRecoveryPasswordView view : views) {
            view.showPasswordErrors(passwordHasError, passwordConfirmHasError);
        }
        // The error command is removed once applied, so the fields are not flagged again after a
        // re-attach.
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SignRecoveryPasswordView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignRecoveryPasswordView view) {
            view.showMessage(message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<SignRecoveryPasswordView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SignRecoveryPasswordView view) {
            view.showProgress(isVisible);
        }
    }

    public class ShowPasswordErrorsCommand extends ViewCommand<SignRecoveryPasswordView> {
        public final boolean passwordHasError;
        public final boolean passwordConfirmHasError;

        ShowPasswordErrorsCommand(boolean passwordHasError, boolean passwordConfirmHasError) {
            // Under OneExecution, two calls made while detached queue two commands. Both are
            // applied in order on attach.
            super("showPasswordErrors", OneExecutionStateStrategy.class);
            this.passwordHasError = passwordHasError;
            this.passwordConfirmHasError = passwordConfirmHasError;
        }

        @Override
        public void apply(SignRecoveryPasswordView view) {
            view.showPasswordErrors(passwordHasError, passwordConfirmHasError);
        }
    }
}
