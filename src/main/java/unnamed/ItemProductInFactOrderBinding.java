/*
 * Binds the views of one product line inside an order row by id under that line's root, once per
 * bind call, into final fields. A missing id leaves its field null. A view under an id that is not
 * an AppCompatTextView throws ClassCastException in bind.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import ru.quasalor.market.R;

/**
 * The views of item_product_in_fact_order, looked up by id.
 */
public final class ItemProductInFactOrderBinding {
  public final View root;
  public final AppCompatTextView textProductTitle;
  public final AppCompatTextView textCount;
  public final AppCompatTextView textPrice;
  public final AppCompatTextView textMeasure;
  public final AppCompatTextView textWithoutPrice;
  public final AppCompatTextView itemStatusText;

  private ItemProductInFactOrderBinding(View root) {
    this.root = root;
    textProductTitle = root.findViewById(R.id.textProductTitle);
    textCount = root.findViewById(R.id.textCount);
    textPrice = root.findViewById(R.id.textPrice);
    textMeasure = root.findViewById(R.id.textMeasure);
    textWithoutPrice = root.findViewById(R.id.textWithoutPrice);
    itemStatusText = root.findViewById(R.id.itemStatusText);
  }

  /**
   * Every call performs all six lookups again.
   */
  public static ItemProductInFactOrderBinding bind(View root) {
    return new ItemProductInFactOrderBinding(root);
  }
}
