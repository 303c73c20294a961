/*
 * Resolves the password reset screen: an app bar with a back button, a scroll view with title and
 * info texts, two password inputs each split into layout and edit text, a set-password button with
 * a progress bar, and a cancel button. bind takes the inflated root, does all lookups once, and
 * returns a binding whose fields do not change.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_profile_recovery_password, looked up by id.
 */
public final class FragmentProfileRecoveryPasswordBinding {
  public final View root;
  public final AppBarLayout appBar;
  public final AppCompatImageView buttonBack;
  public final NestedScrollView scrollView;
  public final AppCompatTextView phonePassTitle;
  public final AppCompatTextView passInputInfo;
  /**
   * Each password entry has its TextInputLayout and its TextInputEditText looked up as two fields,
   * so the layout-level and text-level views are reached separately.
   */
  public final TextInputLayout tilPassword;
  public final TextInputEditText editPassword;
  public final TextInputLayout tilPasswordConfirm;
  public final TextInputEditText editPasswordConfirm;
  public final MaterialButton buttonSetPassword;
  public final ProgressBar viewSetPasswordProgress;
  public final MaterialButton buttonCancel;

  private FragmentProfileRecoveryPasswordBinding(View root) {
    // The root is stored without a cast, so any view type may be passed to bind.
    this.root = root;
    appBar = root.findViewById(R.id.appBar);
    buttonBack = root.findViewById(R.id.buttonBack);
    scrollView = root.findViewById(R.id.scrollView);
    phonePassTitle = root.findViewById(R.id.phonePassTitle);
    passInputInfo = root.findViewById(R.id.passInputInfo);
    tilPassword = root.findViewById(R.id.tilPassword);
    editPassword = root.findViewById(R.id.editPassword);
    tilPasswordConfirm = root.findViewById(R.id.tilPasswordConfirm);
    editPasswordConfirm = root.findViewById(R.id.editPasswordConfirm);
    buttonSetPassword = root.findViewById(R.id.buttonSetPassword);
    viewSetPasswordProgress = root.findViewById(R.id.viewSetPasswordProgress);
    buttonCancel = root.findViewById(R.id.buttonCancel);
  }

  public static FragmentProfileRecoveryPasswordBinding bind(View root) {
    return new FragmentProfileRecoveryPasswordBinding(root);
  }
}
