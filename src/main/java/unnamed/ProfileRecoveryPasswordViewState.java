/*
 * Queues and forwards the calls for the new-password form so a view attached later sees the right
 * state. Each method records a command under its strategy and then applies it to every attached
 * view, stopping after the record when none is attached. Only loading is kept as state and
 * replayed; validation errors, messages and the cancel call reach a view once and are then
 * dropped.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the calls on the profile's new-password form as commands, so a view attached later is brought up to date.
 */
public class ProfileRecoveryPasswordViewState extends MvpViewState<ProfileRecoveryPasswordView> implements ProfileRecoveryPasswordView {

    /**
     * Repeated calls replace each other, so setLoading(true) then setLoading(false) while detached
     * replays only false.
     */
    @Override
    public void setLoading(boolean isVisible) {
        SetLoadingCommand command = new SetLoadingCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileRecoveryPasswordView view : views) {
            view.setLoading(isVisible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Validation errors are one-shot: shown to the views present, or to the next one to attach,
     * then dropped, so a recreated form starts without them.
     */
    @Override
    public void showValidationErrors(boolean passwordHasError, boolean passwordConfirmHasError) {
        ShowValidationErrorsCommand command = new ShowValidationErrorsCommand(passwordHasError, passwordConfirmHasError);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileRecoveryPasswordView view : views) {
            view.showValidationErrors(passwordHasError, passwordConfirmHasError);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Raised while detached, the message waits in the queue and is shown once on attach.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileRecoveryPasswordView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Forwarded to the view like any other command and delivered once, so a recreated view does
     * not cancel again.
     */
    @Override
    public void onCancelClicked() {
        OnCancelClickedCommand command = new OnCancelClickedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileRecoveryPasswordView view : views) {
            view.onCancelClicked();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the flag for replay; its tag keeps only the newest loading command in the queue.
     */
    public class SetLoadingCommand extends ViewCommand<ProfileRecoveryPasswordView> {
        public final boolean isVisible;

        SetLoadingCommand(boolean isVisible) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfileRecoveryPasswordView view) {
            view.setLoading(isVisible);
        }
    }

    /**
     * Both flags are kept together, so the replayed pair always comes from one call.
     */
    public class ShowValidationErrorsCommand extends ViewCommand<ProfileRecoveryPasswordView> {
        public final boolean passwordHasError;
        public final boolean passwordConfirmHasError;

        ShowValidationErrorsCommand(boolean passwordHasError, boolean passwordConfirmHasError) {
            super("showValidationErrors", OneExecutionStateStrategy.class);
            this.passwordHasError = passwordHasError;
            this.passwordConfirmHasError = passwordConfirmHasError;
        }

        @Override
        public void apply(ProfileRecoveryPasswordView view) {
            view.showValidationErrors(passwordHasError, passwordConfirmHasError);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ProfileRecoveryPasswordView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileRecoveryPasswordView view) {
            view.showMessage(message);
        }
    }

    /**
     * No arguments; only its one-shot strategy governs delivery.
     */
    public class OnCancelClickedCommand extends ViewCommand<ProfileRecoveryPasswordView> {
        OnCancelClickedCommand() {
            super("onCancelClicked", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileRecoveryPasswordView view) {
            view.onCancelClicked();
        }
    }
}
