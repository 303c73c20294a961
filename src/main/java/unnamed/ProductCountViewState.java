/*
 * Moxy view state for SubcategoryFilterView that records each view call as a command and replays
 * it to views that attach later. Each method wraps its arguments in a command and hands it to
 * viewCommands first, so it is stored even with no view attached. It then forwards the call to
 * every attached view and calls afterApply. Both commands use AddToEndSingleStrategy, so only the
 * latest product count and the latest category list are kept.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.quasalor.market.entity.catalog.Category;

public class ProductCountViewState extends MvpViewState<SubcategoryFilterView>
        implements SubcategoryFilterView {


    @Override
    public void showProductCount(int productCount) {
        ProductCountViewState.ShowProductCountCommand command = new ProductCountViewState.ShowProductCountCommand(productCount);
        // beforeApply must come before the view check, or the count would be lost while no view is
        // attached.
        this.viewCommands.beforeApply(command);

        // With no views attached, the queued command reaches a view only when one attaches.
        if(this.hasNotView()) {
            return;
        }

        for (SubcategoryFilterView subcategoryFilterView : views) {
            SubcategoryFilterView subcategoryFilterView1 = subcategoryFilterView;
            subcategoryFilterView1.showProductCount(productCount);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCategoryList(List<Category> categories) {
        ProductCountViewState.ShowCategoryListCommand command = new ProductCountViewState.ShowCategoryListCommand(categories);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for (SubcategoryFilterView subcategoryFilterView : views) {
            SubcategoryFilterView subcategoryFilterView1 = subcategoryFilterView;
            subcategoryFilterView1.showCategoryList(categories);
        }
        viewCommands.afterApply(command);

    }

    /**
     * Holds the list reference as passed; apply shows that same list to a view that attaches
     * later.
     */
    public class ShowCategoryListCommand extends ViewCommand<SubcategoryFilterView> {
        public final List<Category> categories;

        public ShowCategoryListCommand(List<Category> categories){
            super("showCategoryList", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(SubcategoryFilterView view) {
            view.showCategoryList(this.categories);
        }
    }

    /**
     * Stores the primitive count, so replay shows the value as it was at call time.
     */
    public class ShowProductCountCommand extends ViewCommand<SubcategoryFilterView> {
        public final int productCount;

        public ShowProductCountCommand(int productCount) {
            super("showProductCount",AddToEndSingleStrategy.class);
            this.productCount = productCount;
        }

        @Override
        public void apply(SubcategoryFilterView view) {
            view.showProductCount(this.productCount);
        }
    }
}
