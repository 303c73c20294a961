/*
 * Each of the four methods builds a command, records it with viewCommands.beforeApply and returns
 * early when no view is attached. Otherwise it calls every view in views before afterApply.
 * showTotalCount is inherited from the interface, so it lands in showProductsCount and is recorded
 * there.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.presentation._global.Paginator;

/**
 * Records the search results view's calls as commands, so a view attached later is brought up to
 * date: the paginator state and the count are kept, messages and the sort menu go out once.
 */
public class SearchListViewState extends MvpViewState<SearchListView> implements SearchListView {

    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // Recording comes first, so a message sent while no view is attached is still delivered
        // once a view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchListView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void renderPaginatorState(Paginator.State state) {
        RenderPaginatorStateCommand command = new RenderPaginatorStateCommand(state);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchListView view : views) {
            view.renderPaginatorState(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProductsCount(int count) {
        ShowProductsCountCommand command = new ShowProductsCountCommand(count);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchListView view : views) {
            view.showProductsCount(count);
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
        for (SearchListView view : views) {
            view.showSortMenu();
        }
        viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SearchListView> {
        public final String message;

        ShowMessageCommand(String message) {
            // With OneExecutionStateStrategy the message is delivered once and then dropped, so a
            // recreated view does not show it again.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SearchListView view) {
            view.showMessage(message);
        }
    }

    public class RenderPaginatorStateCommand extends ViewCommand<SearchListView> {
        public final Paginator.State state;

        RenderPaginatorStateCommand(Paginator.State state) {
            // AddToEndSingleStrategy keeps only the newest paginator state, which is all a
            // reattached view needs to redraw the list.
            super("renderPaginatorState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(SearchListView view) {
            view.renderPaginatorState(state);
        }
    }

    public class ShowProductsCountCommand extends ViewCommand<SearchListView> {
        public final int count;

        ShowProductsCountCommand(int count) {
            // Also AddToEndSingleStrategy, under its own tag: counts 40 then 12 leave just 12 to
            // replay, alongside the paginator state.
            super("showProductsCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(SearchListView view) {
            view.showProductsCount(count);
        }
    }

    public class ShowSortMenuCommand extends ViewCommand<SearchListView> {
        ShowSortMenuCommand() {
            // Runs once, so the sort menu does not reopen when the view is recreated.
            super("showSortMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchListView view) {
            view.showSortMenu();
        }
    }
}
