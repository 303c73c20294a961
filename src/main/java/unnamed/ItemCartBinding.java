/*
 * Looks up a cart row's views under its root once, when bind is called, and holds them in final
 * fields. If the row's layout lacks an id, that field is null. A view of another class than the
 * field's type throws ClassCastException inside bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import ru.quasalor.market.R;

/**
 * The views of item_cart, looked up by id.
 */
public final class ItemCartBinding {
  public final View root;
  public final ImageView productImage;
  public final AppCompatTextView textProductTitle;
  public final AppCompatTextView textUnavailable;
  public final AppCompatTextView textUnavailableInRegion;
  public final AppCompatTextView textWithoutPrice;
  public final AppCompatTextView textCount;
  public final AppCompatTextView textPrice;
  public final AppCompatTextView textMeasure;

  private ItemCartBinding(View root) {
    this.root = root;
    productImage = root.findViewById(R.id.productImage);
    textProductTitle = root.findViewById(R.id.textProductTitle);
    textUnavailable = root.findViewById(R.id.textUnavailable);
    // textUnavailable and textUnavailableInRegion are looked up separately, so each can be shown
    // or hidden on its own.
    textUnavailableInRegion = root.findViewById(R.id.textUnavailableInRegion);
    textWithoutPrice = root.findViewById(R.id.textWithoutPrice);
    textCount = root.findViewById(R.id.textCount);
    textPrice = root.findViewById(R.id.textPrice);
    textMeasure = root.findViewById(R.id.textMeasure);
  }

  public static ItemCartBinding bind(View root) {
    return new ItemCartBinding(root);
  }
}
