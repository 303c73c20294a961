/*
 * Finds an order row's views, including a nested RecyclerView and two MaterialButtons, under the
 * row root once per bind call and stores them in final fields. Missing ids yield null fields, and
 * a view of the wrong class makes bind throw ClassCastException.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

/**
 * The views of item_fact_order, looked up by id.
 */
public final class ItemFactOrderBinding {
  public final View root;
  public final AppCompatTextView textOrderNumber;
  public final AppCompatTextView textOrderState;
  public final AppCompatTextView textOrderTitle;
  public final AppCompatTextView textPaymentDate;
  public final RecyclerView recyclerView;
  public final AppCompatTextView textToPay;
  public final MaterialButton buttonPay;
  public final MaterialButton buttonOnline;

  private ItemFactOrderBinding(View root) {
    this.root = root;
    textOrderNumber = root.findViewById(R.id.textOrderNumber);
    textOrderState = root.findViewById(R.id.textOrderState);
    textOrderTitle = root.findViewById(R.id.textOrderTitle);
    textPaymentDate = root.findViewById(R.id.textPaymentDate);
    // The binding only finds this list; it sets no adapter or layout manager on it.
    recyclerView = root.findViewById(R.id.recyclerView);
    textToPay = root.findViewById(R.id.textToPay);
    buttonPay = root.findViewById(R.id.buttonPay);
    buttonOnline = root.findViewById(R.id.buttonOnline);
  }

  public static ItemFactOrderBinding bind(View root) {
    return new ItemFactOrderBinding(root);
  }
}
