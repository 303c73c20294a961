/*
 * Finds the user filter edit screen's views by id under a root and keeps them in final fields;
 * bind is the only way to build one.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.chip.ChipGroup;
import ru.quasalor.market.R;

/**
 * The views of fragment_edit_user_filter, looked up by id; layoutFilter holds the filters.
 */
public final class FragmentEditUserFilterBinding {
  public final View root;
  public final View appbar;
  public final View buttonBack;
  public final TextView clearFilter;
  /**
   * textUserFilterTitle is an EditText, though it is named as a title.
   */
  public final EditText textUserFilterTitle;
  public final NestedScrollView nestedScrollView;
  public final ChipGroup chipGroup;
  public final LinearLayoutCompat layoutFilter;
  public final TextView buttonRemoveFilter;
  public final TextView buttonSaveFilter;
  public final ProgressBar viewProgress;

  /**
   * Each lookup searches the root's tree. A missing id leaves null, and a view whose type does not
   * match its field throws ClassCastException.
   */
  private FragmentEditUserFilterBinding(View root) {
    this.root = root;
    appbar = root.findViewById(R.id.appbar);
    buttonBack = root.findViewById(R.id.buttonBack);
    clearFilter = root.findViewById(R.id.clearFilter);
    textUserFilterTitle = root.findViewById(R.id.textUserFilterTitle);
    nestedScrollView = root.findViewById(R.id.nestedScrollView);
    chipGroup = root.findViewById(R.id.chipGroup);
    layoutFilter = root.findViewById(R.id.layoutFilter);
    buttonRemoveFilter = root.findViewById(R.id.buttonRemoveFilter);
    buttonSaveFilter = root.findViewById(R.id.buttonSaveFilter);
    viewProgress = root.findViewById(R.id.viewProgress);
  }

  /**
   * Each call builds a new binding and repeats the ten lookups.
   */
  public static FragmentEditUserFilterBinding bind(View root) {
    return new FragmentEditUserFilterBinding(root);
  }
}
