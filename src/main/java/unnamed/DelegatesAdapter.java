package unnamed;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter whose rows are drawn by its delegates: each item goes to the first delegate that
 * claims it; the view type is that delegate's index.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DelegatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AdapterDelegate> delegates = new ArrayList<>();
    private List<Object> items = new ArrayList<>();

    public DelegatesAdapter(AdapterDelegate<?>... delegates) {
        Collections.addAll(this.delegates, delegates);
    }

    public List<Object> getItems() {
        return items;
    }

    /** Shows [items] in place of the current ones. */
    public void setItems(List<?> items) {
        this.items = (List<Object>) items;
        notifyDataSetChanged();
    }

    public void setData(List<?> items) {
        setItems(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No delegate for the item at " + position + ": " + items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).onBindViewHolder(items, position, holder, Collections.emptyList());
    }
}
