/*
 * Holds the sixteen views of the product filter screen as final fields, so the screen code reaches
 * them without further lookups. The constructor only stores what it is given, and getRoot returns
 * the outermost view. bind hands the lookup to the function that
 * ProductFilterFragment.ViewBinder's companion provides.
 */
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
 * The views of fragment_filter, in id order (ProductFilterFragment.ViewBinder looks them up), each
 * named after its view id.
 */
public final class FilterBinding {
  /**
   * The outermost view of the layout; getRoot returns this same object.
   */
  public final CoordinatorLayout root;
  public final AppBarLayout appbar;
  public final LinearLayoutCompat appbarContent;
  public final MaterialButton buttonApply;
  public final AppCompatImageView buttonBack;
  /**
   * The remove and save actions are text views, not buttons; only buttonApply is a MaterialButton.
   */
  public final AppCompatTextView buttonRemoveFilter;
  public final AppCompatTextView buttonSaveFilter;
  public final ChipGroup chipGroup;
  public final AppCompatTextView clearFilter;
  public final AppCompatEditText editUserFilter;
  public final LinearLayoutCompat filterContainer;
  public final AppCompatTextView filterTitle;
  public final NestedScrollView nestedScrollView;
  public final AppCompatTextView textTitle;
  public final FrameLayout userFilterLayout;
  public final ProgressBar viewProgress;

  /**
   * Arguments are taken in the order the fields are declared; swapping two views of one type, such
   * as the five text views, compiles but binds them to the wrong names.
   */
  public FilterBinding(CoordinatorLayout root, AppBarLayout appbar, LinearLayoutCompat appbarContent, MaterialButton buttonApply,
      AppCompatImageView buttonBack, AppCompatTextView buttonRemoveFilter, AppCompatTextView buttonSaveFilter, ChipGroup chipGroup, AppCompatTextView clearFilter,
      AppCompatEditText editUserFilter, LinearLayoutCompat filterContainer, AppCompatTextView filterTitle, NestedScrollView nestedScrollView, AppCompatTextView textTitle,
      FrameLayout userFilterLayout, ProgressBar viewProgress) {
    this.root = root;
    this.appbar = appbar;
    this.appbarContent = appbarContent;
    this.buttonApply = buttonApply;
    this.buttonBack = buttonBack;
    this.buttonRemoveFilter = buttonRemoveFilter;
    this.buttonSaveFilter = buttonSaveFilter;
    this.chipGroup = chipGroup;
    this.clearFilter = clearFilter;
    this.editUserFilter = editUserFilter;
    this.filterContainer = filterContainer;
    this.filterTitle = filterTitle;
    this.nestedScrollView = nestedScrollView;
    this.textTitle = textTitle;
    this.userFilterLayout = userFilterLayout;
    this.viewProgress = viewProgress;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  public static FilterBinding bind(View view) {
    // No lookup happens here: the view goes to the function returned by getBINDER(), so what is
    // built, and what happens when an id is missing, is decided there.
    return ProductFilterFragment.ViewBinder.Companion.getBINDER().invoke(view);
  }
}
