/*
 * Holds the contacts main screen's views in final fields: a close button, a tab layout, a pager
 * and a progress bar.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;
import ru.quasalor.market.ui._global.view.custom.NoScrollableViewPager;
import ru.quasalor.market.R;

/**
 * The views of fragment_contacts_main, looked up by id.
 */
public final class FragmentContactsMainBinding {
  public final CoordinatorLayout root;
  public final AppCompatImageView closeButton;
  public final CustomTabLayout tabs;
  /**
   * A NoScrollableViewPager, the same pager type the pickup point screen uses.
   */
  public final NoScrollableViewPager viewPager;
  public final ProgressBar progressBar;

  /**
   * Stores the five arguments in declared order without checks, so a null stays null.
   */
  public FragmentContactsMainBinding(CoordinatorLayout root, AppCompatImageView closeButton, CustomTabLayout tabs, NoScrollableViewPager viewPager, ProgressBar progressBar) {
    this.root = root;
    this.closeButton = closeButton;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
  }
}
