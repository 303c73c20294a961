/*
 * Finds a pickup point row's image and three text views under its root once per bind call and
 * keeps them in final fields. A missing id leaves null, and a view of another class makes bind
 * throw ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import ru.quasalor.market.R;

/**
 * The views of item_pickup_point, looked up by id.
 */
public final class ItemPickupPointBinding {
  public final View root;
  public final ImageView selectedImage;
  public final AppCompatTextView textPickupPointTitle;
  public final AppCompatTextView textPickupPointAddress;
  public final AppCompatTextView textPickupPointWorkingHours;

  private ItemPickupPointBinding(View root) {
    this.root = root;
    // Typed as ImageView, so any ImageView subclass under this id binds.
    selectedImage = root.findViewById(R.id.selectedImage);
    textPickupPointTitle = root.findViewById(R.id.textPickupPointTitle);
    textPickupPointAddress = root.findViewById(R.id.textPickupPointAddress);
    textPickupPointWorkingHours = root.findViewById(R.id.textPickupPointWorkingHours);
  }

  public static ItemPickupPointBinding bind(View root) {
    return new ItemPickupPointBinding(root);
  }
}
