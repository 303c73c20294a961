/*
 * Holds the pickup tab's views as typed fields, including the nested pickup-point layout's own
 * binding. The constructor stores the references and creates nothing.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The views of fragment_cart_delivery_pickup, looked up by id.
 */
public final class CartDeliveryPickupBinding {
  public final LinearLayout root;
  public final FrameLayout buttonSelectPoint;
  public final AppCompatTextView textButtonSelectPoint;
  /**
   * This is a binding rather than a view, so its inner views are reached through it.
   */
  public final PickupPointLayoutBinding viewPickupPointLayout;

  public CartDeliveryPickupBinding(LinearLayout root, FrameLayout buttonSelectPoint, AppCompatTextView textButtonSelectPoint, PickupPointLayoutBinding viewPickupPointLayout) {
    this.root = root;
    this.buttonSelectPoint = buttonSelectPoint;
    this.textButtonSelectPoint = textButtonSelectPoint;
    this.viewPickupPointLayout = viewPickupPointLayout;
  }
}
