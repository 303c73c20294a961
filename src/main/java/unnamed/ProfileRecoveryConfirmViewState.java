/*
 * Queues and forwards the calls for the code screen of the password change, typed against
 * SignInView. Every method builds a command, lets its strategy update the queue, and stops there
 * when no view is attached, so the command waits for the next view. The timer, loading, progress
 * and button state keep only their latest command per tag, so an attached view starts with the
 * current countdown and controls. The message, finishing the screen and going back are delivered
 * once and then dropped.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the calls on the profile's password-change code screen as commands, so a view attached later is brought up to date.
 */
public class ProfileRecoveryConfirmViewState extends MvpViewState<SignInView> implements SignInView {

    /**
     * Only the last showTimer survives: if the countdown reaches 30000, 29000 and 28000 ms while
     * no view is attached, a returning view gets just 28000.
     */
    @Override
    public void showTimer(long ms) {
        ShowTimerCommand command = new ShowTimerCommand(ms);
        viewCommands.beforeApply(command);
        // Stopping before afterApply keeps the command queued for the next attach.
        if (hasNotView()) {
            return;
        }
        for (SignInView view : views) {
            view.showTimer(ms);
        }
        viewCommands.afterApply(command);
    }

    /**
     * setLoading and setProgressVisible have separate tags, so each keeps its own latest value and
     * neither replaces the other.
     */
    @Override
    public void setLoading(boolean isLoading) {
        SetLoadingCommand command = new SetLoadingCommand(isLoading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : views) {
            view.setLoading(isLoading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : views) {
            view.setProgressVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The button state is replayed, so a recreated screen keeps the button enabled or disabled as
     * it last was.
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : views) {
            view.setButtonEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot: a message raised while detached is shown on the next attach, then removed so it is
     * not repeated.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A finish raised while no view is attached runs on the next attach; afterwards the command is
     * gone, so a new view is not finished again.
     */
    @Override
    public void finishScreen() {
        FinishScreenCommand command = new FinishScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : views) {
            view.finishScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Delivered once like finishScreen, so going back is not repeated when a view attaches again.
     */
    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignInView view : views) {
            view.goBack();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the remaining time for replay; the tag showTimer is what lets the strategy find and
     * drop the older timer command.
     */
    public class ShowTimerCommand extends ViewCommand<SignInView> {
        public final long ms;

        ShowTimerCommand(long ms) {
            super("showTimer", AddToEndSingleStrategy.class);
            this.ms = ms;
        }

        @Override
        public void apply(SignInView view) {
            view.showTimer(ms);
        }
    }

    public class SetLoadingCommand extends ViewCommand<SignInView> {
        public final boolean isLoading;

        SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(SignInView view) {
            view.setLoading(isLoading);
        }
    }

    public class SetProgressVisibleCommand extends ViewCommand<SignInView> {
        public final boolean isVisible;

        SetProgressVisibleCommand(boolean isVisible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SignInView view) {
            view.setProgressVisible(isVisible);
        }
    }

    public class SetButtonEnabledCommand extends ViewCommand<SignInView> {
        public final boolean enabled;

        SetButtonEnabledCommand(boolean enabled) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SignInView view) {
            view.setButtonEnabled(enabled);
        }
    }

    /**
     * Carries the text so a message queued while detached can still be shown when a view attaches.
     */
    public class ShowMessageCommand extends ViewCommand<SignInView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignInView view) {
            view.showMessage(message);
        }
    }

    /**
     * Has no fields: the one-shot strategy alone decides when the screen is finished.
     */
    public class FinishScreenCommand extends ViewCommand<SignInView> {
        FinishScreenCommand() {
            super("finishScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView view) {
            view.finishScreen();
        }
    }

    public class GoBackCommand extends ViewCommand<SignInView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView view) {
            view.goBack();
        }
    }
}
