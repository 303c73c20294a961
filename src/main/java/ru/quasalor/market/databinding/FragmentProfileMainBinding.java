/*
 * Resolves the profile screen: a loading spinner, a scrolling form of text input layouts each
 * paired with its edit text, a region button, a contract row with number and organization texts,
 * account action buttons, and a save area with its own progress bar. The constructor casts the
 * root to CoordinatorLayout, so bind accepts only that root type. Lookups run once, and the fields
 * keep the views found at that moment.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_profile_main, looked up by id.
 */
public final class FragmentProfileMainBinding {
  /**
   * Typed CoordinatorLayout so callers need no cast of their own.
   */
  public final CoordinatorLayout root;
  public final AppBarLayout appbar;
  public final AppCompatTextView profileTitle;
  public final ProgressBar viewLoadProfileProgress;
  public final NestedScrollView viewContent;
  public final NestedScrollView scrollView;
  public final LinearLayout viewContentContainer;
  public final TextInputLayout tilPhone;
  public final TextInputEditText editLogin;
  public final TextInputLayout tilEmail;
  public final TextInputEditText editEmail;
  public final TextInputLayout tilLastName;
  public final TextInputEditText editLastName;
  public final TextInputLayout tilFirstName;
  public final TextInputEditText editFirstName;
  public final TextInputLayout tilPatronymic;
  public final TextInputEditText editPatronymic;
  public final AppCompatTextView profileContactsTitle;
  public final MaterialButton buttonRegion;
  /**
   * buttonContract is a LinearLayout, not a button class, found under the buttonContract id.
   */
  public final LinearLayout buttonContract;
  public final AppCompatTextView textContractNumber;
  public final AppCompatTextView textContractOrganization;
  public final MaterialButton buttonForgotPassword;
  public final MaterialButton buttonLogout;
  public final MaterialButton buttonDeleteAccount;
  /**
   * The save area is split into a FrameLayout, its button and a progress bar, each looked up
   * separately by id.
   */
  public final FrameLayout viewSave;
  public final MaterialButton buttonSave;
  public final ProgressBar viewSaveProgress;

  private FragmentProfileMainBinding(View root) {
    // Throws ClassCastException here if the inflated root is some other view type.
    this.root = (CoordinatorLayout) root;
    appbar = root.findViewById(R.id.appbar);
    profileTitle = root.findViewById(R.id.profileTitle);
    viewLoadProfileProgress = root.findViewById(R.id.viewLoadProfileProgress);
    viewContent = root.findViewById(R.id.viewContent);
    // Looks up the viewContent id a second time, so scrollView and viewContent end up as the same
    // NestedScrollView object.
    scrollView = root.findViewById(R.id.viewContent);
    viewContentContainer = root.findViewById(R.id.viewContentContainer);
    // Phone input: the layout field is tilPhone, but the edit text paired with it is editLogin.
    tilPhone = root.findViewById(R.id.tilPhone);
    editLogin = root.findViewById(R.id.editLogin);
    tilEmail = root.findViewById(R.id.tilEmail);
    editEmail = root.findViewById(R.id.editEmail);
    tilLastName = root.findViewById(R.id.tilLastName);
    editLastName = root.findViewById(R.id.editLastName);
    tilFirstName = root.findViewById(R.id.tilFirstName);
    editFirstName = root.findViewById(R.id.editFirstName);
    tilPatronymic = root.findViewById(R.id.tilPatronymic);
    editPatronymic = root.findViewById(R.id.editPatronymic);
    profileContactsTitle = root.findViewById(R.id.profileContactsTitle);
    buttonRegion = root.findViewById(R.id.buttonRegion);
    buttonContract = root.findViewById(R.id.buttonContract);
    textContractNumber = root.findViewById(R.id.textContractNumber);
    textContractOrganization = root.findViewById(R.id.textContractOrganization);
    buttonForgotPassword = root.findViewById(R.id.buttonForgotPassword);
    buttonLogout = root.findViewById(R.id.buttonLogout);
    buttonDeleteAccount = root.findViewById(R.id.buttonDeleteAccount);
    viewSave = root.findViewById(R.id.viewSave);
    buttonSave = root.findViewById(R.id.buttonSave);
    viewSaveProgress = root.findViewById(R.id.viewSaveProgress);
  }

  public static FragmentProfileMainBinding bind(View root) {
    return new FragmentProfileMainBinding(root);
  }
}
