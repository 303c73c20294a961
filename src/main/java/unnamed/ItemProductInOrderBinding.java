/*
 * Holds one product line of an order in final fields set by the constructor, which does no lookup;
 * the caller supplies each view, including the Barrier.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import ru.quasalor.market.R;

/**
 * The views of item_product_in_order, looked up by id.
 */
public final class ItemProductInOrderBinding {
  public final ConstraintLayout root;
  public final Barrier barrier;
  public final AppCompatTextView textCount;
  public final AppCompatTextView textMeasure;
  public final AppCompatTextView textPrice;
  public final AppCompatTextView textProductTitle;
  public final AppCompatTextView textWithoutPrice;
  public final ConstraintLayout container;

  /**
   * The five AppCompatTextView arguments (textCount, textMeasure, textPrice, textProductTitle,
   * textWithoutPrice) come in a fixed order, and root and container share a type. A misordered
   * call compiles and mislabels a view.
   */
  public ItemProductInOrderBinding(ConstraintLayout root, Barrier barrier, AppCompatTextView textCount, AppCompatTextView textMeasure, AppCompatTextView textPrice, AppCompatTextView textProductTitle, AppCompatTextView textWithoutPrice, ConstraintLayout container) {
    this.root = root;
    this.barrier = barrier;
    this.textCount = textCount;
    this.textMeasure = textMeasure;
    this.textPrice = textPrice;
    this.textProductTitle = textProductTitle;
    this.textWithoutPrice = textWithoutPrice;
    this.container = container;
  }
}
