/*
 * Moxy view state for the recovery screen: each view method wraps its arguments in a command,
 * records it in the command queue, runs it on every attached view and then lets the queue finish
 * the command. Recorded commands are replayed to views that attach later, under the strategy each
 * command names. The alias methods forward to the base methods, so both names share one command
 * and one replay slot.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileRecoveryViewState extends MvpViewState<RecoveryView> implements RecoveryView {
    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // beforeApply records the command according to its strategy before any view is touched, so
        // it is kept for replay even when no view is attached.
        viewCommands.beforeApply(command);
        // With no view attached the call stops here; the recorded command waits in the queue and
        // is applied once a view attaches.
        if (hasNotView()) {
            return;
        }
        for (RecoveryView view : views) {
            view.showMessage(message);
        }
        // afterApply runs only after the views got the call; for one-execution commands this is
        // where the strategy drops the command, so it is not replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void showResendCode(boolean show) {
        ShowResendCodeCommand command = new ShowResendCodeCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecoveryView view : views) {
            view.showResendCode(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showTtl(long ttl) {
        ShowTtlCommand command = new ShowTtlCommand(ttl);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecoveryView view : views) {
            view.showTtl(ttl);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showResendProgress(boolean show) {
        ShowResendProgressCommand command = new ShowResendProgressCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecoveryView view : views) {
            view.showResendProgress(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmProgress(boolean show) {
        ShowConfirmProgressCommand command = new ShowConfirmProgressCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecoveryView view : views) {
            view.showConfirmProgress(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand command = new ShowSuccessCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RecoveryView view : views) {
            view.showSuccess();
        }
        viewCommands.afterApply(command);
    }

    // The screen's own names record the same commands.

    @Override
    public void setResendAvailable(boolean isVisible) {
        // Forwarding keeps one command per kind of value: setResendAvailable(true) followed by
        // showResendCode(false) leaves only the false command queued.
        showResendCode(isVisible);
    }

    @Override
    public void showTimeRemaining(long seconds) {
        showTtl(seconds);
    }

    @Override
    public void setResendProgressVisible(boolean isVisible) {
        showResendProgress(isVisible);
    }

    @Override
    public void setConfirmInProgress(boolean isVisible) {
        showConfirmProgress(isVisible);
    }

    @Override
    public void showSuccessDialog() {
        showSuccess();
    }

    public class ShowSuccessCommand extends ViewCommand<RecoveryView> {
        public ShowSuccessCommand() {
            // One-execution: the command is dropped after it is applied, so a success shown once
            // is not shown again when the view reattaches.
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecoveryView mvpView) {
            mvpView.showSuccess();
        }
    }

    public class ShowConfirmProgressCommand extends ViewCommand<RecoveryView> {
        public final boolean show;

        public ShowConfirmProgressCommand(boolean show) {
            // Add-to-end-single: a new command replaces the earlier one of its kind, so a
            // reattached view gets only the latest progress state.
            super("showConfirmProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RecoveryView mvpView) {
            mvpView.showConfirmProgress(show);
        }
    }

    public class ShowResendProgressCommand extends ViewCommand<RecoveryView> {
        public final boolean show;

        public ShowResendProgressCommand(boolean show) {
            super("showResendProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RecoveryView mvpView) {
            mvpView.showResendProgress(show);
        }
    }

    public class ShowTtlCommand extends ViewCommand<RecoveryView> {
        public final long ttl;

        public ShowTtlCommand(long ttl) {
            // Only the latest ttl is replayed; a view attaching after showTtl(30) and then
            // showTtl(29) receives 29 only.
            super("showTtl", AddToEndSingleStrategy.class);
            this.ttl = ttl;
        }

        @Override
        public void apply(RecoveryView mvpView) {
            mvpView.showTtl(ttl);
        }
    }

    public class ShowResendCodeCommand extends ViewCommand<RecoveryView> {
        public final boolean show;

        public ShowResendCodeCommand(boolean show) {
            super("showResendCode", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RecoveryView mvpView) {
            mvpView.showResendCode(show);
        }
    }

    public class ShowMessageCommand extends ViewCommand<RecoveryView> {
        public final String message;

        public ShowMessageCommand(String message) {
            // One-execution as well, so a message is applied in one pass and not repeated on
            // reattach.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RecoveryView mvpView) {
            mvpView.showMessage(message);
        }
    }

}
