/*
 * Replaces the holder's contact regions with each received list, then publishes the first entry as
 * the current selection.
 */
package unnamed

import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.data.server.client.ContactsHolder

internal class ContactsRegionConsumer<T>(private val holder: ContactsHolder) : Consumer<T> {
    override fun accept(o: T) {
        val newContactRegions = o as List<ContactRegion>
        val contactRegions = holder.contactRegions

        contactRegions.clear()
        contactRegions.addAll(newContactRegions)

        // An empty list leaves the subject untouched, so subscribers keep the previous selection.
        val selected = contactRegions.firstOrNull()
        if (selected != null) holder.contactRegionsSubject.onNext(selected)
    }
}
