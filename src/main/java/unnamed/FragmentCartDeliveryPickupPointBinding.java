/*
 * Holds the pickup point screen's eight views in final fields, set once by the constructor and
 * never changed.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;
import ru.quasalor.market.ui._global.view.custom.NoScrollableViewPager;

/**
 * The views of fragment_cart_delivery_pickup_point, looked up by id.
 */
public final class FragmentCartDeliveryPickupPointBinding {
  public final FrameLayout root;
  public final AppCompatImageView backButton;
  public final MaterialButton buttonErrorRefresh;
  public final CustomTabLayout screenSwitch;
  public final AppCompatTextView titleError;
  public final LinearLayout viewError;
  /**
   * NoScrollableViewPager and CustomTabLayout are the app's own view types, not the platform's.
   */
  public final NoScrollableViewPager viewPager;
  public final ProgressBar viewProgress;

  /**
   * Stores each argument in the field of the same name without checks, so a null passed here stays
   * null in the field; all eight must be given in declared order.
   */
  public FragmentCartDeliveryPickupPointBinding(FrameLayout root, AppCompatImageView backButton, MaterialButton buttonErrorRefresh, CustomTabLayout screenSwitch, AppCompatTextView titleError, LinearLayout viewError, NoScrollableViewPager viewPager, ProgressBar viewProgress) {
    this.root = root;
    this.backButton = backButton;
    this.buttonErrorRefresh = buttonErrorRefresh;
    this.screenSwitch = screenSwitch;
    this.titleError = titleError;
    this.viewError = viewError;
    this.viewPager = viewPager;
    this.viewProgress = viewProgress;
  }
}
