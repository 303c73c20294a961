/*
 * Stands between the subcategory presenter and its views. Each call builds a command, hands it to
 * the command queue, applies it to every attached view, then tells the queue it ran. Each
 * command's strategy decides what the queue keeps for views that attach later:
 * AddToEndSingleStrategy keeps only the latest category, list and progress state, while
 * OneExecutionStateStrategy drops a message once applied. With no view attached a method returns
 * right after recording, and the queue replays the command on the next attach.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.catalog.Category;

/**
 * Records the subcategory view's calls as commands, so a view attached later is brought up to
 * date; messages are shown once.
 */
public class SubcategoryViewState extends MvpViewState<SubcategoryView> implements SubcategoryView {

    @Override
    public void showCategory(Category category) {
        ShowCategoryCommand command = new ShowCategoryCommand(category);
        // Recording comes first so the command is kept even when no view is attached and the early
        // return skips the views.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubcategoryView view : views) {
            view.showCategory(category);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCategories(List<Category> items) {
        ShowCategoriesCommand command = new ShowCategoriesCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubcategoryView view : views) {
            view.showCategories(items);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean isVisible) {
        // Progress true then false leaves only the false command queued, so a view attaching after
        // a finished load shows no spinner.
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubcategoryView view : views) {
            view.showProgress(isVisible);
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
        for (SubcategoryView view : views) {
            view.showMessage(message);
        }
        // Removes the message from the queue once shown; if no view was attached this line is not
        // reached, and the message waits for the next view.
        viewCommands.afterApply(command);
    }

    public class ShowCategoryCommand extends ViewCommand<SubcategoryView> {
        public final Category category;

        ShowCategoryCommand(Category category) {
            // AddToEndSingleStrategy replaces an earlier queued command of this same class, so
            // only the newest category survives.
            super("showCategory", AddToEndSingleStrategy.class);
            this.category = category;
        }

        @Override
        public void apply(SubcategoryView view) {
            view.showCategory(category);
        }
    }

    public class ShowCategoriesCommand extends ViewCommand<SubcategoryView> {
        public final List<Category> items;

        ShowCategoriesCommand(List<Category> items) {
            // The list reference is stored as given, so a replay shows whatever that same list
            // object holds at replay time.
            super("showCategories", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SubcategoryView view) {
            view.showCategories(items);
        }
    }

    public class ShowProgressCommand extends ViewCommand<SubcategoryView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SubcategoryView view) {
            view.showProgress(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<SubcategoryView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SubcategoryView view) {
            view.showMessage(message);
        }
    }
}
