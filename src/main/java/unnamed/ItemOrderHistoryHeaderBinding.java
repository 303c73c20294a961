/*
 * Binds a history header row by finding its single text view, header, under the root at bind time;
 * the field is null if the row has no such id.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import ru.quasalor.market.R;

/**
 * The views of item_order_history_header, looked up by id.
 */
public final class ItemOrderHistoryHeaderBinding {
  public final View root;
  public final AppCompatTextView header;

  private ItemOrderHistoryHeaderBinding(View root) {
    this.root = root;
    header = root.findViewById(R.id.header);
  }

  public static ItemOrderHistoryHeaderBinding bind(View root) {
    return new ItemOrderHistoryHeaderBinding(root);
  }
}
