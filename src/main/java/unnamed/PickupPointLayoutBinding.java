/*
 * Holds the pickup point layout's views. bind looks them up once under a root that must itself be
 * the LinearLayout at the top of that layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import ru.quasalor.market.R;

/**
 * The views of layout_pickup_point, looked up by id.
 */
public final class PickupPointLayoutBinding {
  public final LinearLayout root;
  public final LinearLayout viewPickupPoint;
  public final AppCompatTextView textPickupPointTitle;
  public final AppCompatTextView textPickupPointAddress;
  public final AppCompatTextView textPickupPointWorkingHours;

  private PickupPointLayoutBinding(LinearLayout root) {
    this.root = root;
    // The root is the pickup point container itself, so both fields name the same view.
    viewPickupPoint = root;
    textPickupPointTitle = root.findViewById(R.id.textPickupPointTitle);
    textPickupPointAddress = root.findViewById(R.id.textPickupPointAddress);
    textPickupPointWorkingHours = root.findViewById(R.id.textPickupPointWorkingHours);
  }

  public static PickupPointLayoutBinding bind(View root) {
    // The cast throws ClassCastException if root is not a LinearLayout.
    return new PickupPointLayoutBinding((LinearLayout) root);
  }
}
