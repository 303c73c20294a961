/*
 * Holds the catalog subcategory screen's views in final fields; the constructor only stores them
 * and getRoot returns the outermost one.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of fragment_catalog_subcategory, found by the screen's ViewBindingFactory.
 */
public final class FragmentCatalogSubcategoryBinding {
  public final CoordinatorLayout root;
  public final AppCompatImageView buttonBack;
  /**
   * There are two filter controls: buttonFilterByParameters is a text view and buttonFilter an
   * image view, so they differ by type as well as by name.
   */
  public final AppCompatTextView buttonFilterByParameters;
  public final AppCompatImageView buttonFilter;
  public final FrameLayout filtersLayout;
  public final RecyclerView recyclerView;
  public final AppCompatTextView textSubtitle;
  public final AppCompatTextView textTitle;
  public final AppBarLayout toolbar;
  public final ProgressBar viewProgress;

  /**
   * Arguments follow the field order. The three text views share a type, as do the two image
   * views, so swapping them compiles and binds the wrong view.
   */
  public FragmentCatalogSubcategoryBinding(CoordinatorLayout root, AppCompatImageView buttonBack,
      AppCompatTextView buttonFilterByParameters, AppCompatImageView buttonFilter, FrameLayout filtersLayout,
      RecyclerView recyclerView, AppCompatTextView textSubtitle, AppCompatTextView textTitle, AppBarLayout toolbar,
      ProgressBar viewProgress) {
    this.root = root;
    this.buttonBack = buttonBack;
    this.buttonFilterByParameters = buttonFilterByParameters;
    this.buttonFilter = buttonFilter;
    this.filtersLayout = filtersLayout;
    this.recyclerView = recyclerView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.viewProgress = viewProgress;
  }

  /**
   * Returns the same CoordinatorLayout stored as root.
   */
  public CoordinatorLayout getRoot() {
    return root;
  }
}
