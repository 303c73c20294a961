/*
 * Groups the views of the recovery-code confirmation screen into final fields that the constructor
 * sets once. The constructor does no lookup of its own, so every field is the very object its
 * caller passed, null included. There is no getRoot, so code that wants the top view reads the
 * root field directly.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_profile_recovery_confirm, looked up by id.
 */
public final class FragmentProfileRecoveryConfirmBinding {
  public final ConstraintLayout root;
  public final AppCompatImageView buttonBack;
  public final AppCompatTextView buttonCancel;
  public final AppCompatTextView buttonResendCode;
  public final AppCompatEditText editCode;
  public final AppCompatTextView textDescription;
  public final AppCompatTextView textTimeRemaining;
  public final AppCompatTextView textTitle;
  public final TextInputLayout layoutCode;
  public final ProgressBar viewConfirmProgress;
  public final ConstraintLayout viewResend;
  public final ProgressBar viewResendProgress;

  /**
   * The twelve positional arguments include five AppCompatTextViews, two ProgressBars and two
   * ConstraintLayouts. Swapping viewConfirmProgress with viewResendProgress, or root with
   * viewResend, therefore compiles and silently drives the wrong view.
   */
  public FragmentProfileRecoveryConfirmBinding(ConstraintLayout root, AppCompatImageView buttonBack, AppCompatTextView buttonCancel, AppCompatTextView buttonResendCode, AppCompatEditText editCode, AppCompatTextView textDescription, AppCompatTextView textTimeRemaining, AppCompatTextView textTitle, TextInputLayout layoutCode, ProgressBar viewConfirmProgress, ConstraintLayout viewResend, ProgressBar viewResendProgress) {
    this.root = root;
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.buttonResendCode = buttonResendCode;
    this.editCode = editCode;
    this.textDescription = textDescription;
    this.textTimeRemaining = textTimeRemaining;
    this.textTitle = textTitle;
    this.layoutCode = layoutCode;
    this.viewConfirmProgress = viewConfirmProgress;
    this.viewResend = viewResend;
    this.viewResendProgress = viewResendProgress;
  }
}
