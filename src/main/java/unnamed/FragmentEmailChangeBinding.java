/*
 * Finds the email change screen's views by id under a root and keeps them in final fields; bind is
 * the only way to build one.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

/**
 * The views of fragment_email_change, looked up by id.
 */
public final class FragmentEmailChangeBinding {
  public final View root;
  public final AppCompatImageView buttonBack;
  public final AppCompatTextView textTitle;
  public final AppCompatTextView textDescription;
  public final AppCompatEditText editEmail;
  public final MaterialButton buttonGetCode;
  /**
   * viewGetCodeProgress is a separate view from buttonGetCode; which of the two shows is left to
   * the screen.
   */
  public final ProgressBar viewGetCodeProgress;
  public final MaterialButton buttonCancel;

  /**
   * Seven lookups under root: any id not found leaves its field null, and a type mismatch throws
   * ClassCastException at the assignment.
   */
  private FragmentEmailChangeBinding(View root) {
    this.root = root;
    buttonBack = root.findViewById(R.id.buttonBack);
    textTitle = root.findViewById(R.id.textTitle);
    textDescription = root.findViewById(R.id.textDescription);
    editEmail = root.findViewById(R.id.editEmail);
    buttonGetCode = root.findViewById(R.id.buttonGetCode);
    viewGetCodeProgress = root.findViewById(R.id.viewGetCodeProgress);
    buttonCancel = root.findViewById(R.id.buttonCancel);
  }

  public static FragmentEmailChangeBinding bind(View root) {
    return new FragmentEmailChangeBinding(root);
  }
}
