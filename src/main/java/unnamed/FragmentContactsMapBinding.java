/*
 * Holds the contacts map screen's root, the map view and the binding of the included contact card.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import com.yandex.mapkit.mapview.MapView;
import ru.quasalor.market.R;

/**
 * The views of fragment_contacts_map, looked up by id.
 */
public final class FragmentContactsMapBinding {
  public final FrameLayout root;
  public final MapView mapView;
  /**
   * A nested binding rather than a view, so its views are reached through it.
   */
  public final ViewContactLayoutBinding viewContactLayout;

  public FragmentContactsMapBinding(FrameLayout root, MapView mapView, ViewContactLayoutBinding viewContactLayout) {
    this.root = root;
    this.mapView = mapView;
    this.viewContactLayout = viewContactLayout;
  }
}
