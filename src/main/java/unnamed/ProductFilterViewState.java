/*
 * Each screen call becomes a ViewCommand, and the Moxy command queue sees it through beforeApply
 * before any view does. The call then goes to every attached view, and afterApply tells the queue
 * that it was delivered. The strategy passed in each command's constructor decides what the queue
 * keeps. AddToEndSingle drops the earlier command with the same tag and keeps the new one for
 * replay. OneExecution removes the command once it has been delivered. A view that attaches later
 * is brought up to date through the apply methods of the commands still queued.
 */
package unnamed;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.CategoryListResponse;
import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.entity.catalog.ProductFilter;
import ru.quasalor.market.entity.catalog.UnavailableFilter;

/**
 * Records the filter screen's calls as commands, so a view attached later is brought up to date; one-off actions run once.
 */
public class ProductFilterViewState extends MvpViewState<ProductFilterScreenView> implements ProductFilterScreenView {

    @Override
    public void showProgress(boolean isVisible) {
        // The command is queued before the view check, so the state is kept even when no view is
        // attached.
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        // Without a view nothing is drawn now; the queued command reaches the view when it
        // attaches.
        if (hasNotView()) {
            return;
        }
        // views can hold several attached views, and each gets the same arguments.
        for (ProductFilterScreenView view : views) {
            view.showProgress(isVisible);
        }
        // afterApply runs only after every view has taken the call; for AddToEndSingle the command
        // stays queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void showFilters(List<ProductFilter> filterList, List<UnavailableFilter> unavailableFilters) {
        // Both lists travel in one command, so a replay restores the available and the unavailable
        // filters together.
        ShowFiltersCommand command = new ShowFiltersCommand(filterList, unavailableFilters);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.showFilters(filterList, unavailableFilters);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFilterChips(List<ProductFilter> filterList) {
        // The command holds the list object itself, not a copy, so a replay draws whatever that
        // list holds by then.
        ShowFilterChipsCommand command = new ShowFilterChipsCommand(filterList);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.showFilterChips(filterList);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setFilterName(String name) {
        // Only the latest name is kept: setFilterName("A") and then setFilterName("B") replays
        // just "B".
        SetFilterNameCommand command = new SetFilterNameCommand(name);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.setFilterName(name);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void clearFilterName() {
        // A different tag from setFilterName, so both stay queued in order of their last calls.
        // For example, set A then clear gives the queue [set A, clear], and a replay ends with the
        // name cleared. A later set B removes set A and appends itself, giving [clear, set B], so
        // the replay ends with B shown.
        ClearFilterNameCommand command = new ClearFilterNameCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.clearFilterName();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showUserFilterLayout(boolean visible) {
        // Replays only the latest visibility of the user filter layout.
        ShowUserFilterLayoutCommand command = new ShowUserFilterLayoutCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.showUserFilterLayout(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSaveButton() {
        // Keeps its own tag, so a later showRemoveButton does not remove it from the queue.
        ShowSaveButtonCommand command = new ShowSaveButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.showSaveButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRemoveButton() {
        // The save and remove buttons are queued side by side and replay in the order of their
        // latest calls. For example, save, remove, save leaves the queue [remove, save], so save
        // is drawn last.
        ShowRemoveButtonCommand command = new ShowRemoveButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.showRemoveButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSaveDialog(Category category, ProductFilterResponse productFilterResponse) {
        ShowSaveDialogCommand command = new ShowSaveDialogCommand(category, productFilterResponse);
        viewCommands.beforeApply(command);
        // With no view, the method returns before afterApply, so the dialog stays queued and opens
        // when a view attaches. With a view, afterApply removes it, so a recreated view does not
        // open it again.
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.showSaveDialog(category, productFilterResponse);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFoundProducts(int count, CategoryListResponse response) {
        // The count and the response are delivered together, once.
        ShowFoundProductsCommand command = new ShowFoundProductsCommand(count, response);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.showFoundProducts(count, response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void returnFilterResult(ProductFilterResponse productFilterResponse) {
        // The result is handed to the view once and then dropped from the queue.
        ReturnFilterResultCommand command = new ReturnFilterResultCommand(productFilterResponse);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.returnFilterResult(productFilterResponse);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateBack() {
        // Navigation is never replayed once a view has received it.
        NavigateBackCommand command = new NavigateBackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.navigateBack();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // An error reaches one attach cycle and is then dropped, so a recreated view does not show
        // it again.
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterScreenView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<ProductFilterScreenView> {
        /**
         * The arguments are captured as fields so that apply can repeat the call at replay time.
         */
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            // AddToEndSingle matches commands by this tag, so a newer command with the same tag
            // replaces this one.
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        /**
         * The queue calls apply when it replays to a view that attaches after the original call.
         */
        @Override
        public void apply(ProductFilterScreenView view) {
            view.showProgress(isVisible);
        }
    }

    public class ShowFiltersCommand extends ViewCommand<ProductFilterScreenView> {
        public final List<ProductFilter> filterList;
        public final List<UnavailableFilter> unavailableFilters;

        ShowFiltersCommand(List<ProductFilter> filterList, List<UnavailableFilter> unavailableFilters) {
            // Retained under the tag showFilters until a newer call with that tag replaces it.
            super("showFilters", AddToEndSingleStrategy.class);
            this.filterList = filterList;
            this.unavailableFilters = unavailableFilters;
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.showFilters(filterList, unavailableFilters);
        }
    }

    public class ShowFilterChipsCommand extends ViewCommand<ProductFilterScreenView> {
        public final List<ProductFilter> filterList;

        ShowFilterChipsCommand(List<ProductFilter> filterList) {
            // The chips have their own tag, separate from showFilters, so a chip update leaves the
            // full filter list queued.
            super("showFilterChips", AddToEndSingleStrategy.class);
            this.filterList = filterList;
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.showFilterChips(filterList);
        }
    }

    public class SetFilterNameCommand extends ViewCommand<ProductFilterScreenView> {
        public final String name;

        SetFilterNameCommand(String name) {
            // The name is held as given, including an empty string.
            super("setFilterName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.setFilterName(name);
        }
    }

    public class ClearFilterNameCommand extends ViewCommand<ProductFilterScreenView> {
        ClearFilterNameCommand() {
            // Carries no arguments; its tag alone decides what it replaces in the queue.
            super("clearFilterName", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.clearFilterName();
        }
    }

    public class ShowUserFilterLayoutCommand extends ViewCommand<ProductFilterScreenView> {
        public final boolean visible;

        ShowUserFilterLayoutCommand(boolean visible) {
            // The same tag for true and for false, so only the final visibility is kept.
            super("showUserFilterLayout", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.showUserFilterLayout(visible);
        }
    }

    public class ShowSaveButtonCommand extends ViewCommand<ProductFilterScreenView> {
        ShowSaveButtonCommand() {
            // Each showSaveButton call replaces the earlier one of the same tag, so a single entry
            // stays queued.
            super("showSaveButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.showSaveButton();
        }
    }

    public class ShowRemoveButtonCommand extends ViewCommand<ProductFilterScreenView> {
        ShowRemoveButtonCommand() {
            super("showRemoveButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.showRemoveButton();
        }
    }

    public class ShowSaveDialogCommand extends ViewCommand<ProductFilterScreenView> {
        public final Category category;
        public final ProductFilterResponse productFilterResponse;

        ShowSaveDialogCommand(Category category, ProductFilterResponse productFilterResponse) {
            // OneExecution is what lets the queue drop this dialog command after delivery.
            super("showSaveDialog", OneExecutionStateStrategy.class);
            this.category = category;
            this.productFilterResponse = productFilterResponse;
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.showSaveDialog(category, productFilterResponse);
        }
    }

    public class ShowFoundProductsCommand extends ViewCommand<ProductFilterScreenView> {
        public final int count;
        public final CategoryListResponse response;

        ShowFoundProductsCommand(int count, CategoryListResponse response) {
            // The count is stored apart from the response and passed on unchanged.
            super("showFoundProducts", OneExecutionStateStrategy.class);
            this.count = count;
            this.response = response;
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.showFoundProducts(count, response);
        }
    }

    public class ReturnFilterResultCommand extends ViewCommand<ProductFilterScreenView> {
        public final ProductFilterResponse productFilterResponse;

        ReturnFilterResultCommand(ProductFilterResponse productFilterResponse) {
            // The response object is kept by reference until the command is delivered.
            super("returnFilterResult", OneExecutionStateStrategy.class);
            this.productFilterResponse = productFilterResponse;
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.returnFilterResult(productFilterResponse);
        }
    }

    public class NavigateBackCommand extends ViewCommand<ProductFilterScreenView> {
        NavigateBackCommand() {
            // Has no state; it only triggers view.navigateBack when applied.
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.navigateBack();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProductFilterScreenView> {
        public final String message;

        ShowErrorCommand(String message) {
            // The message is kept only until a view receives it.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProductFilterScreenView view) {
            view.showError(message);
        }
    }
}
