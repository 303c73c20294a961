/*
 * Holds the views of the phone-entry step of recovery: back and cancel controls, title and
 * description texts, the phone field and the get-code button. bind only wraps a view that is
 * already inflated; it inflates and attaches nothing. Each field holds what findViewById returns
 * for its id under root, so it is null where the layout lacks that id.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import ru.quasalor.market.R;

/**
 * The views of fragment_sign_recovery, looked up by id.
 */
public final class FragmentSignRecoveryBinding {
  public final View root;
  public final ImageButton buttonBack;
  public final MaterialButton buttonCancel;
  public final TextView textTitle;
  public final TextView textDescription;
  public final TextInputEditText editPhone;
  public final MaterialButton buttonGetCode;

  private FragmentSignRecoveryBinding(View root) {
    this.root = root;
    buttonBack = root.findViewById(R.id.buttonBack);
    buttonCancel = root.findViewById(R.id.buttonCancel);
    textTitle = root.findViewById(R.id.textTitle);
    textDescription = root.findViewById(R.id.textDescription);
    editPhone = root.findViewById(R.id.editPhone);
    buttonGetCode = root.findViewById(R.id.buttonGetCode);
  }

  /**
   * The lookups run once here and the fields are final, so a different root needs a new binding.
   */
  public static FragmentSignRecoveryBinding bind(View root) {
    return new FragmentSignRecoveryBinding(root);
  }
}
