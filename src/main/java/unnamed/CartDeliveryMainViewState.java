/*
 * Stands between the delivery screen's presenter and its views. Each call becomes a command in the
 * queue and is passed to every attached view. Progress uses add-to-end-single, so the queue keeps
 * only its latest value and a newly attached view gets it again. Messages, the created-request
 * dialog and the retry call use one-execution. Each is applied once and dropped, or held in the
 * queue until a view attaches if none is there.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the delivery screen's calls as commands; the progress is replayed, messages and the created request's dialog are shown once.
 */
public class CartDeliveryMainViewState extends MvpViewState<CartDeliveryMainView> implements CartDeliveryMainView {

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // The queue is updated before the views are checked, so a call made while no view is
        // attached is not lost.
        viewCommands.beforeApply(command);
        // With no view, the method returns before afterApply. The command waits in the queue and
        // is applied when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryMainView view : views) {
            view.showMessage(message);
        }
        // For one-execution commands, this step removes the command once it has been shown, so a
        // view attached later does not show the message again.
        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // Only the last true or false is kept. For example, show followed by hide leaves just the
        // hide to replay.
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryMainView view : views) {
            view.setProgressVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOrderCreated(String orderNumber) {
        ShowOrderCreatedCommand command = new ShowOrderCreatedCommand(orderNumber);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryMainView view : views) {
            view.showOrderCreated(orderNumber);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The retry call travels the same way, so it still reaches a view that attaches later, but
     * only once.
     */
    @Override
    public void onRetryClick() {
        OnRetryClickCommand command = new OnRetryClickCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryMainView view : views) {
            view.onRetryClick();
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<CartDeliveryMainView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartDeliveryMainView view) {
            view.showMessage(message);
        }
    }

    public class SetProgressVisibleCommand extends ViewCommand<CartDeliveryMainView> {
        public final boolean isVisible;

        SetProgressVisibleCommand(boolean isVisible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CartDeliveryMainView view) {
            view.setProgressVisible(isVisible);
        }
    }

    public class ShowOrderCreatedCommand extends ViewCommand<CartDeliveryMainView> {
        public final String orderNumber;

        ShowOrderCreatedCommand(String orderNumber) {
            super("showOrderCreated", OneExecutionStateStrategy.class);
            this.orderNumber = orderNumber;
        }

        @Override
        public void apply(CartDeliveryMainView view) {
            view.showOrderCreated(orderNumber);
        }
    }

    public class OnRetryClickCommand extends ViewCommand<CartDeliveryMainView> {
        OnRetryClickCommand() {
            super("onRetryClick", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartDeliveryMainView view) {
            view.onRetryClick();
        }
    }
}
