/*
 * Moxy view state for the order history screen: each showHistory call is recorded as a command, so
 * views attached later can have it replayed, and is also forwarded at once to every attached view.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.quasalor.market.entity.order.OrderHistoryLocal;

/**
 * The History view View state.
 */
public class OrderHistoryViewState extends MvpViewState<OrderHistoryView> implements OrderHistoryView {

    @Override
    public void showHistory(List<OrderHistoryLocal> orderHistory) {
        ShowHistoryCommand showHistoryCommand = new ShowHistoryCommand(orderHistory);
        // The command is recorded before the no-view check, so the history is kept even when no
        // view is attached; AddToEndSingleStrategy keeps only the latest showHistory command.
        viewCommands.beforeApply(showHistoryCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderHistoryView view : views) {
            view.showHistory(orderHistory);
        }

        // afterApply lets the strategy update its stored queue once the attached views have
        // received the call.
        viewCommands.afterApply(showHistoryCommand);
    }

    public class ShowHistoryCommand extends ViewCommand<OrderHistoryView> {
        public final List<OrderHistoryLocal> orderHistory;

        public ShowHistoryCommand(List<OrderHistoryLocal> orderHistory) {
            // The "showHistory" tag is what the strategy matches when it replaces an earlier
            // command of the same kind.
            super("showHistory", AddToEndSingleStrategy.class);
            this.orderHistory = orderHistory;
        }

        @Override
        public void apply(OrderHistoryView mvpView) {
            mvpView.showHistory(orderHistory);
        }
    }
}
