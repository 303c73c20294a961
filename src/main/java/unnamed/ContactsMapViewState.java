/*
 * A Moxy view state for the contacts map. showContacts becomes a command queued by its strategy,
 * applied to every attached view, and kept for replay so a view that attaches later gets the
 * latest office list.
 */
package unnamed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import ru.quasalor.market.entity.common.Contact;

/**
 * Records the calls on the contacts map as commands, so a view attached later is brought up to date.
 */
public class ContactsMapViewState extends MvpViewState<ContactsMapView> implements ContactsMapView {

    @Override
    public void showContacts(List<Contact> items) {
        // beforeApply runs before the view check, so the list is recorded even when no map view is
        // attached.
        ShowContactsCommand command = new ShowContactsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ContactsMapView view : views) {
            view.showContacts(items);
        }
        viewCommands.afterApply(command);
    }

    public class ShowContactsCommand extends ViewCommand<ContactsMapView> {
        public final List<Contact> items;

        ShowContactsCommand(List<Contact> items) {
            // AddToEndSingleStrategy under the tag "showContacts": only the newest list of offices
            // is kept, replacing an earlier one.
            super("showContacts", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ContactsMapView view) {
            view.showContacts(items);
        }
    }
}
