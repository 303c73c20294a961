/*
 * Moxy view state for the product card. Each method builds a command, lets viewCommands record it
 * under its strategy, and passes the call to every attached view; a view that attaches later has
 * the recorded commands replayed in order. Most commands keep only their latest value of each
 * kind. showSuggestions and hideSuggestions share the tag "suggestions", so whichever came last is
 * the only one kept. A message and the add-to-cart dialog run once and are then dropped.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.quasalor.market.entity.catalog.ProductFull;
import ru.quasalor.market.entity.catalog.ProductShort;

/**
 * Records the product card's calls as commands, so a view attached later is brought up to date;
 * the suggestions and their hiding share one slot, and messages and the dialog happen once.
 */
public class ProductDetailsViewState extends MvpViewState<ProductDetailsView> implements ProductDetailsView {

    @Override
    public void showProductFull(ProductFull productFull) {
        ShowProductFullCommand command = new ShowProductFullCommand(productFull);
        // beforeApply records the command first, so it is kept even when no view is attached.
        viewCommands.beforeApply(command);
        // With no view, the return skips afterApply, so a run-once command stays queued and runs
        // when the next view attaches.
        if (hasNotView()) {
            return;
        }
        for (ProductDetailsView view : views) {
            view.showProductFull(productFull);
        }
        // afterApply lets the strategy drop what has been shown; only the run-once commands are
        // removed here.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuggestions(List<ProductShort> list) {
        // The command keeps the list object it is given. The presenter passes its own suggestions
        // list, so changes the observers make to its items also show on replay.
        ShowSuggestionsCommand command = new ShowSuggestionsCommand(list);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductDetailsView view : views) {
            view.showSuggestions(list);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideSuggestions() {
        // This is recorded under the same tag as showSuggestions, so it replaces a kept
        // suggestions list.
        HideSuggestionsCommand command = new HideSuggestionsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductDetailsView view : views) {
            view.hideSuggestions();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProductQuantity(ProductShort productShort) {
        // Only the last product passed is kept, so a reattached view shows the latest quantity
        // control.
        ShowProductQuantityCommand command = new ShowProductQuantityCommand(productShort);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductDetailsView view : views) {
            view.showProductQuantity(productShort);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setFavorite(boolean isFavorite) {
        SetFavoriteCommand command = new SetFavoriteCommand(isFavorite);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductDetailsView view : views) {
            view.setFavorite(isFavorite);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFavoriteProgress(boolean isVisible) {
        // After true and then false, only false is kept, so a reattached view shows no favourite
        // progress.
        ShowFavoriteProgressCommand command = new ShowFavoriteProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductDetailsView view : views) {
            view.showFavoriteProgress(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFullProductError(boolean isVisible) {
        ShowFullProductErrorCommand command = new ShowFullProductErrorCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductDetailsView view : views) {
            view.showFullProductError(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFullProductProgress(boolean isVisible) {
        ShowFullProductProgressCommand command = new ShowFullProductProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductDetailsView view : views) {
            view.showFullProductProgress(isVisible);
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
        for (ProductDetailsView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAddToCartDialog(ProductShort productShort, ProductFull productFull) {
        ShowAddToCartDialogCommand command = new ShowAddToCartDialogCommand(productShort, productFull);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductDetailsView view : views) {
            view.showAddToCartDialog(productShort, productFull);
        }
        viewCommands.afterApply(command);
    }

    public class ShowProductFullCommand extends ViewCommand<ProductDetailsView> {
        public final ProductFull productFull;

        ShowProductFullCommand(ProductFull productFull) {
            // AddToEndSingleStrategy drops the earlier command of this class, so after two
            // products only the second is replayed.
            super("showProductFull", AddToEndSingleStrategy.class);
            this.productFull = productFull;
        }

        @Override
        public void apply(ProductDetailsView view) {
            view.showProductFull(productFull);
        }
    }

    public class ShowSuggestionsCommand extends ViewCommand<ProductDetailsView> {
        public final List<ProductShort> list;

        ShowSuggestionsCommand(List<ProductShort> list) {
            // AddToEndSingleTagStrategy replaces by tag, not by class: showSuggestions(list)
            // followed by hideSuggestions() leaves only the hide command.
            super("suggestions", AddToEndSingleTagStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(ProductDetailsView view) {
            view.showSuggestions(list);
        }
    }

    public class HideSuggestionsCommand extends ViewCommand<ProductDetailsView> {
        HideSuggestionsCommand() {
            // This shares the suggestions list's tag, so hideSuggestions() followed by
            // showSuggestions(list) leaves only the list.
            super("suggestions", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ProductDetailsView view) {
            view.hideSuggestions();
        }
    }

    public class ShowProductQuantityCommand extends ViewCommand<ProductDetailsView> {
        public final ProductShort productShort;

        ShowProductQuantityCommand(ProductShort productShort) {
            // Replacing by class means the last productShort wins, even when it is a different
            // product.
            super("showProductQuantity", AddToEndSingleStrategy.class);
            this.productShort = productShort;
        }

        @Override
        public void apply(ProductDetailsView view) {
            view.showProductQuantity(productShort);
        }
    }

    public class SetFavoriteCommand extends ViewCommand<ProductDetailsView> {
        public final boolean isFavorite;

        SetFavoriteCommand(boolean isFavorite) {
            // Only the latest mark is kept: setFavorite(true) followed by setFavorite(false)
            // replays false.
            super("setFavorite", AddToEndSingleStrategy.class);
            this.isFavorite = isFavorite;
        }

        @Override
        public void apply(ProductDetailsView view) {
            view.setFavorite(isFavorite);
        }
    }

    public class ShowFavoriteProgressCommand extends ViewCommand<ProductDetailsView> {
        public final boolean isVisible;

        ShowFavoriteProgressCommand(boolean isVisible) {
            // This is kept apart from the full product's progress, so each spinner is restored on
            // its own.
            super("showFavoriteProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProductDetailsView view) {
            view.showFavoriteProgress(isVisible);
        }
    }

    public class ShowFullProductErrorCommand extends ViewCommand<ProductDetailsView> {
        public final boolean isVisible;

        ShowFullProductErrorCommand(boolean isVisible) {
            // The error and the progress are separate classes, so each keeps its own latest value
            // and both are replayed.
            super("showFullProductError", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProductDetailsView view) {
            view.showFullProductError(isVisible);
        }
    }

    public class ShowFullProductProgressCommand extends ViewCommand<ProductDetailsView> {
        public final boolean isVisible;

        ShowFullProductProgressCommand(boolean isVisible) {
            // After showFullProductProgress(true) and then (false), only false is replayed, so a
            // restored screen shows no spinner.
            super("showFullProductProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProductDetailsView view) {
            view.showFullProductProgress(isVisible);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ProductDetailsView> {
        public final String message;

        ShowMessageCommand(String message) {
            // Run once: a message reaches only the views attached at the time, or the next view if
            // none is attached.
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProductDetailsView view) {
            view.showMessage(message);
        }
    }

    public class ShowAddToCartDialogCommand extends ViewCommand<ProductDetailsView> {
        /**
         * Both the short and the full product travel in the command, so a delayed dialog opens
         * with the values passed at the call.
         */
        public final ProductShort productShort;
        public final ProductFull productFull;

        ShowAddToCartDialogCommand(ProductShort productShort, ProductFull productFull) {
            // Run once, so the dialog is not reopened when the view reattaches; with no view
            // attached, it opens on the next one.
            super("showAddToCartDialog", OneExecutionStateStrategy.class);
            this.productShort = productShort;
            this.productFull = productFull;
        }

        @Override
        public void apply(ProductDetailsView view) {
            view.showAddToCartDialog(productShort, productFull);
        }
    }
}
