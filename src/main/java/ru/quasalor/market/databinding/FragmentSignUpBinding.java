/*
 * Holds the views of the sign-up form, found once under a given root: the personal-data and
 * password inputs, the rules checkbox with its text, and the sign-up button with its progress bar.
 * bind only wraps a view that is already inflated; it inflates and attaches nothing. Each field
 * holds what findViewById returns for its id, so it is null where the layout lacks that id.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_sign_up, looked up by id.
 */
public final class FragmentSignUpBinding {
  public final View root;
  public final AppBarLayout appbar;
  public final ImageButton buttonBack;
  public final TextView signUpTitle;
  public final ScrollView scrollSignUp;
  /**
   * Each input comes as two fields, the TextInputLayout and the TextInputEditText, so a screen can
   * set an error or hint on the layout while reading the text from the field.
   */
  public final TextInputLayout tilPhone;
  public final TextInputEditText editPhone;
  public final TextInputLayout tilFirstName;
  public final TextInputEditText editFirstName;
  public final TextInputLayout tilLastName;
  public final TextInputEditText editLastName;
  public final TextInputLayout tilPatronymic;
  public final TextInputEditText editPatronymic;
  public final TextInputLayout tilRegion;
  public final TextInputEditText editRegion;
  public final TextView signUpPasswordTitle;
  public final TextView signUpPasswordSubtitle;
  public final TextInputLayout tilPassword;
  public final TextInputEditText editPassword;
  public final TextInputLayout tilPasswordConfirm;
  public final TextInputEditText editPasswordConfirm;
  /**
   * The checkbox and its text are separate views, so the text can take its own click handling
   * apart from the checked state.
   */
  public final CheckBox checkboxSignUpAcceptRules;
  public final TextView textSignUpAcceptRules;
  public final MaterialButton buttonSignUp;
  public final ProgressBar viewSignUpProgress;

  /**
   * findViewById's generic result is cast to each field's type on assignment, so an id that names
   * another widget class fails here with ClassCastException rather than later.
   */
  private FragmentSignUpBinding(View root) {
    this.root = root;
    appbar = root.findViewById(R.id.appbar);
    buttonBack = root.findViewById(R.id.buttonBack);
    signUpTitle = root.findViewById(R.id.signUpTitle);
    scrollSignUp = root.findViewById(R.id.scrollSignUp);
    tilPhone = root.findViewById(R.id.tilPhone);
    editPhone = root.findViewById(R.id.editPhone);
    tilFirstName = root.findViewById(R.id.tilFirstName);
    editFirstName = root.findViewById(R.id.editFirstName);
    tilLastName = root.findViewById(R.id.tilLastName);
    editLastName = root.findViewById(R.id.editLastName);
    tilPatronymic = root.findViewById(R.id.tilPatronymic);
    editPatronymic = root.findViewById(R.id.editPatronymic);
    tilRegion = root.findViewById(R.id.tilRegion);
    editRegion = root.findViewById(R.id.editRegion);
    signUpPasswordTitle = root.findViewById(R.id.signUpPasswordTitle);
    signUpPasswordSubtitle = root.findViewById(R.id.signUpPasswordSubtitle);
    tilPassword = root.findViewById(R.id.tilPassword);
    editPassword = root.findViewById(R.id.editPassword);
    tilPasswordConfirm = root.findViewById(R.id.tilPasswordConfirm);
    editPasswordConfirm = root.findViewById(R.id.editPasswordConfirm);
    checkboxSignUpAcceptRules = root.findViewById(R.id.checkboxSignUpAcceptRules);
    textSignUpAcceptRules = root.findViewById(R.id.textSignUpAcceptRules);
    buttonSignUp = root.findViewById(R.id.buttonSignUp);
    viewSignUpProgress = root.findViewById(R.id.viewSignUpProgress);
  }

  public static FragmentSignUpBinding bind(View root) {
    return new FragmentSignUpBinding(root);
  }
}
