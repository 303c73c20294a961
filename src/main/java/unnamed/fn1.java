package unnamed;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import java.util.List;

/**
 * hannesdorfmann's {@link AdapterDelegate} under its short names: a = isForViewType,
 * b = onBindViewHolder, c = onCreateViewHolder.
 */
public abstract class fn1<T> extends AdapterDelegate<T> {

    protected abstract boolean a(T items, int position);

    protected abstract void b(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);

    protected abstract RecyclerView.ViewHolder c(ViewGroup parent);

    @Override
    protected final boolean isForViewType(T items, int position) {
        return a(items, position);
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return c(parent);
    }

    @Override
    protected final void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        b(items, position, holder, payloads);
    }
}
