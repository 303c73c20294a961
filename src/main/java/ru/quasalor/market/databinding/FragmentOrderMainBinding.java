/*
 * Resolves the orders list screen: an app bar with title, transactions, filter and sorting
 * controls, plus the paged content view. All of them are found once, at bind.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;
import ru.quasalor.market.R;

/**
 * The views of fragment_order_main, looked up by id.
 */
public final class FragmentOrderMainBinding {
  public final View root;
  public final LinearLayout viewAppbar;
  public final AppCompatTextView requestsTitle;
  public final AppCompatImageView buttonTransactions;
  public final AppCompatImageView buttonFilter;
  /**
   * Typed as a text view rather than an image, unlike the two buttons above it. The lookup
   * therefore fails with ClassCastException if the layout puts an image view under this id.
   */
  public final AppCompatTextView buttonSorting;
  public final PaginalRenderView paginal;

  private FragmentOrderMainBinding(View root) {
    this.root = root;
    viewAppbar = root.findViewById(R.id.viewAppbar);
    requestsTitle = root.findViewById(R.id.requestsTitle);
    buttonTransactions = root.findViewById(R.id.buttonTransactions);
    buttonFilter = root.findViewById(R.id.buttonFilter);
    buttonSorting = root.findViewById(R.id.buttonSorting);
    paginal = root.findViewById(R.id.paginal);
  }

  public static FragmentOrderMainBinding bind(View root) {
    return new FragmentOrderMainBinding(root);
  }
}
