/*
 * Holds the views of the new-password step of recovery: a toolbar with cancel, a scrolling form of
 * two password inputs with their texts, and the set-password button with its progress bar. bind
 * wraps an already inflated view and runs every lookup once; the fields are final, so a different
 * root needs a new binding.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_sign_recovery_password, looked up by id.
 */
public final class FragmentSignRecoveryPasswordBinding {
  public final View root;
  public final AppBarLayout appbar;
  public final Toolbar toolbar;
  public final MaterialButton buttonCancel;
  public final ScrollView scroll;
  public final TextView passPhoneTitle;
  public final TextView passInputInfo;
  /**
   * Each password input is kept twice, as its TextInputLayout and its TextInputEditText, so a
   * screen can set an error or hint on the layout while reading the text from the field.
   */
  public final TextInputLayout tilPassword;
  public final TextInputEditText editPassword;
  public final TextInputLayout tilPasswordConfirm;
  public final TextInputEditText editPasswordConfirm;
  public final MaterialButton buttonSetPassword;
  public final ProgressBar viewSetPasswordProgress;

  /**
   * A field is null when the layout has no view with its id; findViewById reports nothing else.
   */
  private FragmentSignRecoveryPasswordBinding(View root) {
    this.root = root;
    appbar = root.findViewById(R.id.appbar);
    toolbar = root.findViewById(R.id.toolbar);
    buttonCancel = root.findViewById(R.id.buttonCancel);
    scroll = root.findViewById(R.id.scroll);
    passPhoneTitle = root.findViewById(R.id.passPhoneTitle);
    passInputInfo = root.findViewById(R.id.passInputInfo);
    tilPassword = root.findViewById(R.id.tilPassword);
    editPassword = root.findViewById(R.id.editPassword);
    tilPasswordConfirm = root.findViewById(R.id.tilPasswordConfirm);
    editPasswordConfirm = root.findViewById(R.id.editPasswordConfirm);
    buttonSetPassword = root.findViewById(R.id.buttonSetPassword);
    viewSetPasswordProgress = root.findViewById(R.id.viewSetPasswordProgress);
  }

  public static FragmentSignRecoveryPasswordBinding bind(View root) {
    return new FragmentSignRecoveryPasswordBinding(root);
  }
}
