/*
 * Wraps the pickup-point map layout. bind looks up the map view and the load spinner, and also
 * builds a nested PickupPointLayoutBinding over the child found at viewPickupPointLayout, all
 * eagerly at construction.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.ProgressBar;
import com.yandex.mapkit.mapview.MapView;
import ru.quasalor.market.R;
import unnamed.PickupPointLayoutBinding;

/**
 * The views of fragment_cart_delivery_pickup_point_map, looked up by id.
 */
public final class FragmentCartDeliveryPickupPointMapBinding {
  public final View root;
  public final MapView mapView;
  public final ProgressBar viewLoadProgress;
  public final PickupPointLayoutBinding viewPickupPointLayout;

  private FragmentCartDeliveryPickupPointMapBinding(View root) {
    this.root = root;
    mapView = root.findViewById(R.id.mapView);
    viewLoadProgress = root.findViewById(R.id.viewLoadProgress);
    // The nested binding is created here, as part of this bind call, from whatever findViewById
    // returns for viewPickupPointLayout.
    viewPickupPointLayout = PickupPointLayoutBinding.bind(root.findViewById(R.id.viewPickupPointLayout));
  }

  public static FragmentCartDeliveryPickupPointMapBinding bind(View root) {
    return new FragmentCartDeliveryPickupPointMapBinding(root);
  }
}
