/*
 * Moxy view state for the filter screen: every call becomes a ViewCommand that is offered to
 * viewCommands before it reaches the views. That queue, shaped by each command's strategy, is what
 * a view attached later is replayed from. The nested command classes hold the call's arguments and
 * pass a tag and a strategy; the tagged strategy compares those tag strings. Every method follows
 * the same four steps: build the command, call beforeApply, forward to each attached view, then
 * call afterApply.
 */
package unnamed;

import java.util.List;
import ru.quasalor.market.entity.account.LsrAccountValue;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the filter screen's calls in order, so a view attached later shows the same boxes and accounts.
 */
public class OrderFilterViewState extends MvpViewState<OrderFilterView> implements OrderFilterView {

    @Override
    public void checkCreatedStatus() {
        // A fresh command per call; AddToEndStrategy appends it, so checking the same box three
        // times leaves three entries that replay three times.
        CheckCreatedStatusCommand command = new CheckCreatedStatusCommand();
        // beforeApply runs first so the command is queued even when no view is attached.
        viewCommands.beforeApply(command);
        // With no view the call ends here, queued but unapplied; the first view to attach receives
        // it from the queue.
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.checkCreatedStatus();
        }
        // afterApply runs only after every view has the call; for AddToEnd it leaves the entry in
        // place.
        viewCommands.afterApply(command);
    }

    @Override
    public void checkProcessingStatus() {
        CheckProcessingStatusCommand command = new CheckProcessingStatusCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.checkProcessingStatus();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void checkCancelledStatus() {
        CheckCancelledStatusCommand command = new CheckCancelledStatusCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.checkCancelledStatus();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void checkCompletedStatus() {
        CheckCompletedStatusCommand command = new CheckCompletedStatusCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.checkCompletedStatus();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAccountFilter() {
        // The tag accountFilter is shared with HideAccountFilterCommand, so beforeApply drops any
        // earlier show or hide and only this one remains.
        ShowAccountFilterCommand command = new ShowAccountFilterCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.showAccountFilter();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideAccountFilter() {
        // A hide replaces the last show and vice versa, e.g. show, hide, show leaves a single show
        // in the queue.
        HideAccountFilterCommand command = new HideAccountFilterCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.hideAccountFilter();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAccounts(List<LsrAccountValue> accounts) {
        // The command keeps the list reference itself, so replay passes whatever that list holds
        // at replay time.
        ShowAccountsCommand command = new ShowAccountsCommand(accounts);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.showAccounts(accounts);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void selectAccount(String accountId) {
        // Every selection is kept and replayed in order, so a newly attached view ends on the last
        // account selected.
        SelectAccountCommand command = new SelectAccountCommand(accountId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.selectAccount(accountId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOwnApplications() {
        ShowOwnApplicationsCommand command = new ShowOwnApplicationsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.showOwnApplications();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        // With the tag progress, only the latest visibility survives: true then false replays as
        // false alone.
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // OneExecutionStateStrategy removes the command in afterApply, so a delivered message is
        // gone; one sent with no view stays queued and is shown on the next attach.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderFilterView mvpView : views) {
            mvpView.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class CheckCreatedStatusCommand extends ViewCommand<OrderFilterView> {
        CheckCreatedStatusCommand() {
            // The tag is the method name, which AddToEndStrategy ignores; only the tagged commands
            // rely on theirs.
            super("checkCreatedStatus", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            mvpView.checkCreatedStatus();
        }
    }

    public class CheckProcessingStatusCommand extends ViewCommand<OrderFilterView> {
        CheckProcessingStatusCommand() {
            super("checkProcessingStatus", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            mvpView.checkProcessingStatus();
        }
    }

    public class CheckCancelledStatusCommand extends ViewCommand<OrderFilterView> {
        CheckCancelledStatusCommand() {
            super("checkCancelledStatus", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            mvpView.checkCancelledStatus();
        }
    }

    public class CheckCompletedStatusCommand extends ViewCommand<OrderFilterView> {
        CheckCompletedStatusCommand() {
            super("checkCompletedStatus", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            mvpView.checkCompletedStatus();
        }
    }

    public class ShowAccountFilterCommand extends ViewCommand<OrderFilterView> {
        ShowAccountFilterCommand() {
            // This tag is not the method name; it is what ties show and hide together in the
            // queue.
            super("accountFilter", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            mvpView.showAccountFilter();
        }
    }

    public class HideAccountFilterCommand extends ViewCommand<OrderFilterView> {
        HideAccountFilterCommand() {
            super("accountFilter", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            mvpView.hideAccountFilter();
        }
    }

    public class ShowAccountsCommand extends ViewCommand<OrderFilterView> {
        public final List<LsrAccountValue> accounts;

        ShowAccountsCommand(List<LsrAccountValue> accounts) {
            super("showAccounts", AddToEndStrategy.class);
            this.accounts = accounts;
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            mvpView.showAccounts(accounts);
        }
    }

    public class SelectAccountCommand extends ViewCommand<OrderFilterView> {
        /**
         * Kept for replay as given; nothing here checks it, so null is passed through unchanged.
         */
        public final String accountId;

        SelectAccountCommand(String accountId) {
            super("selectAccount", AddToEndStrategy.class);
            this.accountId = accountId;
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            mvpView.selectAccount(accountId);
        }
    }

    public class ShowOwnApplicationsCommand extends ViewCommand<OrderFilterView> {
        ShowOwnApplicationsCommand() {
            super("showOwnApplications", AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            mvpView.showOwnApplications();
        }
    }

    public class ShowProgressCommand extends ViewCommand<OrderFilterView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            // The queue reads this tag and strategy, not the annotation on OrderFilterView.
            super("progress", AddToEndSingleTagStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            // On replay the view gets the stored flag, so a view attached after showProgress(true)
            // and before false sees progress on.
            mvpView.showProgress(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<OrderFilterView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderFilterView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
