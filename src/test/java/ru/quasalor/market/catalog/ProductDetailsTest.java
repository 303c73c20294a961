/*
 * Drives the product details screen through its views. Each test opens the plasters category list,
 * taps a card to push the details fragment, and then checks one feature: the loaded product, the
 * add-to-cart dialog with its unit switch, refusal handling, scope closing, error and retry,
 * favourites and the photo viewer. The two-argument openDetails is the shared entry point. Its
 * hook runs after the list has loaded and before the details request, so a test can change the
 * fake server for that request alone. Cart and favourites state is read back through cart and
 * favorites after the views act.
 */
package ru.quasalor.market.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment;
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment;
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment;
import toothpick.Toothpick;
import unnamed.OpenProducts;

public class ProductDetailsTest extends CatalogTest {
    private static final String KNAUF = "Штукатурка гипсовая Knauf Ротбанд 30 кг";
    private static final String VOLMA = "Штукатурка гипсовая Волма Слой 30 кг";

    /** Opens the plasters' list and taps the card [title]; [before] runs just before the tap. */
    private void openDetails(String title, Runnable before) {
        open(new OpenProducts(new Category("c11", "Штукатурки", false, null), null));
        // row can only find a card whose title is already listed, so the list must hold the title
        // first.
        waitFor(() -> products().contains(title));
        // The hook runs after the list request and before the tap, so a failing server set here
        // hits only the details load.
        before.run();
        // The tap goes to viewClickArea inside the card, the part that opens the product, not to
        // the card root.
        tap(row(R.id.recyclerView, R.id.textTitle, title).findViewById(R.id.viewClickArea));
        waitFor(() -> top() instanceof ProductDetailsFragment);
    }

    private void openDetails(String title) {
        openDetails(title, () -> { });
        // Only this form waits for the full content, because a caller of the hook form may expect
        // the error view instead.
        waitFor(() -> shown(view(R.id.viewProductFullContent)));
    }

    private ProductAddToCartFragment dialog() {
        // Null until the add-to-cart dialog is attached under this tag as a child of the fragment
        // on top, and null again once it is dismissed, which the tests poll for.
        return (ProductAddToCartFragment) top().getChildFragmentManager().findFragmentByTag("ProductAddToCartFragment");
    }

    @Test
    public void showsTheProductAndOpensItsSections() {
        openDetails(KNAUF);
        assertEquals(KNAUF, text(view(R.id.textProductTitle)));
        assertEquals("Штукатурки", text(view(R.id.textCategoryTitle)));
        assertEquals("520", text(view(R.id.textPrice)));
        assertEquals("590", text(view(R.id.textPriceOld)));
        assertEquals("Хит", text(view(R.id.textLabel)));
        // Two tabs in the dots layout stand for the two images of the product.
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) view(R.id.tabLayoutPagerDots)).getTabCount());
        // The specifications start collapsed and open only on buttonSpecification.
        assertFalse(shown(view(R.id.viewSpecificationsContainer)));
        tap(view(R.id.buttonSpecification));
        ViewGroup specs = (ViewGroup) view(R.id.viewSpecificationsContainer);
        assertTrue(shown(specs));
        assertEquals("KN-ROT-30", text(specs.getChildAt(0).findViewById(R.id.textValue)));
        tap(view(R.id.buttonCertificate));
        assertEquals("Сертификат соответствия", text(group(view(R.id.viewCertificatesContainer)).getChildAt(0).findViewById(R.id.textTitle)));
        tap(view(R.id.buttonDescription));
        assertTrue(shown(view(R.id.textDescription)));
        // The lower list must come to contain the p02 title, and it then holds exactly three
        // texts.
        waitFor(() -> texts(R.id.recyclerView).contains(VOLMA));
        assertEquals(3, texts(R.id.recyclerView).size());
    }

    @Test
    public void dialogConvertsTheUnitAndSendsTheQuantity() {
        openDetails(KNAUF);
        tap(view(R.id.buttonAddToCart));
        // The dialog is usable only once it exists, has its view and its unit tabs hold both
        // units, so selecting tab 1 earlier could find no second tab.
        waitFor(() -> dialog() != null && dialog().getView() != null
                && dialog().getBinding().tabLayoutMeasureUnits.getTabLayout().getTabCount() == 2);
        dialog().getBinding().editQuantity.setText("2");
        // Switching to the second unit converts the typed figure: 2 in the first unit shows as 1.0
        // in the second.
        dialog().getBinding().tabLayoutMeasureUnits.getTabLayout().getTabAt(1).select();
        waitFor(() -> "1.0".equals(String.valueOf(dialog().getBinding().editQuantity.getText())));
        tap(dialog().getBinding().buttonAddToCart);
        // The cart ends at 40.0 for p01, neither the 2 first typed nor the 1.0 shown, so the
        // figure sent differs from the field; the dialog closes on success.
        waitFor(() -> cart("p01") == 40.0 && dialog() == null);
        // Once the product is in the cart, the add button gives way to the quantity view.
        waitFor(() -> shown(view(R.id.productQuantity)) && !shown(view(R.id.buttonAddToCart)));
    }

    @Test
    public void refusedQuantityShowsTheMessageAndKeepsTheDialog() {
        openDetails(VOLMA);
        tap(view(R.id.buttonAddToCart));
        waitFor(() -> dialog() != null && dialog().getView() != null);
        dialog().getBinding().editQuantity.setText("3");
        // The server fails only after the dialog is open, so only the cart request is refused.
        server.setFailing(true);
        tap(dialog().getBinding().buttonAddToCart);
        // A toast reports the refusal while the dialog's own button stays shown, proving the
        // dialog was kept.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && shown(dialog().getBinding().buttonAddToCart));
        server.setFailing(false);
        // Nothing reached the cart for p02.
        assertEquals(0.0, cart("p02"), 0);
    }

    @Test
    public void backFromTheDetailsClosesTheirScope() {
        openDetails(KNAUF);
        // The scope name is taken while the fragment is still on top, since it is gone after going
        // back.
        String scope = ((ProductDetailsFragment) top()).getFragmentScopeName();
        activity.onBackPressed();
        waitFor(() -> top() instanceof ProductListFragment);
        assertFalse(Toothpick.isScopeOpen(scope));
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryLoads() {
        // The list loads normally, and only the details request fails.
        openDetails(KNAUF, () -> server.setFailing(true));
        waitFor(() -> shown(view(R.id.viewLoadFullProductError)));
        server.setFailing(false);
        tap(view(R.id.buttonRetryLoadFullProduct));
        // Both must hold after the retry: content shown and error hidden.
        waitFor(() -> shown(view(R.id.viewProductFullContent)) && !shown(view(R.id.viewLoadFullProductError)));
    }

    @Test
    public void starAddsToFavouritesAndAPhotoOpensFullScreen() {
        openDetails(VOLMA);
        tap(view(R.id.buttonFavorite));
        // Favourites are matched with the quotes around the id, so a longer id that merely
        // contains p02 does not count.
        waitFor(() -> favorites().contains("\"p02\""));
        // The image pager's first child is its inner RecyclerView, and tapping its first page
        // opens the full-screen viewer as a dialog.
        RecyclerView pages = (RecyclerView) group(view(R.id.viewPagerImages)).getChildAt(0);
        tap(pages.getChildAt(0));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        tap(viewer.findViewById(R.id.image_viewer_close_button));
        assertFalse(viewer.isShowing());
    }

    @Test
    public void starGivesWayToTheProgressWhileItsRequestRuns() {
        openDetails(VOLMA);
        // The assertions run straight after the click, catching the view while the favourite
        // request is still in flight.
        view(R.id.buttonFavorite).performClick();
        assertFalse(shown(view(R.id.buttonFavorite)));
        assertTrue(shown(view(R.id.viewFavoriteProgress)));
        waitFor(() -> shown(view(R.id.buttonFavorite)) && !shown(view(R.id.viewFavoriteProgress)));
        assertTrue(favorites().contains("\"p02\""));
    }

    @Test
    public void separatorOrMinusAloneIsNoQuantityYet() {
        openDetails(KNAUF);
        tap(view(R.id.buttonAddToCart));
        waitFor(() -> dialog() != null && dialog().getView() != null);
        // A lone separator or minus is read as 0.0 instead of failing while the user is still
        // typing.
        for (String typed : new String[] {".", "-"}) {
            dialog().getBinding().editQuantity.setText(typed);
            assertEquals(0.0, dialog().presenter.getQuantity(), 0);
        }
    }
}
