/*
 * Keeps an order row's views in final fields assigned once by the constructor. The constructor
 * does no lookup, so each field is exactly what the caller passed, null included.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ru.quasalor.market.R;

/**
 * The views of item_order, looked up by id.
 */
public final class ItemOrderBinding {
  public final ConstraintLayout root;
  public final AppCompatImageView image;
  public final AppCompatTextView numberOrder;
  public final AppCompatTextView orderState;
  public final AppCompatTextView priceOrder;
  /**
   * rating is a text view, not a RatingBar.
   */
  public final AppCompatTextView rating;
  public final AppCompatTextView textCreatorOrder;
  public final AppCompatTextView textDateCreateOrder;
  public final ConstraintLayout container;

  /**
   * Of nine positional arguments, six are AppCompatTextView and two are ConstraintLayout (root
   * first, container last). A misordered call therefore compiles and binds text to the wrong view.
   */
  public ItemOrderBinding(ConstraintLayout root, AppCompatImageView image, AppCompatTextView numberOrder, AppCompatTextView orderState, AppCompatTextView priceOrder, AppCompatTextView rating, AppCompatTextView textCreatorOrder, AppCompatTextView textDateCreateOrder, ConstraintLayout container) {
    this.root = root;
    this.image = image;
    this.numberOrder = numberOrder;
    this.orderState = orderState;
    this.priceOrder = priceOrder;
    this.rating = rating;
    this.textCreatorOrder = textCreatorOrder;
    this.textDateCreateOrder = textDateCreateOrder;
    this.container = container;
  }
}
