/*
 * Resolves the delivery-step views from the inflated layout once, inside bind, and exposes them as
 * final fields. Callers pass the layout's root view and then read the fields directly, with no
 * further lookups.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;
import ru.quasalor.market.ui._global.view.custom.NoScrollableViewPager;

/**
 * The views of fragment_cart_delivery_main, looked up by id.
 */
public final class FragmentCartDeliveryMainBinding {
  /**
   * The view passed to bind, stored as a plain View with no cast, so any root type is accepted.
   */
  public final View root;
  public final CustomTabLayout tlDeliveryType;
  public final NoScrollableViewPager viewPager;
  public final MaterialButton buttonCreateOrder;
  public final ProgressBar viewProgress;
  public final AppCompatImageView btnRetry;

  private FragmentCartDeliveryMainBinding(View root) {
    this.root = root;
    tlDeliveryType = root.findViewById(R.id.tlDeliveryType);
    viewPager = root.findViewById(R.id.viewPager);
    buttonCreateOrder = root.findViewById(R.id.buttonCreateOrder);
    viewProgress = root.findViewById(R.id.viewProgress);
    btnRetry = root.findViewById(R.id.btnRetry);
  }

  /**
   * This is the only way to build an instance, since the constructor is private.
   */
  public static FragmentCartDeliveryMainBinding bind(View root) {
    return new FragmentCartDeliveryMainBinding(root);
  }
}
