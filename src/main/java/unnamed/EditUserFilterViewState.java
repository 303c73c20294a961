/*
 * Every method follows the same steps: it wraps its arguments in a command, passes it to
 * viewCommands.beforeApply, forwards the call to each attached view and then calls
 * viewCommands.afterApply. The strategy class each command names in its constructor decides what
 * the queue does in those two steps. AddToEndSingleStrategy removes an earlier command of the same
 * class and appends the new one for replay. OneExecutionStateStrategy appends the command and
 * removes it once it has been applied. A view that attaches later has the queued commands applied
 * in queue order.
 */
package unnamed;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.quasalor.market.entity.LsrUserProductFilter;
import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.UserFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.entity.catalog.ProductFilter;
import ru.quasalor.market.entity.catalog.UnavailableFilter;

/**
 * Records the set editor's calls as commands, so a view attached later is brought up to date; one-off actions run once.
 */
public class EditUserFilterViewState extends MvpViewState<EditUserFilterView> implements EditUserFilterView {

    @Override
    public void bindFilters(List<ProductFilter> filterList, List<UnavailableFilter> unavailableFilters) {
        BindFiltersCommand command = new BindFiltersCommand(filterList, unavailableFilters);
        viewCommands.beforeApply(command);
        // With no view attached the method stops before afterApply, so even a one-off command
        // stays queued and reaches the first view that attaches.
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.bindFilters(filterList, unavailableFilters);
        }
        // For this AddToEndSingleStrategy command afterApply leaves the command queued, so it is
        // still there for the next view.
        viewCommands.afterApply(command);
    }

    @Override
    public void showChips(List<ProductFilter> filterList) {
        // Chips are kept apart from BindFiltersCommand: a later view gets the latest bound filters
        // and the latest chips, in the order of their last calls.
        ShowChipsCommand command = new ShowChipsCommand(filterList);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.showChips(filterList);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setFilterName(String name) {
        // Only the last name is kept: setFilterName("A") then setFilterName("B") leaves one
        // command, holding "B".
        SetFilterNameCommand command = new SetFilterNameCommand(name);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.setFilterName(name);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void enableSaveButton() {
        EnableSaveButtonCommand command = new EnableSaveButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.enableSaveButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void disableSaveButton() {
        // Enable and disable are two command classes, so one of each can be queued and the later
        // one decides. Enable, disable, enable leaves disable then enable, because the second
        // enable removes the first and goes to the end. A view attached then ends with the button
        // enabled.
        DisableSaveButtonCommand command = new DisableSaveButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.disableSaveButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // Only the latest visibility is kept, so a view attached during loading gets true and one
        // attached after setProgressVisible(false) gets false.
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.setProgressVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openSaveDialog(LsrUserProductFilter userFilter, Category category, ProductFilterResponse productFilterResponse) {
        // The dialog command waits in the queue if no view is attached and leaves it once applied,
        // so the dialog opens one time even if the screen is recreated later.
        OpenSaveDialogCommand command = new OpenSaveDialogCommand(userFilter, category, productFilterResponse);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.openSaveDialog(userFilter, category, productFilterResponse);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void returnResult(UserFilterResponse userFilterResponse) {
        // Delivered once: a view attached after the result was applied does not return it again.
        ReturnResultCommand command = new ReturnResultCommand(userFilterResponse);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.returnResult(userFilterResponse);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // Shown once, and not shown again to a view that attaches later.
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // Runs once, so a recreated screen does not hide its keyboard again when it attaches.
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onResetClicked() {
        // Kept as a one-off command, so the reset is applied once to the view and never replayed.
        OnResetClickedCommand command = new OnResetClickedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EditUserFilterView view : views) {
            view.onResetClicked();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class holds the arguments of one call and repeats that call in apply when the
     * queue replays it to a view.
     */
    public class BindFiltersCommand extends ViewCommand<EditUserFilterView> {
        public final List<ProductFilter> filterList;
        public final List<UnavailableFilter> unavailableFilters;

        BindFiltersCommand(List<ProductFilter> filterList, List<UnavailableFilter> unavailableFilters) {
            // The tag and strategy given to the superclass match the bindFilters annotation in
            // EditUserFilterView, and the strategy class is what the queue handles the command by.
            super("bindFilters", AddToEndSingleStrategy.class);
            // The lists are kept as given, not copied, so a replay shows them as they are at that
            // time.
            this.filterList = filterList;
            this.unavailableFilters = unavailableFilters;
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.bindFilters(filterList, unavailableFilters);
        }
    }

    public class ShowChipsCommand extends ViewCommand<EditUserFilterView> {
        public final List<ProductFilter> filterList;

        ShowChipsCommand(List<ProductFilter> filterList) {
            super("showChips", AddToEndSingleStrategy.class);
            this.filterList = filterList;
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.showChips(filterList);
        }
    }

    public class SetFilterNameCommand extends ViewCommand<EditUserFilterView> {
        public final String name;

        SetFilterNameCommand(String name) {
            super("setFilterName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.setFilterName(name);
        }
    }

    /**
     * Holds no arguments, since the call has none; its class alone tells it apart from
     * DisableSaveButtonCommand in the queue.
     */
    public class EnableSaveButtonCommand extends ViewCommand<EditUserFilterView> {
        EnableSaveButtonCommand() {
            super("enableSaveButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.enableSaveButton();
        }
    }

    public class DisableSaveButtonCommand extends ViewCommand<EditUserFilterView> {
        DisableSaveButtonCommand() {
            super("disableSaveButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.disableSaveButton();
        }
    }

    public class SetProgressVisibleCommand extends ViewCommand<EditUserFilterView> {
        public final boolean isVisible;

        SetProgressVisibleCommand(boolean isVisible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.setProgressVisible(isVisible);
        }
    }

    public class OpenSaveDialogCommand extends ViewCommand<EditUserFilterView> {
        public final LsrUserProductFilter userFilter;
        public final Category category;
        public final ProductFilterResponse productFilterResponse;

        OpenSaveDialogCommand(LsrUserProductFilter userFilter, Category category, ProductFilterResponse productFilterResponse) {
            super("openSaveDialog", OneExecutionStateStrategy.class);
            this.userFilter = userFilter;
            this.category = category;
            this.productFilterResponse = productFilterResponse;
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.openSaveDialog(userFilter, category, productFilterResponse);
        }
    }

    public class ReturnResultCommand extends ViewCommand<EditUserFilterView> {
        public final UserFilterResponse userFilterResponse;

        ReturnResultCommand(UserFilterResponse userFilterResponse) {
            super("returnResult", OneExecutionStateStrategy.class);
            this.userFilterResponse = userFilterResponse;
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.returnResult(userFilterResponse);
        }
    }

    public class ShowMessageCommand extends ViewCommand<EditUserFilterView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.showMessage(message);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<EditUserFilterView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.hideKeyboard();
        }
    }

    public class OnResetClickedCommand extends ViewCommand<EditUserFilterView> {
        OnResetClickedCommand() {
            super("onResetClicked", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditUserFilterView view) {
            view.onResetClicked();
        }
    }
}
