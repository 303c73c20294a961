/*
 * Holds the contacts list's views in final fields: a region text field, the list, and an
 * empty-state block with its title and description.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import ru.quasalor.market.R;

/**
 * The views of fragment_contacts_list, looked up by id.
 */
public final class FragmentContactsListBinding {
  public final FrameLayout root;
  public final AppCompatTextView contactEmptyDescription;
  public final AppCompatTextView contactEmptyTitle;
  /**
   * editRegion is an editable text field, the only input on this layout.
   */
  public final AppCompatEditText editRegion;
  public final RecyclerView recyclerView;
  public final LinearLayout viewEmpty;

  /**
   * Stores the six arguments as given, in declared order; the class itself looks nothing up.
   */
  public FragmentContactsListBinding(FrameLayout root, AppCompatTextView contactEmptyDescription, AppCompatTextView contactEmptyTitle, AppCompatEditText editRegion, RecyclerView recyclerView, LinearLayout viewEmpty) {
    this.root = root;
    this.contactEmptyDescription = contactEmptyDescription;
    this.contactEmptyTitle = contactEmptyTitle;
    this.editRegion = editRegion;
    this.recyclerView = recyclerView;
    this.viewEmpty = viewEmpty;
  }
}
