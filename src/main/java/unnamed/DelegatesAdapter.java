/*
 * Extends the AdapterDelegates list adapter so that setting items also redraws the list. Rows are
 * drawn by the delegates passed in, and setData is a second entry point that takes the same path.
 */
package unnamed;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import java.util.List;

/** A list adapter over delegates whose rows are redrawn whole when its items are set. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DelegatesAdapter extends ListDelegationAdapter<List<Object>> {

    public DelegatesAdapter(AdapterDelegate<?>... delegates) {
        // The varargs array is cast to the raw AdapterDelegate[] the superclass expects; the
        // unchecked and rawtypes warnings are suppressed at class level.
        super((AdapterDelegate[]) delegates);
    }

    /** Shows [items] in place of the current ones. */
    @Override
    public void setItems(List items) {
        // Stores the items and then redraws every row, so callers need no separate notify call.
        super.setItems(items);
        notifyDataSetChanged();
    }

    // Goes through setItems, so it also redraws the whole list.
    public void setData(List<?> items) {
        setItems(items);
    }
}
