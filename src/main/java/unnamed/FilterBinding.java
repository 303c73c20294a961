package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment;

/**
 * The views of fragment_filter, in id order (ProductFilterFragment.ViewBinder looks them up). The
 * filter screen reads most under single letters: b apply, c close, d delete the set, e save the
 * set, f chips (also chipGroup, chipContainer), g reset, h set name, i filters, j title, k scroll,
 * l set block, m progress.
 */
public final class FilterBinding {
  public final CoordinatorLayout root;
  public final AppBarLayout appbar;
  public final LinearLayoutCompat appbarContent;
  public final MaterialButton b;
  public final AppCompatImageView c;
  public final AppCompatTextView d;
  public final AppCompatTextView e;
  public final ChipGroup f;
  public final ChipGroup chipGroup;
  public final ChipGroup chipContainer;
  public final AppCompatTextView g;
  public final AppCompatEditText h;
  public final LinearLayoutCompat i;
  public final AppCompatTextView j;
  public final NestedScrollView k;
  public final AppCompatTextView textTitle;
  public final FrameLayout l;
  public final ProgressBar m;

  public FilterBinding(CoordinatorLayout root, AppBarLayout appbar, LinearLayoutCompat appbarContent, MaterialButton b,
      AppCompatImageView c, AppCompatTextView d, AppCompatTextView e, ChipGroup f, AppCompatTextView g,
      AppCompatEditText h, LinearLayoutCompat i, AppCompatTextView j, NestedScrollView k, AppCompatTextView textTitle,
      FrameLayout l, ProgressBar m) {
    this.root = root;
    this.appbar = appbar;
    this.appbarContent = appbarContent;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.chipGroup = f;
    this.chipContainer = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.textTitle = textTitle;
    this.l = l;
    this.m = m;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  public static FilterBinding bind(View view) {
    return ProductFilterFragment.ViewBinder.Companion.getBINDER().invoke(view);
  }
}
