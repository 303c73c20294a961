/*
 * Holds a transaction row's views in final fields set once by the constructor; the class looks
 * nothing up, so each field is the object passed in.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ru.quasalor.market.R;

/**
 * The views of item_transaction, looked up by id.
 */
public final class ItemTransactionBinding {
  public final ConstraintLayout root;
  public final AppCompatTextView numberOrder;
  public final AppCompatTextView numberRequest;
  public final AppCompatTextView priceOrder;
  public final AppCompatTextView textDate;
  public final ConstraintLayout container;

  /**
   * numberOrder, numberRequest, priceOrder and textDate share one type, so their order here is the
   * only guard against swapped views.
   */
  public ItemTransactionBinding(ConstraintLayout root, AppCompatTextView numberOrder, AppCompatTextView numberRequest, AppCompatTextView priceOrder, AppCompatTextView textDate, ConstraintLayout container) {
    this.root = root;
    this.numberOrder = numberOrder;
    this.numberRequest = numberRequest;
    this.priceOrder = priceOrder;
    this.textDate = textDate;
    this.container = container;
  }
}
