/*
 * A Moxy view state for the contacts list. A call is wrapped in a command, handed to the command
 * queue, applied to every attached view, and then reported back to the queue. The command's
 * strategy decides what is kept for views that attach later.
 */
package unnamed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import ru.quasalor.market.entity.common.ContactRegion;

/**
 * Records the calls on the contacts list as commands, so a view attached later is brought up to date.
 */
public class ContactsListViewState extends MvpViewState<ContactsListView> implements ContactsListView {

    @Override
    public void showRegion(ContactRegion contactRegion) {
        // The order matters: beforeApply queues the command first. If no view is attached, the
        // method returns before afterApply, and the command waits in the queue until a view
        // attaches.
        ShowRegionCommand command = new ShowRegionCommand(contactRegion);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactsListView view : views) {
            view.showRegion(contactRegion);
        }
        viewCommands.afterApply(command);
    }

    public class ShowRegionCommand extends ViewCommand<ContactsListView> {
        public final ContactRegion contactRegion;

        ShowRegionCommand(ContactRegion contactRegion) {
            // The tag "showRegion" with AddToEndSingleStrategy means a newer region replaces the
            // one stored, so a reattached list shows only the latest region.
            super("showRegion", AddToEndSingleStrategy.class);
            this.contactRegion = contactRegion;
        }

        @Override
        public void apply(ContactsListView view) {
            view.showRegion(contactRegion);
        }
    }
}
