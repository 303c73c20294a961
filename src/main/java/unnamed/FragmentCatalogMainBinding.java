/*
 * Finds the catalog main screen's views by id under a root view and keeps them in final fields;
 * bind is the only way to build one.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_catalog_main, looked up by id.
 */
public final class FragmentCatalogMainBinding {
  public final View root;
  public final View viewAppbar;
  public final View buttonBack;
  public final TextView catalogMainTitle;
  public final EditText editSearch;
  public final SwipeRefreshLayout swipeContainer;
  public final RecyclerView recyclerView;
  public final View viewProgress;
  public final View viewError;
  public final TextView textErrorTitle;
  public final TextView textError;
  public final TextView buttonErrorRetry;

  /**
   * findViewById searches root and its descendants. An id that is not found leaves null in the
   * field, and a view whose type differs from the field throws ClassCastException here.
   */
  private FragmentCatalogMainBinding(View root) {
    this.root = root;
    viewAppbar = root.findViewById(R.id.viewAppbar);
    buttonBack = root.findViewById(R.id.buttonBack);
    catalogMainTitle = root.findViewById(R.id.catalogMainTitle);
    editSearch = root.findViewById(R.id.editSearch);
    swipeContainer = root.findViewById(R.id.swipeContainer);
    recyclerView = root.findViewById(R.id.recyclerView);
    viewProgress = root.findViewById(R.id.viewProgress);
    viewError = root.findViewById(R.id.viewError);
    textErrorTitle = root.findViewById(R.id.textErrorTitle);
    textError = root.findViewById(R.id.textError);
    buttonErrorRetry = root.findViewById(R.id.buttonErrorRetry);
  }

  /**
   * Each call builds a new binding and repeats all eleven lookups, so the result is worth keeping
   * rather than calling bind again.
   */
  public static FragmentCatalogMainBinding bind(View root) {
    return new FragmentCatalogMainBinding(root);
  }
}
