/*
 * Resolves the region picker: a collapsing toolbar, a back button, the region list, a select
 * button and its save progress bar. All of them are looked up once, in bind.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

/**
 * The views of fragment_region, looked up by id.
 */
public final class FragmentRegionBinding {
  public final View root;
  public final CollapsingToolbarLayout collapsingToolbar;
  /**
   * Typed as ImageButton here, unlike the AppCompatImageView back buttons of other screens. A
   * layout with another class under buttonBack fails the cast.
   */
  public final ImageButton buttonBack;
  public final RecyclerView recyclerView;
  public final MaterialButton buttonSelect;
  public final ProgressBar viewSaveProgress;

  private FragmentRegionBinding(View root) {
    this.root = root;
    collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
    buttonBack = root.findViewById(R.id.buttonBack);
    recyclerView = root.findViewById(R.id.recyclerView);
    buttonSelect = root.findViewById(R.id.buttonSelect);
    viewSaveProgress = root.findViewById(R.id.viewSaveProgress);
  }

  public static FragmentRegionBinding bind(View root) {
    return new FragmentRegionBinding(root);
  }
}
