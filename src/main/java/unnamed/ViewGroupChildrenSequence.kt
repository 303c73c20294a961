/*
 * Sequence whose every iterator call returns a new ViewChildIterator over the group.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupChildrenSequence(val group: ViewGroup) : Sequence<View> {

    override fun iterator(): Iterator<View> {
        return ViewChildIterator(group)
    }

}
