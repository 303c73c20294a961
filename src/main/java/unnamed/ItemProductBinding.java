/*
 * Finds all sixteen views of a product card under its root in one bind call and keeps them in
 * final fields. Each findViewById is independent, so the order of lookups does not matter. A
 * missing id gives a null field. A view of a class other than the field's type makes bind throw
 * ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.ProductQuantityView;

/**
 * The views of item_product (a product card), looked up by id.
 */
public final class ItemProductBinding {
  public final View root;
  /**
   * Typed as plain View, so whatever view carries this id binds.
   */
  public final View viewClickArea;
  public final ImageView imageProduct;
  public final ImageView buttonFavorite;
  public final ProgressBar viewFavoriteProgress;
  public final ProgressBar viewAddToCartProgress;
  public final ImageView buttonAddToCart;
  /**
   * viewQuantity must be a ProductQuantityView; a plain view under that id throws at the implicit
   * cast.
   */
  public final ProductQuantityView viewQuantity;
  public final TextView textTitle;
  public final TextView textPrice;
  public final TextView textMeasure;
  /**
   * textOldPrice and textOldMeasure are views separate from textPrice and textMeasure, each found
   * by its own id.
   */
  public final TextView textOldPrice;
  public final TextView textOldMeasure;
  public final TextView textWithoutPrice;
  public final TextView textPromotion;
  public final TextView textPromotionDateEnd;
  public final TextView textLabel;

  private ItemProductBinding(View root) {
    this.root = root;
    viewClickArea = root.findViewById(R.id.viewClickArea);
    imageProduct = root.findViewById(R.id.imageProduct);
    buttonFavorite = root.findViewById(R.id.buttonFavorite);
    viewFavoriteProgress = root.findViewById(R.id.viewFavoriteProgress);
    viewAddToCartProgress = root.findViewById(R.id.viewAddToCartProgress);
    buttonAddToCart = root.findViewById(R.id.buttonAddToCart);
    viewQuantity = root.findViewById(R.id.viewQuantity);
    textTitle = root.findViewById(R.id.textTitle);
    textPrice = root.findViewById(R.id.textPrice);
    textMeasure = root.findViewById(R.id.textMeasure);
    textOldPrice = root.findViewById(R.id.textOldPrice);
    textOldMeasure = root.findViewById(R.id.textOldMeasure);
    textWithoutPrice = root.findViewById(R.id.textWithoutPrice);
    textPromotion = root.findViewById(R.id.textPromotion);
    textPromotionDateEnd = root.findViewById(R.id.textPromotionDateEnd);
    textLabel = root.findViewById(R.id.textLabel);
  }

  public static ItemProductBinding bind(View root) {
    return new ItemProductBinding(root);
  }
}
