/*
 * Holds the address tab's views as typed fields. The constructor only stores the references it is
 * given; it creates, finds and checks nothing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of fragment_cart_delivery_address, looked up by id.
 */
public final class CartDeliveryAddressBinding {
  public final LinearLayout root;
  public final TextInputEditText editAddress;
  public final TextInputEditText editComment;
  public final AppCompatTextView textAddressDeliveryInfo;
  public final TextInputLayout tilAddress;
  public final TextInputLayout tilComment;

  /**
   * Two pairs of parameters share a type: the edit fields and the input layouts. Passing one of a
   * pair in the other's place still compiles but binds the wrong view.
   */
  public CartDeliveryAddressBinding(LinearLayout root, TextInputEditText editAddress, TextInputEditText editComment, AppCompatTextView textAddressDeliveryInfo, TextInputLayout tilAddress, TextInputLayout tilComment) {
    this.root = root;
    this.editAddress = editAddress;
    this.editComment = editComment;
    this.textAddressDeliveryInfo = textAddressDeliveryInfo;
    this.tilAddress = tilAddress;
    this.tilComment = tilComment;
  }
}
