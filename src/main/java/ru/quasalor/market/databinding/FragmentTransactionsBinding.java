/*
 * Holds the views of the transactions screen, found once under root by bind: an app bar with back
 * and sorting controls, and a PaginalRenderView.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;
import ru.quasalor.market.R;

/**
 * The views of fragment_transactions, looked up by id.
 */
public final class FragmentTransactionsBinding {
  public final View root;
  public final LinearLayout viewAppbar;
  /**
   * The back and sorting controls are an image view and a text view, not Button widgets; they act
   * only through the listeners a screen sets on them.
   */
  public final AppCompatImageView buttonBack;
  public final AppCompatTextView transactionsTitle;
  public final AppCompatTextView buttonSorting;
  public final PaginalRenderView paginal;

  private FragmentTransactionsBinding(View root) {
    this.root = root;
    viewAppbar = root.findViewById(R.id.viewAppbar);
    buttonBack = root.findViewById(R.id.buttonBack);
    transactionsTitle = root.findViewById(R.id.transactionsTitle);
    buttonSorting = root.findViewById(R.id.buttonSorting);
    paginal = root.findViewById(R.id.paginal);
  }

  public static FragmentTransactionsBinding bind(View root) {
    return new FragmentTransactionsBinding(root);
  }
}
