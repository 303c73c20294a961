/*
 * Carries the promo product list screen's views as final fields, each assigned once from the
 * constructor and never changed. getRoot hands back the CoordinatorLayout given as root, so the
 * binding adds no lookup or state of its own.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;

/**
 * The views of fragment_product_in_promo_list (PromoProductListFragment's ViewBindingFactory looks
 * them up).
 */
public final class FragmentProductInPromoListBinding {
  public final CoordinatorLayout root;
  public final AppBarLayout appBar;
  public final AppCompatImageView buttonBack;
  public final AppCompatTextView buttonFilterByParameters;
  public final PaginalRenderView renderView;
  public final AppCompatTextView textSubtitle;
  public final AppCompatTextView textTitle;

  /**
   * textSubtitle comes before textTitle, and both share a type with buttonFilterByParameters, so a
   * misordered call compiles and shows text in the wrong view.
   */
  public FragmentProductInPromoListBinding(CoordinatorLayout root, AppBarLayout appBar, AppCompatImageView buttonBack,
      AppCompatTextView buttonFilterByParameters, PaginalRenderView renderView, AppCompatTextView textSubtitle,
      AppCompatTextView textTitle) {
    this.root = root;
    this.appBar = appBar;
    this.buttonBack = buttonBack;
    this.buttonFilterByParameters = buttonFilterByParameters;
    this.renderView = renderView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }
}
