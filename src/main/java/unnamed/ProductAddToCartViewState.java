/*
 * Moxy view state for the add-to-cart dialog. Every call becomes a command in viewCommands and
 * goes at once to each attached view, and a view that attaches later has the kept commands
 * replayed. The quantity and the progress keep only their latest value. An error and the closing
 * run once and are then dropped.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.catalog.ProductMeasureUnit;

/**
 * Records the add-to-cart dialog's calls as commands, so a view attached later is brought up to
 * date; errors and closing happen once.
 */
public class ProductAddToCartViewState extends MvpViewState<ProductAddToCartView> implements ProductAddToCartView {

    @Override
    public void setQuantity(String quantity) {
        SetQuantityCommand command = new SetQuantityCommand(quantity);
        // The command is queued before any view sees it. With no view attached, the return below
        // skips afterApply, so the command waits for the next view.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductAddToCartView view : views) {
            view.setQuantity(quantity);
        }
        // afterApply lets the strategy remove a command already shown; only the run-once strategy
        // does so.
        viewCommands.afterApply(command);
    }

    @Override
    public void setAddToCartInProgress(boolean isVisible) {
        SetAddToCartInProgressCommand command = new SetAddToCartInProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductAddToCartView view : views) {
            view.setAddToCartInProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductAddToCartView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onMeasureUnitChosen(ProductMeasureUnit measureUnit) {
        OnMeasureUnitChosenCommand command = new OnMeasureUnitChosenCommand(measureUnit);
        // If no view is attached when the cart takes the quantity, the closing is kept and runs
        // once the next view attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductAddToCartView view : views) {
            view.onMeasureUnitChosen(measureUnit);
        }
        viewCommands.afterApply(command);
    }

    public class SetQuantityCommand extends ViewCommand<ProductAddToCartView> {
        public final String quantity;

        SetQuantityCommand(String quantity) {
            // Only the last quantity survives: setQuantity("1") followed by setQuantity("3")
            // replays just "3".
            super("setQuantity", AddToEndSingleStrategy.class);
            this.quantity = quantity;
        }

        @Override
        public void apply(ProductAddToCartView view) {
            view.setQuantity(quantity);
        }
    }

    public class SetAddToCartInProgressCommand extends ViewCommand<ProductAddToCartView> {
        public final boolean isVisible;

        SetAddToCartInProgressCommand(boolean isVisible) {
            // After true and then false, only false is kept, so a reattached view shows no
            // progress.
            super("setAddToCartInProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProductAddToCartView view) {
            view.setAddToCartInProgress(isVisible);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProductAddToCartView> {
        public final String message;

        ShowErrorCommand(String message) {
            // Run once, so an error already shown is not shown again after the view reattaches.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProductAddToCartView view) {
            view.showError(message);
        }
    }

    public class OnMeasureUnitChosenCommand extends ViewCommand<ProductAddToCartView> {
        public final ProductMeasureUnit measureUnit;

        OnMeasureUnitChosenCommand(ProductMeasureUnit measureUnit) {
            // Run once, so a view that attaches later is not closed again for the same choice.
            super("onMeasureUnitChosen", OneExecutionStateStrategy.class);
            this.measureUnit = measureUnit;
        }

        @Override
        public void apply(ProductAddToCartView view) {
            view.onMeasureUnitChosen(measureUnit);
        }
    }
}
