/*
 * Holds the subcategory filter screen's seven views in final fields; the constructor stores them
 * and getRoot returns the outermost one.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of fragment_catalog_subcategory_filter (SubcategoryFilterFragment.ViewBindingFactory
 * looks them up).
 */
public final class FragmentCatalogSubcategoryFilterBinding {
  public final CoordinatorLayout root;
  public final AppCompatImageView buttonBack;
  /**
   * clearFilter is a text view, not a button.
   */
  public final AppCompatTextView clearFilter;
  public final RecyclerView recyclerView;
  public final AppCompatTextView textSubtitle;
  public final AppCompatTextView textTitle;
  public final AppBarLayout toolbar;

  /**
   * Arguments follow the field order; clearFilter, textSubtitle and textTitle are all
   * AppCompatTextView, so mixing them up compiles but binds the wrong names.
   */
  public FragmentCatalogSubcategoryFilterBinding(CoordinatorLayout root, AppCompatImageView buttonBack,
      AppCompatTextView clearFilter, RecyclerView recyclerView, AppCompatTextView textSubtitle,
      AppCompatTextView textTitle, AppBarLayout toolbar) {
    this.root = root;
    this.buttonBack = buttonBack;
    this.clearFilter = clearFilter;
    this.recyclerView = recyclerView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root field itself.
   */
  public CoordinatorLayout getRoot() {
    return root;
  }
}
