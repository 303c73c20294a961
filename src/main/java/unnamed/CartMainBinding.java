/*
 * Holds the cart tab's views as typed fields, from the coordinator root down to the total panel.
 * The constructor only stores the references passed to it; it makes and finds no views.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * The views of fragment_cart_main, looked up by id.
 */
public final class CartMainBinding {
  public final CoordinatorLayout root;
  /**
   * CartScrollListener sets this bar's elevation: 8 pixels once the content is scrolled, 0 at the
   * top.
   */
  public final AppBarLayout appBar;
  public final MaterialButton buttonCreateOrder;
  public final MaterialButton buttonCreateOrderUnavailable;
  public final AppCompatTextView buttonGoToCatalog;
  public final AppCompatTextView cartEmptyDescription;
  public final AppCompatTextView cartEmptyTitle;
  public final AppCompatTextView cartTitle;
  public final RecyclerView recyclerView;
  public final RecyclerView recyclerViewSuggestions;
  public final AppCompatTextView suggestionsTitle;
  public final AppCompatTextView textCartCount;
  public final AppCompatTextView textTotal;
  public final AppCompatTextView totalPriceTitle;
  /**
   * CartScrollListener checks this container with canScrollVertically(-1). At the top that returns
   * false and the bar's elevation goes to 0.
   */
  public final NestedScrollView viewContent;
  public final LinearLayout viewCreateOrder;
  public final ProgressBar progressBar;
  public final LinearLayout viewEmpty;
  public final FrameLayout viewTotal;

  /**
   * Eight parameters are AppCompatTextView, and RecyclerView, MaterialButton and LinearLayout each
   * appear twice. Arguments in the wrong order still compile but bind the wrong views, so keep
   * them in field order.
   */
  public CartMainBinding(CoordinatorLayout root, AppBarLayout appBar, MaterialButton buttonCreateOrder, MaterialButton buttonCreateOrderUnavailable, AppCompatTextView buttonGoToCatalog, AppCompatTextView cartEmptyDescription, AppCompatTextView cartEmptyTitle, AppCompatTextView cartTitle, RecyclerView recyclerView, RecyclerView recyclerViewSuggestions, AppCompatTextView suggestionsTitle, AppCompatTextView textCartCount, AppCompatTextView textTotal, AppCompatTextView totalPriceTitle, NestedScrollView viewContent, LinearLayout viewCreateOrder, ProgressBar progressBar, LinearLayout viewEmpty, FrameLayout viewTotal) {
    // Every field is final and set once here, so a binding keeps the same views for its whole
    // life.
    this.root = root;
    this.appBar = appBar;
    this.buttonCreateOrder = buttonCreateOrder;
    this.buttonCreateOrderUnavailable = buttonCreateOrderUnavailable;
    this.buttonGoToCatalog = buttonGoToCatalog;
    this.cartEmptyDescription = cartEmptyDescription;
    this.cartEmptyTitle = cartEmptyTitle;
    this.cartTitle = cartTitle;
    this.recyclerView = recyclerView;
    this.recyclerViewSuggestions = recyclerViewSuggestions;
    this.suggestionsTitle = suggestionsTitle;
    this.textCartCount = textCartCount;
    this.textTotal = textTotal;
    this.totalPriceTitle = totalPriceTitle;
    this.viewContent = viewContent;
    this.viewCreateOrder = viewCreateOrder;
    this.progressBar = progressBar;
    this.viewEmpty = viewEmpty;
    this.viewTotal = viewTotal;
  }
}
