/*
 * Moxy view state for the question form. Every method has the same shape: build a command, give it
 * to viewCommands first, and stop if no view is attached. Otherwise it forwards the call to each
 * view and then reports the command applied. Contacts, e-mail and progress use
 * AddToEndSingleStrategy, so a newly attached view gets the latest of each. Message, field errors
 * and the success dialog use OneExecutionStateStrategy, so each reaches a view once.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.common.Contact;

/**
 * Records the calls on the question form as commands, so a view attached later is brought up to date.
 */
public class QuestionViewState extends MvpViewState<QuestionView> implements QuestionView {

    @Override
    public void showContacts(List<Contact> contacts) {
        ShowContactsCommand command = new ShowContactsCommand(contacts);
        // The command is queued before the view check, so contacts set while no view is attached
        // are still replayed when one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView view : views) {
            // Every view and the command share the same list reference, so later changes to that
            // list also show in a replay.
            view.showContacts(contacts);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmail(String email) {
        ShowEmailCommand command = new ShowEmailCommand(email);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView view : views) {
            view.showEmail(email);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        // For example, showProgress(true) followed by showProgress(false) leaves only the false
        // command queued, so a view attached afterwards shows no progress.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView view : views) {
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
        for (QuestionView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFieldErrors() {
        // The command carries no data, so a replay can only repeat the call.
        ShowFieldErrorsCommand command = new ShowFieldErrorsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView view : views) {
            view.showFieldErrors();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessDialog() {
        ShowSuccessDialogCommand command = new ShowSuccessDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (QuestionView view : views) {
            view.showSuccessDialog();
        }
        viewCommands.afterApply(command);
    }

    public class ShowContactsCommand extends ViewCommand<QuestionView> {
        public final List<Contact> contacts;

        ShowContactsCommand(List<Contact> contacts) {
            // A new contacts command replaces the earlier one in the queue rather than adding to
            // it.
            super("showContacts", AddToEndSingleStrategy.class);
            this.contacts = contacts;
        }

        @Override
        public void apply(QuestionView view) {
            view.showContacts(contacts);
        }
    }

    public class ShowEmailCommand extends ViewCommand<QuestionView> {
        public final String email;

        ShowEmailCommand(String email) {
            super("showEmail", AddToEndSingleStrategy.class);
            // The same holds for the e-mail: only the last address is replayed.
            this.email = email;
        }

        @Override
        public void apply(QuestionView view) {
            view.showEmail(email);
        }
    }

    public class ShowProgressCommand extends ViewCommand<QuestionView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(QuestionView view) {
            view.showProgress(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<QuestionView> {
        public final String message;

        ShowMessageCommand(String message) {
            // A message raised while no view is attached waits for the next view, is shown once,
            // and is then dropped, so a rotation does not repeat it.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(QuestionView view) {
            view.showMessage(message);
        }
    }

    public class ShowFieldErrorsCommand extends ViewCommand<QuestionView> {
        ShowFieldErrorsCommand() {
            super("showFieldErrors", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionView view) {
            view.showFieldErrors();
        }
    }

    public class ShowSuccessDialogCommand extends ViewCommand<QuestionView> {
        ShowSuccessDialogCommand() {
            // The dialog follows the same one-shot rule: it is shown on one attach and never
            // replayed after.
            super("showSuccessDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QuestionView view) {
            view.showSuccessDialog();
        }
    }
}
