/*
 * Every call on the code confirmation screen is wrapped in a command, given to
 * viewCommands.beforeApply, sent to each attached view and then marked applied with afterApply.
 * The four display calls use AddToEndSingleStrategy, so only the latest of each stays queued for a
 * view that attaches later. showError uses OneExecutionStateStrategy, so an error is applied once
 * and then leaves the queue. With no view attached, a command stays queued and is applied when one
 * attaches.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the calls on the e-mail change code screen as commands, so a view attached later is brought up to date.
 */
public class EmailChangeConfirmViewState extends MvpViewState<EmailChangeConfirmView> implements EmailChangeConfirmView {

    @Override
    public void setLoading(boolean isVisible) {
        SetLoadingCommand command = new SetLoadingCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeConfirmView view : views) {
            view.setLoading(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showTimeRemaining(long seconds) {
        // Each tick replaces the last: after showTimeRemaining(60) and showTimeRemaining(59) only
        // 59 is kept, so a view attached then shows 59 without stepping through the earlier
        // values.
        ShowTimeRemainingCommand command = new ShowTimeRemainingCommand(seconds);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeConfirmView view : views) {
            view.showTimeRemaining(seconds);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setTimerVisible(boolean isVisible) {
        // This is a separate command class from ShowTimeRemainingCommand, so a later view gets
        // both the latest seconds and whether the timer is visible.
        SetTimerVisibleCommand command = new SetTimerVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeConfirmView view : views) {
            view.setTimerVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setResendProgressVisible(boolean isVisible) {
        // Kept apart from SetLoadingCommand, so the resend progress and the main loading state are
        // replayed independently.
        SetResendProgressVisibleCommand command = new SetResendProgressVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeConfirmView view : views) {
            view.setResendProgressVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // An error queued while no view is attached is shown by the first view that attaches, then
        // dropped.
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeConfirmView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }

    public class SetLoadingCommand extends ViewCommand<EmailChangeConfirmView> {
        public final boolean isVisible;

        SetLoadingCommand(boolean isVisible) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(EmailChangeConfirmView view) {
            view.setLoading(isVisible);
        }
    }

    public class ShowTimeRemainingCommand extends ViewCommand<EmailChangeConfirmView> {
        public final long seconds;

        ShowTimeRemainingCommand(long seconds) {
            super("showTimeRemaining", AddToEndSingleStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(EmailChangeConfirmView view) {
            view.showTimeRemaining(seconds);
        }
    }

    public class SetTimerVisibleCommand extends ViewCommand<EmailChangeConfirmView> {
        public final boolean isVisible;

        SetTimerVisibleCommand(boolean isVisible) {
            super("setTimerVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(EmailChangeConfirmView view) {
            view.setTimerVisible(isVisible);
        }
    }

    public class SetResendProgressVisibleCommand extends ViewCommand<EmailChangeConfirmView> {
        public final boolean isVisible;

        SetResendProgressVisibleCommand(boolean isVisible) {
            super("setResendProgressVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(EmailChangeConfirmView view) {
            view.setResendProgressVisible(isVisible);
        }
    }

    public class ShowErrorCommand extends ViewCommand<EmailChangeConfirmView> {
        public final String message;

        ShowErrorCommand(String message) {
            // Unlike the other commands here, this uses OneExecutionStateStrategy, so the queue
            // drops it after its first application.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmailChangeConfirmView view) {
            view.showError(message);
        }
    }
}
