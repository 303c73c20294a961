/*
 * Resolves the promotion detail screen: the back image, the title, a scroll view holding an image
 * pager with its dot tabs, the promotion title and description, and a button to show the
 * promotion's products. All of them are found once, in bind.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import ru.quasalor.market.R;

/**
 * The views of fragment_promotion_detail, looked up by id.
 */
public final class FragmentPromotionDetailBinding {
  public final View root;
  /**
   * Typed as plain View, so any view class under imageBack is accepted without a cast error.
   */
  public final View imageBack;
  public final TextView textTitle;
  public final NestedScrollView scrollView;
  public final ViewPager2 viewPagerImages;
  public final TabLayout tabLayoutPagerDots;
  public final TextView textTitlePromo;
  public final TextView textDescriptionPromo;
  /**
   * A TextView used as a button; the binding sets no listener on it.
   */
  public final TextView buttonShowPromotionProducts;

  private FragmentPromotionDetailBinding(View root) {
    this.root = root;
    imageBack = root.findViewById(R.id.imageBack);
    textTitle = root.findViewById(R.id.textTitle);
    scrollView = root.findViewById(R.id.scrollView);
    viewPagerImages = root.findViewById(R.id.viewPagerImages);
    tabLayoutPagerDots = root.findViewById(R.id.tabLayoutPagerDots);
    textTitlePromo = root.findViewById(R.id.textTitlePromo);
    textDescriptionPromo = root.findViewById(R.id.textDescriptionPromo);
    buttonShowPromotionProducts = root.findViewById(R.id.buttonShowPromotionProducts);
  }

  public static FragmentPromotionDetailBinding bind(View root) {
    return new FragmentPromotionDetailBinding(root);
  }
}
