/*
 * Finds the email change confirmation screen's views by id under a root and keeps them in final
 * fields; bind is the only way to build one.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

/**
 * The views of fragment_email_change_confirm, looked up by id.
 */
public final class FragmentEmailChangeConfirmBinding {
  public final View root;
  public final AppCompatImageView buttonClose;
  public final AppCompatTextView textTitle;
  public final AppCompatTextView textDescription;
  public final AppCompatEditText editCode;
  /**
   * The layout has two progress bars, viewConfirmProgress and viewResendProgress, kept in separate
   * fields.
   */
  public final ProgressBar viewConfirmProgress;
  /**
   * viewResend is a FrameLayout, while textTimeRemaining and buttonResendCode are looked up from
   * root on their own, not through viewResend.
   */
  public final FrameLayout viewResend;
  public final AppCompatTextView textTimeRemaining;
  public final MaterialButton buttonResendCode;
  public final ProgressBar viewResendProgress;
  public final MaterialButton buttonCancel;

  /**
   * Ten lookups under root: a missing id leaves null, and a type mismatch throws
   * ClassCastException at the assignment.
   */
  private FragmentEmailChangeConfirmBinding(View root) {
    this.root = root;
    buttonClose = root.findViewById(R.id.buttonClose);
    textTitle = root.findViewById(R.id.textTitle);
    textDescription = root.findViewById(R.id.textDescription);
    editCode = root.findViewById(R.id.editCode);
    viewConfirmProgress = root.findViewById(R.id.viewConfirmProgress);
    viewResend = root.findViewById(R.id.viewResend);
    textTimeRemaining = root.findViewById(R.id.textTimeRemaining);
    buttonResendCode = root.findViewById(R.id.buttonResendCode);
    viewResendProgress = root.findViewById(R.id.viewResendProgress);
    buttonCancel = root.findViewById(R.id.buttonCancel);
  }

  public static FragmentEmailChangeConfirmBinding bind(View root) {
    return new FragmentEmailChangeConfirmBinding(root);
  }
}
