/*
 * Holds the six views of the pickup point list in final fields, set once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_cart_delivery_pickup_point_list, looked up by id.
 */
public final class FragmentCartDeliveryPickupPointListBinding {
  public final FrameLayout root;
  public final AppCompatTextView emptyDescription;
  public final AppCompatTextView emptyTitle;
  public final RecyclerView recyclerView;
  /**
   * viewEmpty is a LinearLayout, kept apart from the two text views emptyTitle and
   * emptyDescription, which are passed on their own.
   */
  public final LinearLayout viewEmpty;
  public final ProgressBar viewLoadProgress;

  /**
   * Only stores the arguments; it neither looks views up nor checks them for null.
   */
  public FragmentCartDeliveryPickupPointListBinding(FrameLayout root, AppCompatTextView emptyDescription, AppCompatTextView emptyTitle, RecyclerView recyclerView, LinearLayout viewEmpty, ProgressBar viewLoadProgress) {
    this.root = root;
    this.emptyDescription = emptyDescription;
    this.emptyTitle = emptyTitle;
    this.recyclerView = recyclerView;
    this.viewEmpty = viewEmpty;
    this.viewLoadProgress = viewLoadProgress;
  }
}
