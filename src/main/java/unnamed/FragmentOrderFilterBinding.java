/*
 * Finds the order filter screen's views by id under a root and keeps them in final fields. These
 * are an account filter block, four status check boxes, a progress bar, and the clear and apply
 * buttons. bind is the only way to build one, and each call does all seventeen lookups again.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_order_filter, looked up by id.
 */
public final class FragmentOrderFilterBinding {
  public final View root;
  public final LinearLayout viewAppbar;
  public final AppCompatImageView toolbarImageView;
  public final AppCompatTextView orderFilterTitle;
  public final NestedScrollView filterNestedScrollView;
  public final LinearLayout filterAccountLayout;
  /**
   * editAccountTil and editAccountFilter are separate fields, each found by its own id under root
   * rather than one through the other.
   */
  public final TextInputLayout editAccountTil;
  public final TextInputEditText editAccountFilter;
  public final AppCompatTextView accountFilterTitleTextView;
  /**
   * Only the group is bound; its radio buttons have no fields here.
   */
  public final RadioGroup radioGroupAccounts;
  public final AppCompatTextView requestStatusTitle;
  /**
   * There is one MaterialCheckBox per status, each its own field, so adding a status needs a new
   * field and a new lookup.
   */
  public final MaterialCheckBox orderCreatedCheckBox;
  public final MaterialCheckBox orderProcessingCheckBox;
  public final MaterialCheckBox orderCancelledCheckBox;
  public final MaterialCheckBox orderCompletedCheckBox;
  public final ProgressBar viewProgress;
  public final MaterialButton buttonClearFilter;
  public final MaterialButton buttonApplyFilter;

  /**
   * findViewById searches root and all its descendants. An id not in the tree leaves null, and a
   * view whose type differs from the field throws ClassCastException.
   */
  private FragmentOrderFilterBinding(View root) {
    this.root = root;
    viewAppbar = root.findViewById(R.id.viewAppbar);
    toolbarImageView = root.findViewById(R.id.toolbarImageView);
    orderFilterTitle = root.findViewById(R.id.orderFilterTitle);
    filterNestedScrollView = root.findViewById(R.id.filterNestedScrollView);
    filterAccountLayout = root.findViewById(R.id.filterAccountLayout);
    editAccountTil = root.findViewById(R.id.editAccountTil);
    editAccountFilter = root.findViewById(R.id.editAccountFilter);
    accountFilterTitleTextView = root.findViewById(R.id.accountFilterTitleTextView);
    radioGroupAccounts = root.findViewById(R.id.radioGroupAccounts);
    requestStatusTitle = root.findViewById(R.id.requestStatusTitle);
    orderCreatedCheckBox = root.findViewById(R.id.orderCreatedCheckBox);
    orderProcessingCheckBox = root.findViewById(R.id.orderProcessingCheckBox);
    orderCancelledCheckBox = root.findViewById(R.id.orderCancelledCheckBox);
    orderCompletedCheckBox = root.findViewById(R.id.orderCompletedCheckBox);
    viewProgress = root.findViewById(R.id.viewProgress);
    buttonClearFilter = root.findViewById(R.id.buttonClearFilter);
    buttonApplyFilter = root.findViewById(R.id.buttonApplyFilter);
  }

  public static FragmentOrderFilterBinding bind(View root) {
    return new FragmentOrderFilterBinding(root);
  }
}
