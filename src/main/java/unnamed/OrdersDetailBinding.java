/*
 * Holds the orders tab layout's views: bind looks each one up once under the given root, and the
 * fields keep those references.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import ru.quasalor.market.R;

/**
 * The views of fragment_orders_detail, looked up by id.
 */
public final class OrdersDetailBinding {
  public final View root;
  public final RecyclerView recyclerView;
  public final ProgressBar viewProgress;

  private OrdersDetailBinding(View root) {
    this.root = root;
    // findViewById gives null when the root has no view with this id, and the field then stays
    // null.
    recyclerView = root.findViewById(R.id.recyclerView);
    viewProgress = root.findViewById(R.id.viewProgress);
  }

  public static OrdersDetailBinding bind(View root) {
    return new OrdersDetailBinding(root);
  }
}
