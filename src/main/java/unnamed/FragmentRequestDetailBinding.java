/*
 * Collects the request detail screen's views under one root by id, once per bind call. These cover
 * the product list, totals, rating and action buttons, and the specification and document
 * sections. Every field is final, so the binding reflects the hierarchy at bind time only. An id
 * missing from root's subtree leaves its field null rather than failing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

/**
 * The views of fragment_request_detail, looked up by id.
 */
public final class FragmentRequestDetailBinding {
  public final View root;
  public final LinearLayout productsLayout;
  public final AppCompatTextView textCartCount;
  public final RecyclerView recyclerView;
  public final LinearLayout totalPriceLayout;
  public final AppCompatTextView totalPriceTitle;
  public final AppCompatTextView textTotal;
  public final RatingBar ratingBar;
  public final MaterialButton buttonRate;
  public final MaterialButton buttonRepeatRequest;
  public final MaterialButton buttonQuestion;
  public final AppCompatTextView buttonSpecification;
  /**
   * The dividers are typed as plain View, so any view class under those ids binds without a cast
   * failure.
   */
  public final View viewSpecificationsDivider;
  public final LinearLayout specificationsLayout;
  public final AppCompatTextView buttonDocs;
  public final View viewDocsDivider;
  public final LinearLayout viewDocsContainer;
  /**
   * A view of a class other than ProgressBar under this id throws ClassCastException inside the
   * constructor, before bind returns.
   */
  public final ProgressBar viewProgress;

  private FragmentRequestDetailBinding(View root) {
    this.root = root;
    productsLayout = root.findViewById(R.id.productsLayout);
    textCartCount = root.findViewById(R.id.textCartCount);
    recyclerView = root.findViewById(R.id.recyclerView);
    totalPriceLayout = root.findViewById(R.id.totalPriceLayout);
    totalPriceTitle = root.findViewById(R.id.totalPriceTitle);
    textTotal = root.findViewById(R.id.textTotal);
    ratingBar = root.findViewById(R.id.ratingBar);
    buttonRate = root.findViewById(R.id.buttonRate);
    buttonRepeatRequest = root.findViewById(R.id.buttonRepeatRequest);
    buttonQuestion = root.findViewById(R.id.buttonQuestion);
    buttonSpecification = root.findViewById(R.id.buttonSpecification);
    viewSpecificationsDivider = root.findViewById(R.id.viewSpecificationsDivider);
    specificationsLayout = root.findViewById(R.id.specificationsLayout);
    buttonDocs = root.findViewById(R.id.buttonDocs);
    viewDocsDivider = root.findViewById(R.id.viewDocsDivider);
    viewDocsContainer = root.findViewById(R.id.viewDocsContainer);
    viewProgress = root.findViewById(R.id.viewProgress);
  }

  /**
   * Nothing is cached, so two calls on the same root give two bindings holding the same view
   * objects.
   */
  public static FragmentRequestDetailBinding bind(View root) {
    return new FragmentRequestDetailBinding(root);
  }
}
