/*
 * Holds the views of the code-entry step: the code field with its progress bar and a resend block
 * with its countdown text, button and progress. bind wraps an inflated view and looks each id up
 * once.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

/**
 * The views of fragment_sign_up_confirm (also fragment_sign_recovery_confirm), looked up by id.
 */
public final class FragmentSignUpConfirmBinding {
  public final View root;
  public final ImageButton buttonBack;
  public final MaterialButton buttonCancel;
  public final TextView textTitle;
  public final TextView textDescription;
  /**
   * editCode is a plain EditText, unlike the TextInputEditText fields of the other sign forms.
   */
  public final EditText editCode;
  public final ProgressBar viewConfirmProgress;
  public final FrameLayout viewResend;
  public final TextView textTimeRemaining;
  public final MaterialButton buttonResendCode;
  public final ProgressBar viewResendProgress;

  /**
   * One binding serves two layouts, so both must define every id here; an id missing from one
   * leaves its field null on that screen only.
   */
  private FragmentSignUpConfirmBinding(View root) {
    this.root = root;
    buttonBack = root.findViewById(R.id.buttonBack);
    buttonCancel = root.findViewById(R.id.buttonCancel);
    textTitle = root.findViewById(R.id.textTitle);
    textDescription = root.findViewById(R.id.textDescription);
    editCode = root.findViewById(R.id.editCode);
    viewConfirmProgress = root.findViewById(R.id.viewConfirmProgress);
    viewResend = root.findViewById(R.id.viewResend);
    textTimeRemaining = root.findViewById(R.id.textTimeRemaining);
    buttonResendCode = root.findViewById(R.id.buttonResendCode);
    viewResendProgress = root.findViewById(R.id.viewResendProgress);
  }

  public static FragmentSignUpConfirmBinding bind(View root) {
    return new FragmentSignUpConfirmBinding(root);
  }
}
