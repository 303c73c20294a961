/*
 * Keeps a queue of FavoriteMainView calls and forwards each call to every attached view. Each
 * method wraps its arguments in a command and lets Moxy's viewCommands queue place it by that
 * command's strategy. If any view is attached, it then calls the views directly and lets the
 * strategy settle the queue. AddToEndSingleStrategy commands stay queued, so a view that attaches
 * later gets them replayed. OneExecutionStateStrategy commands leave the queue once applied, and
 * each command class replays the same view method in apply.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.presentation._global.Paginator;

/**
 * Records the favourites view's calls as commands, so a view attached later is brought up to date:
 * the paginator state and the count are kept; messages, dialogs and the sort menu go out once.
 */
public class FavoriteViewState extends MvpViewState<FavoriteMainView> implements FavoriteMainView {

    @Override
    public void showMessage(String message) {
        // The command is queued before the view check, so with no view attached the early return
        // skips afterApply and the message waits in the queue; a one-execution command leaves the
        // queue only after it has reached a view.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoriteMainView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void renderState(Paginator.State state) {
        // Under AddToEndSingleStrategy a new state replaces any earlier renderState command in the
        // queue: renderState(A) then renderState(B) with no view attached leaves only B to replay.
        RenderStateCommand command = new RenderStateCommand(state);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoriteMainView view : views) {
            view.renderState(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFavoriteCount(int count) {
        // Same replacement rule as renderState: only the latest count stays queued and is replayed
        // to a view that attaches later.
        ShowFavoriteCountCommand command = new ShowFavoriteCountCommand(count);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoriteMainView view : views) {
            view.showFavoriteCount(count);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCloseDialog() {
        // The dialog request is one-execution: it is queued while no view is attached and removed
        // from the queue once a view has shown it.
        ShowCloseDialogCommand command = new ShowCloseDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoriteMainView view : views) {
            view.showCloseDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSortMenu() {
        ShowSortMenuCommand command = new ShowSortMenuCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoriteMainView view : views) {
            view.showSortMenu();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAddToCart(ProductShort product) {
        ShowAddToCartCommand command = new ShowAddToCartCommand(product);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoriteMainView view : views) {
            view.showAddToCart(product);
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<FavoriteMainView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FavoriteMainView view) {
            view.showMessage(message);
        }
    }

    public class RenderStateCommand extends ViewCommand<FavoriteMainView> {
        public final Paginator.State state;

        RenderStateCommand(Paginator.State state) {
            // AddToEndSingleStrategy keeps a single RenderStateCommand in the queue, the latest,
            // and its state is what each later view receives.
            super("renderState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(FavoriteMainView view) {
            view.renderState(state);
        }
    }

    public class ShowFavoriteCountCommand extends ViewCommand<FavoriteMainView> {
        public final int count;

        ShowFavoriteCountCommand(int count) {
            super("showFavoriteCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(FavoriteMainView view) {
            view.showFavoriteCount(count);
        }
    }

    public class ShowCloseDialogCommand extends ViewCommand<FavoriteMainView> {
        ShowCloseDialogCommand() {
            super("showCloseDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoriteMainView view) {
            view.showCloseDialog();
        }
    }

    public class ShowSortMenuCommand extends ViewCommand<FavoriteMainView> {
        ShowSortMenuCommand() {
            super("showSortMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FavoriteMainView view) {
            view.showSortMenu();
        }
    }

    public class ShowAddToCartCommand extends ViewCommand<FavoriteMainView> {
        public final ProductShort product;

        ShowAddToCartCommand(ProductShort product) {
            // The product is held in the command because a one-execution command may wait in the
            // queue until a view attaches.
            super("showAddToCart", OneExecutionStateStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(FavoriteMainView view) {
            view.showAddToCart(product);
        }
    }
}
