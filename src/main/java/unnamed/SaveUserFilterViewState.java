/*
 * Moxy view state for the filter-saving view. Each call to showFilter, showError or setLoading
 * becomes a ViewCommand that is recorded in viewCommands and then played on every attached view.
 * Each method builds its command and lets the strategy record it with beforeApply. If no view is
 * attached it stops there, and the command waits in the queue. Otherwise it calls every view, then
 * lets afterApply drop what the strategy does not keep.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.LsrUserProductFilter;

/**
 * Records the save dialog's calls (SaveUserFilterPresenter) as commands: the saved set and errors once, the loading flag's latest value.
 */
public class SaveUserFilterViewState extends MvpViewState<ProductFilterView> implements ProductFilterView {

    @Override
    public void showFilter(String categoryId, LsrUserProductFilter lsrUserProductFilter) {
        ShowFilterCommand command = new ShowFilterCommand(categoryId, lsrUserProductFilter);
        // beforeApply must run before the hasNotView check: with no view attached, the recorded
        // command is what a later view receives when it attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterView view : views) {
            view.showFilter(categoryId, lsrUserProductFilter);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterView view : views) {
            view.showError(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand command = new SetLoadingCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductFilterView view : views) {
            view.setLoading(loading);
        }
        viewCommands.afterApply(command);
    }

    public class ShowFilterCommand extends ViewCommand<ProductFilterView> {
        public final String categoryId;
        public final LsrUserProductFilter lsrUserProductFilter;

        ShowFilterCommand(String categoryId, LsrUserProductFilter lsrUserProductFilter) {
            // With OneExecutionStateStrategy the command is applied to a view once and then
            // removed, so a reattached view does not see the same filter or error again.
            super("showFilter", OneExecutionStateStrategy.class);
            this.categoryId = categoryId;
            this.lsrUserProductFilter = lsrUserProductFilter;
        }

        @Override
        public void apply(ProductFilterView view) {
            view.showFilter(categoryId, lsrUserProductFilter);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProductFilterView> {
        public final String errorMessage;

        ShowErrorCommand(String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ProductFilterView view) {
            view.showError(errorMessage);
        }
    }

    public class SetLoadingCommand extends ViewCommand<ProductFilterView> {
        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            // AddToEndSingleStrategy keeps only the latest setLoading, so after setLoading(true)
            // then setLoading(false) a new view receives just false.
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ProductFilterView view) {
            view.setLoading(loading);
        }
    }
}
