/*
 * Holds a contract row's views in final fields set once from the constructor; it does no lookup,
 * so each field is the object passed in.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ru.quasalor.market.R;

/**
 * The views of item_contract, looked up by id.
 */
public final class ItemContractBinding {
  public final ConstraintLayout root;
  public final AppCompatImageView selectButton;
  public final AppCompatTextView textContractNumber;
  public final AppCompatTextView textContractOrganization;
  public final View clickArea;
  public final ConstraintLayout container;

  /**
   * root and container are both ConstraintLayout, and the two text views share a type, so passing
   * either pair swapped compiles unnoticed.
   */
  public ItemContractBinding(ConstraintLayout root, AppCompatImageView selectButton, AppCompatTextView textContractNumber, AppCompatTextView textContractOrganization, View clickArea, ConstraintLayout container) {
    this.root = root;
    this.selectButton = selectButton;
    this.textContractNumber = textContractNumber;
    this.textContractOrganization = textContractOrganization;
    this.clickArea = clickArea;
    this.container = container;
  }
}
