/*
 * Holds the search result screen's views in final fields that the constructor sets once. These
 * include viewEmpty, searchEmptyTitle and emptyText alongside paginalRenderView. The class does no
 * lookup, so each field is whatever its caller passed.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;

/**
 * The views of fragment_search_list; FragmentSearchListBinder looks them up and passes them in.
 */
public final class FragmentSearchListBinding {
  public final CoordinatorLayout root;
  public final AppBarLayout appBar;
  public final AppCompatImageView buttonHome;
  public final AppCompatTextView buttonFilterByParameters;
  public final AppCompatTextView buttonSorting;
  public final AppCompatTextView emptyText;
  public final PaginalRenderView paginalRenderView;
  public final AppCompatTextView searchEmptyTitle;
  public final AppCompatTextView textSubtitle;
  public final AppCompatTextView textTitle;
  public final LinearLayout viewEmpty;

  /**
   * Eleven positional arguments, six of them AppCompatTextView, must come in exactly this order. A
   * swap between two text views compiles and only shows at run time.
   */
  public FragmentSearchListBinding(CoordinatorLayout root, AppBarLayout appBar, AppCompatImageView buttonHome,
      AppCompatTextView buttonFilterByParameters, AppCompatTextView buttonSorting, AppCompatTextView emptyText,
      PaginalRenderView paginalRenderView, AppCompatTextView searchEmptyTitle, AppCompatTextView textSubtitle,
      AppCompatTextView textTitle, LinearLayout viewEmpty) {
    this.root = root;
    this.appBar = appBar;
    this.buttonHome = buttonHome;
    this.buttonFilterByParameters = buttonFilterByParameters;
    this.buttonSorting = buttonSorting;
    this.emptyText = emptyText;
    this.paginalRenderView = paginalRenderView;
    this.searchEmptyTitle = searchEmptyTitle;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Returns root typed as View; callers that need CoordinatorLayout methods read the root field
   * instead.
   */
  public View getRoot() {
    return root;
  }
}
