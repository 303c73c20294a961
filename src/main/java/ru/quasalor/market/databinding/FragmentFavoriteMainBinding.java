/*
 * Resolves the favorites screen's views in one pass at bind: the app bar with its count and
 * sorting controls, the paged list, and a separate empty-state block with its own title,
 * description and catalog button. Every field is final, so the binding reflects the hierarchy as
 * it was when bind ran.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.appbar.AppBarLayout;
import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;

/**
 * The views of fragment_favorite_main, looked up by id.
 */
public final class FragmentFavoriteMainBinding {
  public final View root;
  public final AppBarLayout appBar;
  public final AppCompatTextView favoriteTitle;
  public final AppCompatTextView textCount;
  public final AppCompatTextView buttonSorting;
  public final PaginalRenderView paginalRenderView;
  public final LinearLayout viewEmpty;
  public final AppCompatTextView favoriteEmptyTitle;
  public final AppCompatTextView favoriteEmptyDescription;
  public final AppCompatTextView buttonGoToCatalog;

  /**
   * Each findViewById infers its result type from the field it is assigned to. A view of another
   * class under the same id therefore fails with ClassCastException here, not later when the field
   * is used.
   */
  private FragmentFavoriteMainBinding(View root) {
    this.root = root;
    appBar = root.findViewById(R.id.appBar);
    favoriteTitle = root.findViewById(R.id.favoriteTitle);
    textCount = root.findViewById(R.id.textCount);
    buttonSorting = root.findViewById(R.id.buttonSorting);
    paginalRenderView = root.findViewById(R.id.paginalRenderView);
    viewEmpty = root.findViewById(R.id.viewEmpty);
    favoriteEmptyTitle = root.findViewById(R.id.favoriteEmptyTitle);
    favoriteEmptyDescription = root.findViewById(R.id.favoriteEmptyDescription);
    buttonGoToCatalog = root.findViewById(R.id.buttonGoToCatalog);
  }

  public static FragmentFavoriteMainBinding bind(View root) {
    return new FragmentFavoriteMainBinding(root);
  }
}
