/*
 * Finds the search entry screen's five views under a root once, at bind, into final fields. A
 * field is null if root's subtree has no view with that id. bind throws ClassCastException if the
 * view found is of another class.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_search_main, looked up by id.
 */
public final class FragmentSearchMainBinding {
  public final View root;
  public final ImageView backButton;
  public final TextInputLayout tilSearch;
  public final TextInputEditText editSearch;
  public final ImageView clearButton;
  public final MaterialButton buttonSearch;

  private FragmentSearchMainBinding(View root) {
    this.root = root;
    backButton = root.findViewById(R.id.backButton);
    tilSearch = root.findViewById(R.id.tilSearch);
    editSearch = root.findViewById(R.id.editSearch);
    clearButton = root.findViewById(R.id.clearButton);
    buttonSearch = root.findViewById(R.id.buttonSearch);
  }

  /**
   * Each call repeats all five lookups.
   */
  public static FragmentSearchMainBinding bind(View root) {
    return new FragmentSearchMainBinding(root);
  }
}
