/*
 * Holds the views of the user filter screen, found once under root by bind: a collapsing toolbar,
 * back and select controls, and a RecyclerView.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_user_filters, looked up by id.
 */
public final class FragmentUserFiltersBinding {
  public final View root;
  public final CollapsingToolbarLayout collapsingToolbar;
  /**
   * backButton is typed as plain View, so the layout may use any widget there, and only View
   * methods reach it without a cast.
   */
  public final View backButton;
  public final TextView buttonSelect;
  public final RecyclerView recyclerView;

  private FragmentUserFiltersBinding(View root) {
    this.root = root;
    collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
    backButton = root.findViewById(R.id.backButton);
    buttonSelect = root.findViewById(R.id.buttonSelect);
    recyclerView = root.findViewById(R.id.recyclerView);
  }

  public static FragmentUserFiltersBinding bind(View root) {
    return new FragmentUserFiltersBinding(root);
  }
}
