/*
 * Moxy view state for the sign-in form. Each call is wrapped in a command and queued by its
 * strategy through viewCommands, then forwarded to every attached view. Only the latest loading
 * command and the latest sign-up-button command are kept for replay. A message is applied once and
 * then dropped. Commands sent while no view is attached wait in the queue until the next attach.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the sign-in form's calls as commands, so a view attached later is brought up to date.
 */
public class SignInViewState extends MvpViewState<SignInFormView> implements SignInFormView {

    @Override
    public void showLoading(boolean isVisible) {
        ShowLoadingCommand command = new ShowLoadingCommand(isVisible);
        // beforeApply runs before the view check, so the command is queued even with no view.
        // AddToEndSingle first drops the earlier showLoading command. For example, true then false
        // leaves only false to replay.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, and the command stays queued for the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (SignInFormView view : views) {
            view.showLoading(isVisible);
        }
        // For AddToEndSingle, afterApply leaves the command in the queue, so it is replayed to any
        // later view.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSignUpButton(boolean isVisible) {
        ShowSignUpButtonCommand command = new ShowSignUpButtonCommand(isVisible);
        // Replaces the earlier sign-up-button command. setRussianCountry also ends up here, so its
        // value is replayed as this command.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInFormView view : views) {
            view.showSignUpButton(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // OneExecution adds each message to the end of the queue. For example, two messages sent
        // while detached are both shown, in order, on attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInFormView view : views) {
            view.showMessage(message);
        }
        // For OneExecution, afterApply removes the message once the views have shown it, so a
        // re-attached view does not repeat it.
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the flag so the same call can be made again on a view that attaches later.
     */
    public class ShowLoadingCommand extends ViewCommand<SignInFormView> {
        public final boolean isVisible;

        ShowLoadingCommand(boolean isVisible) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SignInFormView view) {
            view.showLoading(isVisible);
        }
    }

    public class ShowSignUpButtonCommand extends ViewCommand<SignInFormView> {
        public final boolean isVisible;

        ShowSignUpButtonCommand(boolean isVisible) {
            super("showSignUpButton", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SignInFormView view) {
            view.showSignUpButton(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SignInFormView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignInFormView view) {
            view.showMessage(message);
        }
    }
}
