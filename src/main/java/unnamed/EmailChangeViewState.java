/*
 * Every call on the e-mail change form is wrapped in a command, given to viewCommands.beforeApply,
 * forwarded to each attached view and marked applied with afterApply. showProgress uses
 * AddToEndSingleStrategy, so its latest value is replayed to a view that attaches later.
 * showMessage and showEmailError use OneExecutionStateStrategy and leave the queue after their
 * first application. With no view attached, commands wait in the queue until one attaches.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the calls on the e-mail change form as commands, so a view attached later is brought up to date.
 */
public class EmailChangeViewState extends MvpViewState<EmailChangeView> implements EmailChangeView {

    @Override
    public void showProgress(boolean isVisible) {
        // A view attached while a request runs gets showProgress(true); one attached after
        // showProgress(false) gets false.
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeView view : views) {
            view.showProgress(isVisible);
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
        for (EmailChangeView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmailError(boolean emailHasError) {
        // Applied once, so a view attached after the flag was shown does not receive it again,
        // whether it was true or false.
        ShowEmailErrorCommand command = new ShowEmailErrorCommand(emailHasError);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EmailChangeView view : views) {
            view.showEmailError(emailHasError);
        }
        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<EmailChangeView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(EmailChangeView view) {
            view.showProgress(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<EmailChangeView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmailChangeView view) {
            view.showMessage(message);
        }
    }

    public class ShowEmailErrorCommand extends ViewCommand<EmailChangeView> {
        public final boolean emailHasError;

        ShowEmailErrorCommand(boolean emailHasError) {
            super("showEmailError", OneExecutionStateStrategy.class);
            this.emailHasError = emailHasError;
        }

        @Override
        public void apply(EmailChangeView view) {
            view.showEmailError(emailHasError);
        }
    }
}
