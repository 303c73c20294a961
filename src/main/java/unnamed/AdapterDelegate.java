package unnamed;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

/**
 * One kind of row of a delegation adapter (in the form of hannesdorfmann's AdapterDelegates, which
 * is not on the class path): claims the items it shows, makes and binds their view holders.
 */
public abstract class AdapterDelegate<T> {

    protected abstract boolean isForViewType(T items, int position);

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);
}
