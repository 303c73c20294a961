/*
 * Moxy view state for ProductListView in which each view method becomes a command that
 * viewCommands records before the call is forwarded to every attached view. Views that attach
 * later get the kept commands replayed. Messages use OneExecutionStateStrategy and are delivered
 * once. Filter selection, paginator state and category use AddToEndSingleStrategy, keeping only
 * the latest call of each. afterApply runs only when at least one view received the call directly.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.presentation._global.Paginator;

public class ProductListViewState extends MvpViewState<ProductListView>
        implements ProductListView {


    @Override
    public void showMessage(String message) {
            ShowMessageCommand command = new ShowMessageCommand(message);
            // Under the one-execution strategy this queues the message, and afterApply below
            // removes it once views have shown it.
            this.viewCommands.beforeApply(command);

            // Returning here skips afterApply, so the message stays queued until a view attaches
            // and receives it.
            if(this.hasNotView()) {
                return;
            }

            for (ProductListView productListView : views) {

                ProductListView productListView1 = productListView;
                productListView1.showMessage(message);
            }
            viewCommands.afterApply(command);

    }

    @Override
    public void showPaginatorState(Paginator.State state) {
        RenderPaginatorStateCommand command = new RenderPaginatorStateCommand(state);
        viewCommands.beforeApply(command);

        // With no view, the paginator state is only stored, replacing any earlier one, and shown
        // when a view attaches.
        if (hasNotView())
            return;

        for (ProductListView productListView : views) {
            productListView.showPaginatorState(state);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showSelectedFilter(boolean isSelected) {
        ProductListViewState.ShowSelectedFilterCommand command = new ProductListViewState
                .ShowSelectedFilterCommand(isSelected);
        // Recorded first so a later view still learns whether a filter is selected.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ProductListView productListView : views) {
            productListView.showSelectedFilter(isSelected);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showCategory(Category category) {
        ProductListViewState.ShowCategoryCommand command =
                new ProductListViewState.ShowCategoryCommand(category);
        viewCommands.beforeApply(command);

        // Without a view the category is kept for replay, replacing any earlier category command.
        if (hasNotView()) {
            return;
        }
        for (ProductListView mvpView : views) {
            mvpView.showCategory(category);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Command for showMessage; apply delivers a queued message to a view that attaches later.
     */
    public class ShowMessageCommand extends ViewCommand<ProductListView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProductListView moxyView) {
            moxyView.showMessage(this.message);
        }

    }

    /**
     * Stores the flag so that replay restores the filter-selected indicator.
     */
    public class ShowSelectedFilterCommand extends ViewCommand<ProductListView> {
        public final boolean isSelected;

        public ShowSelectedFilterCommand(boolean isSelected) {
            super("showSelectedFilter", AddToEndSingleStrategy.class);
            this.isSelected = isSelected;
        }

        @Override
        public void apply(ProductListView moxyView) {
            moxyView.showSelectedFilter(isSelected);
        }
    }

    /**
     * Replays the latest paginator state; the tag passed to super is renderPaginatorState, while
     * apply calls showPaginatorState.
     */
    public class RenderPaginatorStateCommand extends ViewCommand<ProductListView> {
        public final Paginator.State state;

        public RenderPaginatorStateCommand(Paginator.State s) {
            super("renderPaginatorState", AddToEndSingleStrategy.class);
            state = s;
        }

        @Override
        public void apply(ProductListView moxyView) {
            moxyView.showPaginatorState(state);
        }
    }

    /**
     * Holds the Category reference as passed, so replay shows that same object.
     */
    public class ShowCategoryCommand extends ViewCommand<ProductListView> {
        public final Category category;

        public ShowCategoryCommand(Category category) {
            super("showCategory", AddToEndSingleStrategy.class);
            this.category = category;
        }

        @Override
        public void apply(ProductListView moxyView) {
            moxyView.showCategory(category);
        }
    }
}
