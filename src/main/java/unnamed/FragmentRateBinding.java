/*
 * Looks up the rating screen's views under a root once, when bind runs, and stores them in final
 * fields, so later changes to the hierarchy are not reflected. findViewById returns null for an id
 * absent from root's subtree. A view of another class fails the implicit cast into its typed field
 * with ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_rate, looked up by id.
 */
public final class FragmentRateBinding {
  public final View root;
  public final AppBarLayout viewAppbar;
  public final AppCompatImageView backButton;
  public final AppCompatTextView textTitle;
  public final NestedScrollView scrollView;
  public final AppCompatTextView textTitleRate;
  public final RatingBar ratingBar;
  public final TextInputLayout tilComment;
  public final TextInputEditText editComment;
  public final MaterialButton buttonRateSend;
  public final ProgressBar viewProgress;

  private FragmentRateBinding(View root) {
    this.root = root;
    viewAppbar = root.findViewById(R.id.viewAppbar);
    // The field is named backButton while the id it reads is buttonBack, so match layout and code
    // by the id, not the field name.
    backButton = root.findViewById(R.id.buttonBack);
    textTitle = root.findViewById(R.id.textTitle);
    scrollView = root.findViewById(R.id.scrollView);
    textTitleRate = root.findViewById(R.id.textTitleRate);
    ratingBar = root.findViewById(R.id.ratingBar);
    tilComment = root.findViewById(R.id.tilComment);
    editComment = root.findViewById(R.id.editComment);
    buttonRateSend = root.findViewById(R.id.buttonRateSend);
    viewProgress = root.findViewById(R.id.viewProgress);
  }

  /**
   * Each call builds a new binding and repeats every lookup.
   */
  public static FragmentRateBinding bind(View root) {
    return new FragmentRateBinding(root);
  }
}
