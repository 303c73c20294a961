/*
 * Moxy view state for the orders tab. Every call becomes a command kept in viewCommands and is
 * also passed to each attached view. When a view attaches later, the kept commands are replayed
 * into it. The orders and the progress keep only their latest value, while a message runs once and
 * is then dropped.
 */
package unnamed;

import java.util.List;
import ru.quasalor.market.entity.order.FactOrder;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the orders tab's calls, so a view attached later shows the same orders.
 */
public class OrdersDetailsViewState extends MvpViewState<OrdersView> implements OrdersView {

    @Override
    public void showOrders(List<FactOrder> orders) {
        ShowOrdersCommand command = new ShowOrdersCommand(orders);
        // beforeApply queues the command first. With no view attached, the early return skips
        // afterApply, so the command waits in the queue for the next view.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView mvpView : views) {
            mvpView.showOrders(orders);
        }
        // afterApply lets the strategy drop a command once it has been shown; only the run-once
        // message strategy removes anything here.
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView mvpView : views) {
            mvpView.showProgress(isVisible);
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
        for (OrdersView mvpView : views) {
            mvpView.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowOrdersCommand extends ViewCommand<OrdersView> {
        public final List<FactOrder> orders;

        ShowOrdersCommand(List<FactOrder> orders) {
            // AddToEndSingleStrategy drops any earlier command of this class, so after
            // showOrders(a) and then showOrders(b) only b is replayed.
            super("showOrders", AddToEndSingleStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showOrders(orders);
        }
    }

    public class ShowProgressCommand extends ViewCommand<OrdersView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showProgress(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<OrdersView> {
        public final String message;

        ShowMessageCommand(String message) {
            // Run once: a message already shown to a view is not shown again to a view that
            // attaches later.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showMessage(message);
        }
    }
}
