/*
 * Stands between the profile presenter and its screen by recording every call as a command before
 * passing it on. Each method builds a command, lets its strategy update the command queue, then
 * forwards the same arguments to every attached view. When no view is attached the method stops
 * after queuing, and the queue is replayed to the next view that attaches. Account, name,
 * progress, bar and field commands use AddToEndSingleStrategy, which keeps only the latest command
 * per tag, so a returning view gets the current state rather than its history. Name errors,
 * messages and the close dialog use OneExecutionStateStrategy, so each reaches a view once and is
 * then dropped.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.account.Account;
import ru.quasalor.market.entity.account.Contract;

/**
 * Records the calls on the profile as commands, so a view attached later is brought up to date.
 */
public class ProfileMainViewState extends MvpViewState<ProfileMainView> implements ProfileMainView {

    /**
     * beforeApply lets the strategy edit the queue before any view runs: under
     * AddToEndSingleStrategy an earlier command tagged showAccount is removed and this one is
     * appended, so the queue never holds more than one account.
     */
    @Override
    public void showAccount(Account account) {
        ShowAccountCommand command = new ShowAccountCommand(account);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, which keeps the queued command for the next view that
        // attaches.
        if (hasNotView()) {
            return;
        }
        // Views already attached get the argument directly; the queued command is kept only for
        // replay to later views.
        for (ProfileMainView view : views) {
            view.showAccount(account);
        }
        // afterApply runs only after every attached view was updated; under AddToEndSingleStrategy
        // it leaves the command in the queue.
        viewCommands.afterApply(command);
    }

    /**
     * Each name has its own tag, so it is kept apart from showAccount and replayed in the order of
     * the last calls: showAccount(a), showFirstName(x), showAccount(b) leaves the queue as
     * showFirstName(x), showAccount(b).
     */
    @Override
    public void showFirstName(String firstName) {
        ShowFirstNameCommand command = new ShowFirstNameCommand(firstName);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showFirstName(firstName);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLastName(String lastName) {
        ShowLastNameCommand command = new ShowLastNameCommand(lastName);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showLastName(lastName);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPatronymic(String patronymic) {
        ShowPatronymicCommand command = new ShowPatronymicCommand(patronymic);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showPatronymic(patronymic);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the last value survives: showLoadProgress(true) then showLoadProgress(false) while
     * detached leave just the false command, so a view attached afterwards never shows the
     * spinner.
     */
    @Override
    public void showLoadProgress(boolean isVisible) {
        ShowLoadProgressCommand command = new ShowLoadProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showLoadProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Tagged apart from showLoadProgress and showSaveBar, so hiding one kind of progress never
     * drops the queued state of the others.
     */
    @Override
    public void showSaveProgress(boolean isVisible) {
        ShowSaveProgressCommand command = new ShowSaveProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showSaveProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSaveBar(boolean isVisible) {
        ShowSaveBarCommand command = new ShowSaveBarCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showSaveBar(isVisible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The latest editable flag is replayed, so a recreated screen keeps the fields locked or open
     * as they last were.
     */
    @Override
    public void setFieldsEditable(boolean isEditable) {
        SetFieldsEditableCommand command = new SetFieldsEditableCommand(isEditable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.setFieldsEditable(isEditable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setRussianFieldsVisible(boolean isVisible) {
        SetRussianFieldsVisibleCommand command = new SetRussianFieldsVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.setRussianFieldsVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replaces any earlier queued contract, so a view attached later shows only the newest one.
     */
    @Override
    public void showContract(Contract contract) {
        ShowContractCommand command = new ShowContractCommand(contract);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showContract(contract);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued even with no view attached, so errors raised while detached are shown once on the
     * next attach; afterApply then removes the command so a recreated view does not show them
     * again.
     */
    @Override
    public void showNameErrors(boolean firstNameHasError, boolean lastNameHasError) {
        ShowNameErrorsCommand command = new ShowNameErrorsCommand(firstNameHasError, lastNameHasError);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showNameErrors(firstNameHasError, lastNameHasError);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A message sent while detached is kept until a view attaches, shown once, then dropped.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot like the message: the dialog opens on one attach only, not again after the screen
     * is recreated.
     */
    @Override
    public void showCloseAppDialog() {
        ShowCloseAppDialogCommand command = new ShowCloseAppDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMainView view : views) {
            view.showCloseAppDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the account so the queue can replay it; the tag passed to super is what
     * AddToEndSingleStrategy matches to drop an older showAccount command, so it must stay
     * distinct from the other commands' tags.
     */
    public class ShowAccountCommand extends ViewCommand<ProfileMainView> {
        public final Account account;

        ShowAccountCommand(Account account) {
            super("showAccount", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showAccount(account);
        }
    }

    public class ShowFirstNameCommand extends ViewCommand<ProfileMainView> {
        public final String firstName;

        ShowFirstNameCommand(String firstName) {
            super("showFirstName", AddToEndSingleStrategy.class);
            this.firstName = firstName;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showFirstName(firstName);
        }
    }

    public class ShowLastNameCommand extends ViewCommand<ProfileMainView> {
        public final String lastName;

        ShowLastNameCommand(String lastName) {
            super("showLastName", AddToEndSingleStrategy.class);
            this.lastName = lastName;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showLastName(lastName);
        }
    }

    public class ShowPatronymicCommand extends ViewCommand<ProfileMainView> {
        public final String patronymic;

        ShowPatronymicCommand(String patronymic) {
            super("showPatronymic", AddToEndSingleStrategy.class);
            this.patronymic = patronymic;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showPatronymic(patronymic);
        }
    }

    /**
     * Every boolean command keeps its value in a final field because a queued command may be
     * replayed long after the call that made it.
     */
    public class ShowLoadProgressCommand extends ViewCommand<ProfileMainView> {
        public final boolean isVisible;

        ShowLoadProgressCommand(boolean isVisible) {
            super("showLoadProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showLoadProgress(isVisible);
        }
    }

    public class ShowSaveProgressCommand extends ViewCommand<ProfileMainView> {
        public final boolean isVisible;

        ShowSaveProgressCommand(boolean isVisible) {
            super("showSaveProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showSaveProgress(isVisible);
        }
    }

    public class ShowSaveBarCommand extends ViewCommand<ProfileMainView> {
        public final boolean isVisible;

        ShowSaveBarCommand(boolean isVisible) {
            super("showSaveBar", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showSaveBar(isVisible);
        }
    }

    public class SetFieldsEditableCommand extends ViewCommand<ProfileMainView> {
        public final boolean isEditable;

        SetFieldsEditableCommand(boolean isEditable) {
            super("setFieldsEditable", AddToEndSingleStrategy.class);
            this.isEditable = isEditable;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.setFieldsEditable(isEditable);
        }
    }

    public class SetRussianFieldsVisibleCommand extends ViewCommand<ProfileMainView> {
        public final boolean isVisible;

        SetRussianFieldsVisibleCommand(boolean isVisible) {
            super("setRussianFieldsVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.setRussianFieldsVisible(isVisible);
        }
    }

    public class ShowContractCommand extends ViewCommand<ProfileMainView> {
        public final Contract contract;

        ShowContractCommand(Contract contract) {
            super("showContract", AddToEndSingleStrategy.class);
            this.contract = contract;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showContract(contract);
        }
    }

    /**
     * Both flags travel together in one command, so a replay always shows the pair from the same
     * call.
     */
    public class ShowNameErrorsCommand extends ViewCommand<ProfileMainView> {
        public final boolean firstNameHasError;
        public final boolean lastNameHasError;

        ShowNameErrorsCommand(boolean firstNameHasError, boolean lastNameHasError) {
            super("showNameErrors", OneExecutionStateStrategy.class);
            this.firstNameHasError = firstNameHasError;
            this.lastNameHasError = lastNameHasError;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showNameErrors(firstNameHasError, lastNameHasError);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ProfileMainView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showMessage(message);
        }
    }

    /**
     * Takes no arguments; the one-shot strategy alone decides when it runs.
     */
    public class ShowCloseAppDialogCommand extends ViewCommand<ProfileMainView> {
        ShowCloseAppDialogCommand() {
            super("showCloseAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileMainView view) {
            view.showCloseAppDialog();
        }
    }
}
