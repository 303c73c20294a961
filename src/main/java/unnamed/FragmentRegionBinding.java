package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

/**
 * The views of fragment_region, looked up by id.
 */
public final class FragmentRegionBinding {
  public final CoordinatorLayout root;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final MaterialButton buttonSelect;
  public final AppCompatImageView buttonBack;
  public final RecyclerView recyclerView;
  public final ProgressBar viewSaveProgress;

  private FragmentRegionBinding(View root) {
    this.root = (CoordinatorLayout) root;
    collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
    buttonSelect = root.findViewById(R.id.buttonSelect);
    buttonBack = root.findViewById(R.id.buttonBack);
    recyclerView = root.findViewById(R.id.recyclerView);
    viewSaveProgress = root.findViewById(R.id.viewSaveProgress);
  }

  public static FragmentRegionBinding bind(View root) {
    return new FragmentRegionBinding(root);
  }
}
