/*
 * Moxy view state for the sign-up code screen. Each call is wrapped in a command, queued by its
 * strategy through viewCommands, then forwarded to all attached views. The four AddToEndSingle
 * calls keep only their latest command, so a view attaching mid-countdown gets the current timer
 * and button states. showError and goBack are one-shot and are removed after running once.
 * Commands sent while no view is attached stay queued and run on the next attach.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the SignUpConfirmView calls as commands, so a view attached later is brought up to date.
 */
public class SignUpConfirmViewState extends MvpViewState<SignUpConfirmView> implements SignUpConfirmView {

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        // beforeApply comes before the view check, so an error raised while detached still reaches
        // the next view.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpConfirmView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        // GoBackCommand carries no data; only its kind and strategy matter.
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);
        // With no view attached, goBack stays queued, and the view's goBack runs as soon as a view
        // attaches.
        if (hasNotView()) {
            return;
        }
        for (SignUpConfirmView view : views) {
            view.goBack();
        }
        // Removed after running once, so a re-attached view is not sent back a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void setResendVisible(boolean isVisible) {
        SetResendVisibleCommand command = new SetResendVisibleCommand(isVisible);
        // Replaces any earlier setResendVisible command. For example, false then true replays only
        // true.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpConfirmView view : views) {
            view.setResendVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showResendTimer(long seconds) {
        // Each tick replaces the previous timer command. For example, 60, 59, 58 leaves only 58
        // queued, so the queue does not grow with the countdown.
        ShowResendTimerCommand command = new ShowResendTimerCommand(seconds);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpConfirmView view : views) {
            view.showResendTimer(seconds);
        }
        // The latest timer command stays in the queue for replay; it is not removed after running.
        viewCommands.afterApply(command);
    }

    @Override
    public void setResendProgressVisible(boolean isVisible) {
        SetResendProgressVisibleCommand command = new SetResendProgressVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpConfirmView view : views) {
            view.setResendProgressVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean isVisible) {
        // setLoading is a separate kind of command from setResendProgressVisible, so both states
        // are kept and replayed independently.
        SetLoadingCommand command = new SetLoadingCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SignUpConfirmView view : views) {
            view.setLoading(isVisible);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<SignUpConfirmView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignUpConfirmView view) {
            view.showError(message);
        }
    }

    public class GoBackCommand extends ViewCommand<SignUpConfirmView> {

        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignUpConfirmView view) {
            view.goBack();
        }
    }

    public class SetResendVisibleCommand extends ViewCommand<SignUpConfirmView> {
        public final boolean isVisible;

        SetResendVisibleCommand(boolean isVisible) {
            super("setResendVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SignUpConfirmView view) {
            view.setResendVisible(isVisible);
        }
    }

    public class ShowResendTimerCommand extends ViewCommand<SignUpConfirmView> {
        public final long seconds;

        ShowResendTimerCommand(long seconds) {
            super("showResendTimer", AddToEndSingleStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(SignUpConfirmView view) {
            view.showResendTimer(seconds);
        }
    }

    public class SetResendProgressVisibleCommand extends ViewCommand<SignUpConfirmView> {
        public final boolean isVisible;

        SetResendProgressVisibleCommand(boolean isVisible) {
            super("setResendProgressVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SignUpConfirmView view) {
            view.setResendProgressVisible(isVisible);
        }
    }

    public class SetLoadingCommand extends ViewCommand<SignUpConfirmView> {
        public final boolean isVisible;

        SetLoadingCommand(boolean isVisible) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SignUpConfirmView view) {
            view.setLoading(isVisible);
        }
    }
}
