/*
 * Finds the product list screen's views under a given root once, in bind, and keeps them in final
 * fields. Each lookup is View.findViewById, which returns null when nothing under root has the id.
 * The implicit cast into the typed field throws ClassCastException when the view found is of
 * another class.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;

/**
 * The views of fragment_product_list, looked up by id; sortButton is buttonSorting.
 */
public final class FragmentProductListBinding {
  public final View root;
  public final View toolbar;
  public final View buttonBack;
  public final TextView textTitle;
  public final TextView textSubtitle;
  public final View buttonSearch;
  public final ImageView buttonFilter;
  public final TextView buttonSorting;
  public final TextView sortButton;
  public final TextView buttonFilterByParameters;
  public final PaginalRenderView paginalRenderView;

  private FragmentProductListBinding(View root) {
    this.root = root;
    toolbar = root.findViewById(R.id.toolbar);
    buttonBack = root.findViewById(R.id.buttonBack);
    textTitle = root.findViewById(R.id.textTitle);
    textSubtitle = root.findViewById(R.id.textSubtitle);
    buttonSearch = root.findViewById(R.id.buttonSearch);
    buttonFilter = root.findViewById(R.id.buttonFilter);
    buttonSorting = root.findViewById(R.id.buttonSorting);
    // Must follow the buttonSorting lookup, since Java rejects reading a final field before it is
    // assigned; afterwards both fields name the same TextView.
    sortButton = buttonSorting;
    buttonFilterByParameters = root.findViewById(R.id.buttonFilterByParameters);
    paginalRenderView = root.findViewById(R.id.paginalRenderView);
  }

  public static FragmentProductListBinding bind(View root) {
    return new FragmentProductListBinding(root);
  }
}
