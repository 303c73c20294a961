/*
 * Sits between the pickup-point screen's presenter and its views. It turns each call into a
 * command in the queue and passes it to every attached view. Pager setup, progress and the error
 * panel use add-to-end-single, and each keeps its newest command. A view made again therefore sets
 * up its pages and shows the last progress and error state. Messages and retry use one-execution
 * and reach a view only once, waiting in the queue if none is attached.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the pickup-point screen's calls as commands; the pages, progress and error panel are replayed after the view is made again.
 */
public class CartDeliveryPickupPointViewState extends MvpViewState<CartDeliveryPickupPointView> implements CartDeliveryPickupPointView {

    @Override
    public void setupViewPager() {
        SetupViewPagerCommand command = new SetupViewPagerCommand();
        // The command is recorded before the check, so nothing is lost while no view is attached.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryPickupPointView view : views) {
            view.setupViewPager();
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
        for (CartDeliveryPickupPointView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        // Progress and error are separate commands, so both states are kept and replayed. For
        // example, progress false followed by error true leaves both to be applied.
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryPickupPointView view : views) {
            view.showProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(boolean isVisible) {
        ShowErrorCommand command = new ShowErrorCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryPickupPointView view : views) {
            view.showError(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void retry() {
        RetryCommand command = new RetryCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartDeliveryPickupPointView view : views) {
            view.retry();
        }
        viewCommands.afterApply(command);
    }

    public class SetupViewPagerCommand extends ViewCommand<CartDeliveryPickupPointView> {
        SetupViewPagerCommand() {
            super("setupViewPager", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartDeliveryPickupPointView view) {
            view.setupViewPager();
        }
    }

    public class ShowMessageCommand extends ViewCommand<CartDeliveryPickupPointView> {
        public final String message;

        ShowMessageCommand(String message) {
            // One-execution, so a message is not shown again when the view is made again, for
            // example after rotation.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartDeliveryPickupPointView view) {
            view.showMessage(message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<CartDeliveryPickupPointView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CartDeliveryPickupPointView view) {
            view.showProgress(isVisible);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CartDeliveryPickupPointView> {
        public final boolean isVisible;

        ShowErrorCommand(boolean isVisible) {
            // The flag itself is kept, so hiding the panel (false) is replayed too, not only
            // showing it.
            super("showError", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CartDeliveryPickupPointView view) {
            view.showError(isVisible);
        }
    }

    public class RetryCommand extends ViewCommand<CartDeliveryPickupPointView> {
        RetryCommand() {
            super("retry", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartDeliveryPickupPointView view) {
            view.retry();
        }
    }
}
