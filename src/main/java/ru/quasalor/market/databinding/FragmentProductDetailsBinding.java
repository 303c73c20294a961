/*
 * Resolves the product details screen in one pass: the app bar with back and favorite controls,
 * the image pager with its dot tabs, price and promotion texts, delivery and measure restriction
 * rows, add-to-cart and quantity controls, the specification, certificate and description
 * sections, a suggestions list, and the load error and progress views. Two extra fields,
 * scrollView and imageProduct, hold no views of their own but point at objects already found. bind
 * is the only way in, and all references are fixed when it returns.
 */
package ru.quasalor.market.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import ru.quasalor.market.R;
import ru.quasalor.market.ui._global.view.custom.ProductQuantityView;

/**
 * The views of fragment_product_details, looked up by id; scrollView is viewProductFullContent, and
 * imageProduct (the viewer's opening view) is viewPagerImages.
 */
public final class FragmentProductDetailsBinding {
  /**
   * Left as a plain View with no cast, so the root may be any layout type.
   */
  public final View root;
  /**
   * Several fields use View or TextView rather than a narrower class, so those lookups accept
   * whatever subclass the layout places there.
   */
  public final View appbar;
  public final View buttonBack;
  public final TextView textCategoryTitle;
  public final ImageView buttonFavorite;
  public final View viewFavoriteProgress;
  public final NestedScrollView viewProductFullContent;
  public final ViewPager2 viewPagerImages;
  public final TabLayout tabLayoutPagerDots;
  public final TextView textLabel;
  public final TextView textProductTitle;
  public final TextView textPromotion;
  public final TextView textPromotionDateEnd;
  public final TextView textPrice;
  public final TextView textPriceMeasure;
  public final TextView textPriceOld;
  public final TextView textPriceMeasureOld;
  public final TextView textPromotionPriceDateEnd;
  public final TextView textWithoutPrice;
  public final ImageView imageDeliveryRestrictions;
  public final TextView textDeliveryRestrictions;
  public final ImageView imageMeasureRestrictions;
  public final TextView textMeasureRestrictions;
  public final TextView buttonAddToCart;
  public final ProductQuantityView productQuantity;
  public final TextView buttonSpecification;
  public final LinearLayout viewSpecificationsContainer;
  public final View viewSpecificationsDivider;
  public final TextView buttonCertificate;
  public final LinearLayout viewCertificatesContainer;
  public final View viewCertificatesDivider;
  public final TextView buttonDescription;
  public final TextView textDescription;
  public final View viewDescriptionsDivider;
  public final TextView textProductSuggestions;
  public final RecyclerView recyclerView;
  /**
   * The error and progress views for loading the full product are found like any other child; the
   * binding does not switch between them.
   */
  public final View viewLoadFullProductError;
  public final TextView productLoadError;
  public final TextView buttonRetryLoadFullProduct;
  public final View viewLoadFullProductProgress;
  /**
   * Alias field: after construction it is the same object as viewProductFullContent, so scrolling
   * either one scrolls the single view.
   */
  public final NestedScrollView scrollView;
  /**
   * Alias field holding the ViewPager2 viewPagerImages, typed only as View.
   */
  public final View imageProduct;

  private FragmentProductDetailsBinding(View root) {
    this.root = root;
    appbar = root.findViewById(R.id.appbar);
    buttonBack = root.findViewById(R.id.buttonBack);
    textCategoryTitle = root.findViewById(R.id.textCategoryTitle);
    buttonFavorite = root.findViewById(R.id.buttonFavorite);
    viewFavoriteProgress = root.findViewById(R.id.viewFavoriteProgress);
    viewProductFullContent = root.findViewById(R.id.viewProductFullContent);
    viewPagerImages = root.findViewById(R.id.viewPagerImages);
    tabLayoutPagerDots = root.findViewById(R.id.tabLayoutPagerDots);
    textLabel = root.findViewById(R.id.textLabel);
    textProductTitle = root.findViewById(R.id.textProductTitle);
    textPromotion = root.findViewById(R.id.textPromotion);
    textPromotionDateEnd = root.findViewById(R.id.textPromotionDateEnd);
    textPrice = root.findViewById(R.id.textPrice);
    textPriceMeasure = root.findViewById(R.id.textPriceMeasure);
    textPriceOld = root.findViewById(R.id.textPriceOld);
    textPriceMeasureOld = root.findViewById(R.id.textPriceMeasureOld);
    textPromotionPriceDateEnd = root.findViewById(R.id.textPromotionPriceDateEnd);
    textWithoutPrice = root.findViewById(R.id.textWithoutPrice);
    imageDeliveryRestrictions = root.findViewById(R.id.imageDeliveryRestrictions);
    textDeliveryRestrictions = root.findViewById(R.id.textDeliveryRestrictions);
    imageMeasureRestrictions = root.findViewById(R.id.imageMeasureRestrictions);
    textMeasureRestrictions = root.findViewById(R.id.textMeasureRestrictions);
    // buttonAddToCart is a TextView and productQuantity is a ProductQuantityView. Both are looked
    // up independently, and the binding does not decide which of them shows.
    buttonAddToCart = root.findViewById(R.id.buttonAddToCart);
    productQuantity = root.findViewById(R.id.productQuantity);
    buttonSpecification = root.findViewById(R.id.buttonSpecification);
    viewSpecificationsContainer = root.findViewById(R.id.viewSpecificationsContainer);
    viewSpecificationsDivider = root.findViewById(R.id.viewSpecificationsDivider);
    buttonCertificate = root.findViewById(R.id.buttonCertificate);
    viewCertificatesContainer = root.findViewById(R.id.viewCertificatesContainer);
    viewCertificatesDivider = root.findViewById(R.id.viewCertificatesDivider);
    buttonDescription = root.findViewById(R.id.buttonDescription);
    textDescription = root.findViewById(R.id.textDescription);
    viewDescriptionsDivider = root.findViewById(R.id.viewDescriptionsDivider);
    textProductSuggestions = root.findViewById(R.id.textProductSuggestions);
    recyclerView = root.findViewById(R.id.recyclerView);
    viewLoadFullProductError = root.findViewById(R.id.viewLoadFullProductError);
    productLoadError = root.findViewById(R.id.productLoadError);
    buttonRetryLoadFullProduct = root.findViewById(R.id.buttonRetryLoadFullProduct);
    viewLoadFullProductProgress = root.findViewById(R.id.viewLoadFullProductProgress);
    // The aliases must stay after the lookups they copy, because Java rejects reading a blank
    // final field before it is assigned. Copying here also avoids a second findViewById for the
    // same view.
    scrollView = viewProductFullContent;
    imageProduct = viewPagerImages;
  }

  /**
   * Builds a new binding and runs all thirty-nine lookups each time it is called. Repeated calls
   * on one root give separate binding objects that reference the same views.
   */
  public static FragmentProductDetailsBinding bind(View root) {
    return new FragmentProductDetailsBinding(root);
  }
}
