/*
 * Holds the add-to-cart dialog's six views in final fields that the constructor sets once. The
 * class finds nothing itself, so each field is exactly the object passed in, null included, and
 * getRoot returns that same root.
 */
package unnamed;

import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;

/**
 * The views of the add-to-cart dialog's layout, found by the dialog's ViewBindingFactory.
 */
public final class FragmentProductAddToCartBinding {
  public final ConstraintLayout root;
  public final AppCompatTextView buttonAddToCart;
  public final AppCompatEditText editQuantity;
  public final CustomTabLayout tabLayoutMeasureUnits;
  public final AppCompatTextView textTitle;
  public final ProgressBar viewAddToCartProgress;

  /**
   * Arguments are positional, and buttonAddToCart and textTitle share a type, so passing those two
   * swapped still compiles and wires the wrong view.
   */
  public FragmentProductAddToCartBinding(ConstraintLayout root, AppCompatTextView buttonAddToCart,
      AppCompatEditText editQuantity, CustomTabLayout tabLayoutMeasureUnits, AppCompatTextView textTitle,
      ProgressBar viewAddToCartProgress) {
    this.root = root;
    this.buttonAddToCart = buttonAddToCart;
    this.editQuantity = editQuantity;
    this.tabLayoutMeasureUnits = tabLayoutMeasureUnits;
    this.textTitle = textTitle;
    this.viewAddToCartProgress = viewAddToCartProgress;
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
