package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The views of fragment_main, looked up by id.
 */
public final class FragmentMainBinding {
  public final FrameLayout root;

  private FragmentMainBinding(View root) {
    this.root = (FrameLayout) root;
  }

  public static FragmentMainBinding bind(View root) {
    return new FragmentMainBinding(root);
  }
}
