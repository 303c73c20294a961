/*
 * Resolves the order history screen's app bar, back button, title and list once, when bind is
 * given the inflated root.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import ru.quasalor.market.R;

/**
 * The views of fragment_order_history, looked up by id.
 */
public final class FragmentOrderHistoryBinding {
  /**
   * Kept as a plain View, so unlike the bindings that cast their root, any layout root type is
   * accepted.
   */
  public final View root;
  public final LinearLayout viewAppbar;
  public final AppCompatImageView buttonBack;
  public final AppCompatTextView historyOrderTitle;
  public final RecyclerView recyclerView;

  private FragmentOrderHistoryBinding(View root) {
    this.root = root;
    viewAppbar = root.findViewById(R.id.viewAppbar);
    buttonBack = root.findViewById(R.id.buttonBack);
    historyOrderTitle = root.findViewById(R.id.historyOrderTitle);
    // The list's adapter and layout manager are not set here; the binding only holds the
    // reference.
    recyclerView = root.findViewById(R.id.recyclerView);
  }

  public static FragmentOrderHistoryBinding bind(View root) {
    return new FragmentOrderHistoryBinding(root);
  }
}
