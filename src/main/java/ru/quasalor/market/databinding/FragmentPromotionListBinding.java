/*
 * Resolves the promotions list screen's app bar, back image, subtitle and paged content view in
 * one pass when bind is called.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.TextView;
import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;

/**
 * The views of fragment_promotion_list, looked up by id.
 */
public final class FragmentPromotionListBinding {
  public final View root;
  public final View viewAppbar;
  public final View imageBack;
  public final TextView textSubtitle;
  /**
   * The paged content view is the only non-framework type here. A layout with a different class
   * under this id fails the cast in the constructor.
   */
  public final PaginalRenderView paginalRenderView;

  private FragmentPromotionListBinding(View root) {
    this.root = root;
    viewAppbar = root.findViewById(R.id.viewAppbar);
    imageBack = root.findViewById(R.id.imageBack);
    textSubtitle = root.findViewById(R.id.textSubtitle);
    paginalRenderView = root.findViewById(R.id.paginalRenderView);
  }

  public static FragmentPromotionListBinding bind(View root) {
    return new FragmentPromotionListBinding(root);
  }
}
