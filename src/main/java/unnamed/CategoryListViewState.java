/*
 * Moxy view state for the category list screen: each show call wraps its argument in a command,
 * records it through viewCommands.beforeApply, forwards the call to every attached view, then
 * calls afterApply. When no view is attached the call stops after recording, so the command waits
 * in the queue and reaches a view that attaches later. Loading, list and error commands use
 * AddToEndSingleStrategy, while plain messages use OneExecutionStateStrategy.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.catalog.Category;

public class CategoryListViewState extends MvpViewState<CategoryListView> implements CategoryListView {


    @Override
    public void showLoading(boolean show) {

        ShowCategoryProgressCommand showCategoryProgressCommand = new ShowCategoryProgressCommand(show);
        // The command is recorded before the view check so a call made while no view is attached
        // is not lost.
        viewCommands.beforeApply(showCategoryProgressCommand);

        // With no attached view, afterApply is skipped and the command stays queued as recorded.
        if (hasNotView()) {
            return;
        }

        for (CategoryListView view : views) {
            view.showLoading(show);
        }

        // afterApply runs only after every attached view has received the call, letting the
        // strategy adjust the queue once delivery happened.
        viewCommands.afterApply(showCategoryProgressCommand);
    }

    @Override
    public void showCategories(List<Category> categories) {

        // The list reference itself is stored in the command, so a replay later hands views the
        // same list object.
        ShowCategoryListCommand showCategoryListCommand = new ShowCategoryListCommand(categories);
        viewCommands.beforeApply(showCategoryListCommand);

        if (hasNotView()) {
            return;
        }

        for (CategoryListView view : views) {
            view.showCategories(categories);
        }

        viewCommands.afterApply(showCategoryListCommand);
    }

    @Override
    public void showError(String message) {

        ShowCategoryLoadErrorCommand showCategoryLoadErrorCommand = new ShowCategoryLoadErrorCommand(message);
        viewCommands.beforeApply(showCategoryLoadErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CategoryListView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showCategoryLoadErrorCommand);
    }

    @Override
    public void showMessage(String message) {

        ShowCategoryMessageCommand showCategoryMessageCommand = new ShowCategoryMessageCommand(message);
        viewCommands.beforeApply(showCategoryMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (CategoryListView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(showCategoryMessageCommand);
    }


    /**
     * Replays the loading flag on views; under AddToEndSingleStrategy only the latest command of
     * this kind stays queued, so a re-attached view sees the current flag only.
     */
    public class ShowCategoryProgressCommand extends ViewCommand<CategoryListView> {

        public final boolean inProgress;

        public ShowCategoryProgressCommand(boolean inProgress) {
            super("showLoadCategoryProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(CategoryListView view) {
            view.showLoading(inProgress);
        }

    }


    /**
     * Replays the last delivered category list; a newer list replaces the queued one rather than
     * piling up.
     */
    public class ShowCategoryListCommand extends ViewCommand<CategoryListView> {

        public final List<Category> categories;

        public ShowCategoryListCommand(final List<Category> categories) {
            super("showCategoryList", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(CategoryListView view) {
            view.showCategories(categories);
        }

    }


    /**
     * Replays the load error text; like the list command, only the most recent error stays queued
     * for re-attached views.
     */
    public class ShowCategoryLoadErrorCommand extends ViewCommand<CategoryListView> {

        public final String message;

        public ShowCategoryLoadErrorCommand(final String message) {
            super("showLoadCategoryError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CategoryListView view) {
            view.showError(message);
        }

    }


    /**
     * OneExecutionStateStrategy delivers the message once and does not replay it when a view
     * re-attaches.
     */
    public class ShowCategoryMessageCommand extends ViewCommand<CategoryListView> {

        public final String message;

        public ShowCategoryMessageCommand(final String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CategoryListView view) {
            view.showMessage(message);
        }

    }


}
