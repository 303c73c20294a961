/*
 * Binds a contact row's four text views by id under the row's root into final fields. An id
 * missing from the row leaves that field null. Every bind call builds a new binding, so nothing
 * carries over between rows.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import ru.quasalor.market.R;

/**
 * The views of item_contact, looked up by id.
 */
public final class ItemContactBinding {
  public final View root;
  public final AppCompatTextView textTitle;
  public final AppCompatTextView textAddress;
  public final AppCompatTextView textPhone;
  public final AppCompatTextView textWorkingHours;

  private ItemContactBinding(View root) {
    this.root = root;
    textTitle = root.findViewById(R.id.textTitle);
    textAddress = root.findViewById(R.id.textAddress);
    textPhone = root.findViewById(R.id.textPhone);
    textWorkingHours = root.findViewById(R.id.textWorkingHours);
  }

  public static ItemContactBinding bind(View root) {
    return new ItemContactBinding(root);
  }
}
