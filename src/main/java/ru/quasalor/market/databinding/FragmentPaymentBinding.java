/*
 * Resolves the payment screen's WebView and progress bar from the inflated root in bind. Nothing
 * here loads a page or configures the WebView.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import ru.quasalor.market.R;

/**
 * The views of fragment_payment, looked up by id.
 */
public final class FragmentPaymentBinding {
  public final View root;
  public final WebView webView;
  public final ProgressBar viewProgress;

  private FragmentPaymentBinding(View root) {
    this.root = root;
    // Null if the layout has no webView id; nothing here checks for that.
    webView = root.findViewById(R.id.webView);
    viewProgress = root.findViewById(R.id.viewProgress);
  }

  public static FragmentPaymentBinding bind(View root) {
    return new FragmentPaymentBinding(root);
  }
}
