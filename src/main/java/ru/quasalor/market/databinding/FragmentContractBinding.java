/*
 * Resolves the contract screen's views once, in bind. The root is cast to CoordinatorLayout, so
 * bind accepts only a root of that type.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

/**
 * The views of fragment_contract, looked up by id.
 */
public final class FragmentContractBinding {
  public final CoordinatorLayout root;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final MaterialButton buttonSelect;
  public final AppCompatImageView backButton;
  public final RecyclerView recyclerView;

  private FragmentContractBinding(View root) {
    // Throws ClassCastException at bind time if the inflated root is not a CoordinatorLayout.
    this.root = (CoordinatorLayout) root;
    collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
    buttonSelect = root.findViewById(R.id.buttonSelect);
    // The field is named backButton, but the id looked up is buttonBack.
    backButton = root.findViewById(R.id.buttonBack);
    recyclerView = root.findViewById(R.id.recyclerView);
  }

  public static FragmentContractBinding bind(View root) {
    return new FragmentContractBinding(root);
  }
}
