/*
 * Resolves the sign-in screen: a title, phone and password inputs each split into layout and edit
 * text, forgot-password and sign-in buttons, a sign-in progress bar, and a sign-up row with two
 * text views. bind looks them all up once from the inflated root.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_sign_in, looked up by id.
 */
public final class FragmentSignInBinding {
  public final View root;
  public final AppCompatTextView textTitle;
  public final TextInputLayout tilPhone;
  public final TextInputEditText editPhone;
  public final TextInputLayout tilPassword;
  public final TextInputEditText editPassword;
  public final MaterialButton buttonForgotPassword;
  public final MaterialButton buttonSignIn;
  public final ProgressBar viewSignInProgress;
  /**
   * The sign-up entry is a LinearLayout row. signUpText and signUpTextLink are found as separate
   * fields rather than through it.
   */
  public final LinearLayout buttonSignUp;
  public final AppCompatTextView signUpText;
  public final AppCompatTextView signUpTextLink;

  private FragmentSignInBinding(View root) {
    this.root = root;
    textTitle = root.findViewById(R.id.textTitle);
    tilPhone = root.findViewById(R.id.tilPhone);
    editPhone = root.findViewById(R.id.editPhone);
    tilPassword = root.findViewById(R.id.tilPassword);
    editPassword = root.findViewById(R.id.editPassword);
    buttonForgotPassword = root.findViewById(R.id.buttonForgotPassword);
    buttonSignIn = root.findViewById(R.id.buttonSignIn);
    viewSignInProgress = root.findViewById(R.id.viewSignInProgress);
    buttonSignUp = root.findViewById(R.id.buttonSignUp);
    signUpText = root.findViewById(R.id.signUpText);
    signUpTextLink = root.findViewById(R.id.signUpTextLink);
  }

  /**
   * The constructor is private, so this is the only way to create the binding. Each call runs all
   * eleven lookups again.
   */
  public static FragmentSignInBinding bind(View root) {
    return new FragmentSignInBinding(root);
  }
}
