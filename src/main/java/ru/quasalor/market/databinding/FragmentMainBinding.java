/*
 * Resolves the main shell layout: five bottom-bar tabs, each with a label, badge counters for
 * favorites and cart, a contract logo, a contacts button, a content container, and progress and
 * error overlays with a retry button. bind must receive a FrameLayout root, because the
 * constructor casts it twice. All lookups happen once, so views added or replaced later are not
 * reflected.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import ru.quasalor.market.R;

/**
 * The views of fragment_main, looked up by id.
 */
public final class FragmentMainBinding {
  public final FrameLayout root;
  public final FrameLayout fabCartContainer;
  public final FrameLayout mainContainer;
  public final LinearLayout bottomBar;
  public final LinearLayout tabCatalog;
  public final LinearLayout tabFavorite;
  public final LinearLayout tabCart;
  public final LinearLayout tabRequests;
  public final LinearLayout tabProfile;
  public final AppCompatTextView textTabCatalog;
  public final AppCompatTextView textTabFavorite;
  public final AppCompatTextView textTabCart;
  public final AppCompatTextView textTabRequests;
  public final AppCompatTextView textTabProfile;
  public final AppCompatTextView textFavoriteCount;
  public final AppCompatTextView textCartCount;
  public final ImageView imageContractLogo;
  public final LinearLayout buttonContacts;
  public final AppCompatTextView textContacts;
  public final FrameLayout viewMainProgress;
  public final LinearLayout viewMainError;
  public final AppCompatTextView textMainError;
  public final MaterialButton buttonMainRetry;

  private FragmentMainBinding(View root) {
    // Throws ClassCastException if the root is not a FrameLayout.
    this.root = (FrameLayout) root;
    // This is not a lookup: fabCartContainer is the very same FrameLayout object as root. Anything
    // added to or removed from it changes the whole layout's top level.
    fabCartContainer = (FrameLayout) root;
    // From here on, every field is a child found by id, and is null if the layout lacks that id.
    mainContainer = root.findViewById(R.id.mainContainer);
    bottomBar = root.findViewById(R.id.bottomBar);
    tabCatalog = root.findViewById(R.id.tabCatalog);
    tabFavorite = root.findViewById(R.id.tabFavorite);
    tabCart = root.findViewById(R.id.tabCart);
    tabRequests = root.findViewById(R.id.tabRequests);
    tabProfile = root.findViewById(R.id.tabProfile);
    textTabCatalog = root.findViewById(R.id.textTabCatalog);
    textTabFavorite = root.findViewById(R.id.textTabFavorite);
    textTabCart = root.findViewById(R.id.textTabCart);
    textTabRequests = root.findViewById(R.id.textTabRequests);
    textTabProfile = root.findViewById(R.id.textTabProfile);
    // The favorite and cart counters are views of their own, separate from textTabFavorite and
    // textTabCart.
    textFavoriteCount = root.findViewById(R.id.textFavoriteCount);
    textCartCount = root.findViewById(R.id.textCartCount);
    imageContractLogo = root.findViewById(R.id.imageContractLogo);
    buttonContacts = root.findViewById(R.id.buttonContacts);
    textContacts = root.findViewById(R.id.textContacts);
    viewMainProgress = root.findViewById(R.id.viewMainProgress);
    viewMainError = root.findViewById(R.id.viewMainError);
    textMainError = root.findViewById(R.id.textMainError);
    buttonMainRetry = root.findViewById(R.id.buttonMainRetry);
  }

  public static FragmentMainBinding bind(View root) {
    return new FragmentMainBinding(root);
  }
}
