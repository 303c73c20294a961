/*
 * Resolves the request detail screen: back and history buttons, the order title and state texts, a
 * tab layout with its ViewPager, a container frame and a progress bar. bind does every lookup
 * once, and the tabs and pager are not linked here.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_request_detail_main, looked up by id.
 */
public final class FragmentRequestDetailMainBinding {
  public final View root;
  public final AppCompatImageView buttonBack;
  public final AppCompatTextView textOrderTitle;
  public final AppCompatTextView orderState;
  public final AppCompatImageView buttonHistory;
  public final CustomTabLayout tabLayoutRequestTypes;
  /**
   * This is the androidx.viewpager ViewPager, not the ViewPager2 used by the product and promotion
   * screens, and its adapter API differs.
   */
  public final ViewPager viewPager;
  public final FrameLayout container;
  public final ProgressBar viewProgress;

  private FragmentRequestDetailMainBinding(View root) {
    this.root = root;
    buttonBack = root.findViewById(R.id.buttonBack);
    textOrderTitle = root.findViewById(R.id.textOrderTitle);
    orderState = root.findViewById(R.id.orderState);
    buttonHistory = root.findViewById(R.id.buttonHistory);
    tabLayoutRequestTypes = root.findViewById(R.id.tabLayoutRequestTypes);
    viewPager = root.findViewById(R.id.viewPager);
    container = root.findViewById(R.id.container);
    viewProgress = root.findViewById(R.id.viewProgress);
  }

  public static FragmentRequestDetailMainBinding bind(View root) {
    return new FragmentRequestDetailMainBinding(root);
  }
}
