/*
 * Moxy view state for the requests tab, built the same way as the filter's: each call is queued
 * under its command's strategy before reaching the attached views, and a view attached later is
 * replayed from that queue. Every retained command here keeps only its latest instance. Replay is
 * therefore at most one button state, one paginator state and one filter flag, plus any
 * undelivered message.
 */
package unnamed;

import ru.quasalor.market.presentation._global.Paginator;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the requests tab's calls, so a view attached later is brought up to date.
 */
public class OrderMainViewState extends MvpViewState<OrderMainView> implements OrderMainView {

    @Override
    public void showTransactionsButton() {
        // The tag transactions matches HideTransactionsButtonCommand, so a show then a hide leaves
        // only the hide.
        ShowTransactionsButtonCommand command = new ShowTransactionsButtonCommand();
        viewCommands.beforeApply(command);
        // No view attached: the command stays queued and is applied when one attaches.
        if (hasNotView()) {
            return;
        }
        for (OrderMainView mvpView : views) {
            mvpView.showTransactionsButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideTransactionsButton() {
        HideTransactionsButtonCommand command = new HideTransactionsButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderMainView mvpView : views) {
            mvpView.hideTransactionsButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // Sent with no view, the message waits in the queue; once a view receives it, afterApply
        // removes it.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderMainView mvpView : views) {
            mvpView.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaginatorState(Paginator.State state) {
        // AddToEndSingleStrategy drops the previous paginator state, so replay never walks through
        // older states.
        ShowPaginatorStateCommand command = new ShowPaginatorStateCommand(state);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderMainView mvpView : views) {
            mvpView.showPaginatorState(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setFilterPresented(boolean isPresented) {
        // Called through the showFilter alias, the flag reflects only whether a filter exists,
        // e.g. a null filter arrives as false.
        SetFilterPresentedCommand command = new SetFilterPresentedCommand(isPresented);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderMainView mvpView : views) {
            mvpView.setFilterPresented(isPresented);
        }
        viewCommands.afterApply(command);
    }

    public class ShowTransactionsButtonCommand extends ViewCommand<OrderMainView> {
        ShowTransactionsButtonCommand() {
            super("transactions", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OrderMainView mvpView) {
            mvpView.showTransactionsButton();
        }
    }

    public class HideTransactionsButtonCommand extends ViewCommand<OrderMainView> {
        HideTransactionsButtonCommand() {
            // The queue goes by this tag and strategy, not by the interface annotations.
            super("transactions", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OrderMainView mvpView) {
            mvpView.hideTransactionsButton();
        }
    }

    public class ShowMessageCommand extends ViewCommand<OrderMainView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderMainView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ShowPaginatorStateCommand extends ViewCommand<OrderMainView> {
        /**
         * Stored by reference; replay hands the view this same State object.
         */
        public final Paginator.State state;

        ShowPaginatorStateCommand(Paginator.State state) {
            // AddToEndSingleStrategy matches by command class, so two ShowPaginatorStateCommand
            // entries never coexist in the queue.
            super("showPaginatorState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(OrderMainView mvpView) {
            mvpView.showPaginatorState(state);
        }
    }

    public class SetFilterPresentedCommand extends ViewCommand<OrderMainView> {
        public final boolean isPresented;

        SetFilterPresentedCommand(boolean isPresented) {
            super("setFilterPresented", AddToEndSingleStrategy.class);
            this.isPresented = isPresented;
        }

        @Override
        public void apply(OrderMainView mvpView) {
            mvpView.setFilterPresented(isPresented);
        }
    }
}
