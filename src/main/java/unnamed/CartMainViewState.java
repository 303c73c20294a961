/*
 * Stands between the cart tab's presenter and its views. Each call becomes a command in the queue
 * and is sent to every attached view. The cart and the suggestions use add-to-end-single, so a
 * view made again is shown the last cart and whichever of show or hide suggestions came last.
 * Messages and the close dialog use one-execution. Each is shown once, and held in the queue until
 * a view attaches if none is there.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.cart.Cart;

/**
 * Records the cart tab's calls as commands, so a view attached later shows the last cart and suggestions.
 */
public class CartMainViewState extends MvpViewState<CartMainView> implements CartMainView {

    @Override
    public void showCart(Cart cart) {
        ShowCartCommand command = new ShowCartCommand(cart);
        // The command is recorded before the view check, so a cart delivered while the tab has no
        // view is not lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartMainView view : views) {
            view.showCart(cart);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuggestions(Cart cart) {
        ShowSuggestionsCommand command = new ShowSuggestionsCommand(cart);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartMainView view : views) {
            view.showSuggestions(cart);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideSuggestions() {
        HideSuggestionsCommand command = new HideSuggestionsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartMainView view : views) {
            view.hideSuggestions();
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
        for (CartMainView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCloseDialog() {
        ShowCloseDialogCommand command = new ShowCloseDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CartMainView view : views) {
            view.showCloseDialog();
        }
        viewCommands.afterApply(command);
    }

    public class ShowCartCommand extends ViewCommand<CartMainView> {
        public final Cart cart;

        ShowCartCommand(Cart cart) {
            // The Cart is held by reference, so the replayed cart is the object last passed, not a
            // snapshot of it.
            super("showCart", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(CartMainView view) {
            view.showCart(cart);
        }
    }

    public class ShowSuggestionsCommand extends ViewCommand<CartMainView> {
        public final Cart cart;

        ShowSuggestionsCommand(Cart cart) {
            // Shares the tag "suggestions" with HideSuggestionsCommand. The strategy keeps only
            // the newest of its kind, so repeated carts do not pile up in the queue.
            super("suggestions", AddToEndSingleStrategy.class);
            this.cart = cart;
        }

        @Override
        public void apply(CartMainView view) {
            view.showSuggestions(cart);
        }
    }

    public class HideSuggestionsCommand extends ViewCommand<CartMainView> {
        HideSuggestionsCommand() {
            super("suggestions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartMainView view) {
            view.hideSuggestions();
        }
    }

    public class ShowMessageCommand extends ViewCommand<CartMainView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartMainView view) {
            view.showMessage(message);
        }
    }

    public class ShowCloseDialogCommand extends ViewCommand<CartMainView> {
        ShowCloseDialogCommand() {
            super("showCloseDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartMainView view) {
            view.showCloseDialog();
        }
    }
}
