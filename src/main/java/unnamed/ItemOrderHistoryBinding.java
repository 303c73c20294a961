/*
 * Holds an order history row's root and two text views in final fields set by the constructor;
 * textChanges comes before textDate, and swapping them compiles unnoticed.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ru.quasalor.market.R;

/**
 * The views of item_order_history, looked up by id.
 */
public final class ItemOrderHistoryBinding {
  public final ConstraintLayout root;
  public final AppCompatTextView textChanges;
  public final AppCompatTextView textDate;

  public ItemOrderHistoryBinding(ConstraintLayout root, AppCompatTextView textChanges, AppCompatTextView textDate) {
    this.root = root;
    this.textChanges = textChanges;
    this.textDate = textDate;
  }
}
