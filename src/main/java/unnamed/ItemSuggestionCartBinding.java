/*
 * Finds a suggestion row's views under its root once per bind call and keeps them in final fields.
 * A missing id leaves null, and a view of the wrong class makes bind throw ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import ru.quasalor.market.R;

/**
 * The views of item_suggestion_cart, looked up by id.
 */
public final class ItemSuggestionCartBinding {
  public final View root;
  public final AppCompatTextView textProductTitle;
  public final AppCompatTextView textPrice;
  public final AppCompatTextView textMeasure;
  public final AppCompatTextView textWithoutPrice;
  public final AppCompatTextView textAddToCart;
  public final ProgressBar viewAddToCartProgress;

  private ItemSuggestionCartBinding(View root) {
    this.root = root;
    textProductTitle = root.findViewById(R.id.textProductTitle);
    textPrice = root.findViewById(R.id.textPrice);
    textMeasure = root.findViewById(R.id.textMeasure);
    textWithoutPrice = root.findViewById(R.id.textWithoutPrice);
    // textAddToCart is a text view and viewAddToCartProgress a ProgressBar, found by separate ids.
    textAddToCart = root.findViewById(R.id.textAddToCart);
    viewAddToCartProgress = root.findViewById(R.id.viewAddToCartProgress);
  }

  public static ItemSuggestionCartBinding bind(View root) {
    return new ItemSuggestionCartBinding(root);
  }
}
