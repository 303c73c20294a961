/*
 * Holds the views of a contact layout, each found once by id under the given root, so callers read
 * fields instead of repeating lookups. An id absent from the layout leaves its field null, since
 * findViewById returns null, and bind is the only way to build one.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

/**
 * The views of view_contact_layout, looked up by id.
 */
public final class ViewContactLayoutBinding {
  public final View root;
  public final MaterialButton button;
  public final AppCompatTextView textAddress;
  public final AppCompatTextView textPhone;
  public final AppCompatTextView textWorkingHours;

  private ViewContactLayoutBinding(View root) {
    this.root = root;
    button = root.findViewById(R.id.button);
    textAddress = root.findViewById(R.id.textAddress);
    textPhone = root.findViewById(R.id.textPhone);
    textWorkingHours = root.findViewById(R.id.textWorkingHours);
  }

  public static ViewContactLayoutBinding bind(View root) {
    return new ViewContactLayoutBinding(root);
  }
}
