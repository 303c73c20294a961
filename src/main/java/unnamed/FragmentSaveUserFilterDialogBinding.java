/*
 * Binds the save-filter dialog's views by id under a root, once, into final fields; a missing id
 * leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;

/**
 * The views of fragment_save_user_filter_dialog, looked up by id; tlTabs and tabLayout are the one
 * tab row.
 */
public final class FragmentSaveUserFilterDialogBinding {
  public final View root;
  public final TextView textTitle;
  public final EditText editName;
  public final CustomTabLayout tlTabs;
  public final CustomTabLayout tabLayout;
  public final TextView buttonSaveFilter;
  public final ProgressBar viewSaveFilterProgress;

  private FragmentSaveUserFilterDialogBinding(View root) {
    this.root = root;
    textTitle = root.findViewById(R.id.textTitle);
    editName = root.findViewById(R.id.editName);
    tlTabs = root.findViewById(R.id.tlTabs);
    // Has to come after tlTabs is assigned, since Java will not read a final field before its
    // assignment. Afterwards either name reaches the same CustomTabLayout, so a listener set
    // through one is seen through the other.
    tabLayout = tlTabs;
    buttonSaveFilter = root.findViewById(R.id.buttonSaveFilter);
    viewSaveFilterProgress = root.findViewById(R.id.viewSaveFilterProgress);
  }

  public static FragmentSaveUserFilterDialogBinding bind(View root) {
    return new FragmentSaveUserFilterDialogBinding(root);
  }
}
