/*
 * Tests of the cart-tab screen. Each test seeds the server cart with cart(...), opens the cart tab
 * and checks rows, counts, the order bar and navigation. Some tests change the server or the app's
 * interactors behind the open screen and wait for the screen to follow.
 */
package ru.quasalor.market.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.account.Contract;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.ui.cart.main.CartMainFragment;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment;
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment;
import ru.quasalor.market.ui.main.MainFragment;
import toothpick.Toothpick;

public class CartMainTest extends CartTest {

    @Test
    public void showsItemsCountTotalAndSuggestions() throws Exception {
        cart("p05", "p01");
        openCart();
        assertEquals(2, list(R.id.recyclerView).getChildCount());
        assertEquals("2 товара", text(R.id.textCartCount));
        // Expected count and total for one unit each of p05 and p01, formatted for the ru locale
        // that CartTest sets.
        assertEquals("1 130 ₽", text(R.id.textTotal));
        assertTrue(shown(R.id.buttonCreateOrder));
        assertFalse(shown(R.id.buttonCreateOrderUnavailable));
        // The suggestions need both their title and at least one laid-out cell.
        assertTrue(shown(R.id.suggestionsTitle) && list(R.id.recyclerViewSuggestions).getChildCount() > 0);
    }

    @Test
    public void unavailableItemGetsTheUnavailableButtonAndRemovingTheLastAvailableHidesTheOrderBar() throws Exception {
        cart("p05");
        // p24 is added while the account is in region r2, then the region goes back to r1. The
        // cart then holds an item not available in r1, and that item lands in row 1.
        rpc("SaveAccountData", "{\"regionId\":\"r2\"}");
        rpc("AddCartItem", "{\"productId\":\"p24\",\"quantity\":3.0}");
        rpc("SaveAccountData", "{\"regionId\":\"r1\"}");
        openCart();
        assertTrue(inRow(R.id.recyclerView, 1, R.id.textUnavailableInRegion).isShown());
        assertTrue(shown(R.id.buttonCreateOrderUnavailable) && !shown(R.id.buttonCreateOrder));

        // A tap on row 0's productImage removes that item, as the row count of 1 and the single
        // item left on the server show. With only the unavailable item left, the order bar goes.
        inRow(R.id.recyclerView, 0, R.id.productImage).performClick();
        waitFor(() -> list(R.id.recyclerView).getChildCount() == 1);
        assertFalse(shown(R.id.viewCreateOrder));
        assertEquals(1, rpc("GetCart", "null").getAsJsonObject().getAsJsonArray("cartItem").size());
    }

    @Test
    public void emptyCartShowsTheEmptyPanelAndGoesToTheCatalog() throws Exception {
        cart();
        openCart();
        assertTrue(shown(R.id.viewEmpty) && !shown(R.id.viewCreateOrder));
        click(R.id.buttonGoToCatalog);
        // The catalog must come up as the main screen's tab rather than as a pushed screen.
        waitFor(() -> current() instanceof MainFragment && top() instanceof CatalogMainFragment);
    }

    @Test
    public void suggestionIsAddedWithProgressInItsCell() throws Exception {
        cart("p05");
        openCart();
        // Progress must show in that same cell right after the click, before any wait. The cart
        // grows to two rows once the add finishes.
        inRow(R.id.recyclerViewSuggestions, 0, R.id.textAddToCart).performClick();
        assertTrue(inRow(R.id.recyclerViewSuggestions, 0, R.id.viewAddToCartProgress).isShown());
        waitFor(() -> list(R.id.recyclerView).getChildCount() == 2);
    }

    @Test
    public void failedRemovalRedrawsTheCartWithAMessage() throws Exception {
        cart("p05", "p01");
        openCart();
        // Set after the cart is shown, so only the removal call fails; the list must keep both
        // rows.
        server.setFailing(true);
        inRow(R.id.recyclerView, 0, R.id.productImage).performClick();
        waitFor(() -> shown(com.google.android.material.R.id.snackbar_text));
        assertEquals(2, list(R.id.recyclerView).getChildCount());
    }

    @Test
    public void itemOpensItsDetailsAsInTheCartAndItsNewQuantityIsShown() throws Exception {
        cart("p05");
        openCart();
        list(R.id.recyclerView).getChildAt(0).performClick();
        waitFor(() -> top() instanceof ProductDetailsFragment);
        // Details opened from the cart get the product_from_cart flag in their arguments.
        assertTrue(top().requireArguments().getBoolean("product_from_cart"));
        CartInteractor cart = Toothpick.openScope("app scope").getInstance(CartInteractor.class);
        // The quantity changes through the interactor while the details screen is on top. The cart
        // screen therefore has to pick up 3 units when it comes back.
        cart.addItem(cart.getCart().getItems().get(0).getProduct(), 3.0).subscribe();
        click(R.id.buttonBack);
        waitFor(() -> top() instanceof CartMainFragment && shown(R.id.recyclerView)
                && ((TextView) inRow(R.id.recyclerView, 0, R.id.textCount)).getText().toString().startsWith("3 "));
    }

    @Test
    public void regionChangeReloadsTheCart() throws Exception {
        cart("p05");
        openCart();
        // Adds p01 on the server behind the app. Fetching the account again must make the open
        // cart screen reload and show both rows.
        rpc("AddCartItem", "{\"productId\":\"p01\",\"quantity\":1.0}");
        Toothpick.openScope("app scope").getInstance(AccountInteractor.class).fetchAccount().subscribe();
        waitFor(() -> list(R.id.recyclerView).getChildCount() == 2);
    }

    @Test
    public void totalShowsOnlyWithoutAContractAndAboveZero() throws Exception {
        // p12 alone is the case of a total not above zero, so the total panel stays hidden.
        cart("p12");
        openCart();
        assertFalse(shown(R.id.viewTotal));

        // The server cart is swapped to p05 without reopening the screen. Selecting contract k1
        // must reload the cart, whose row then shows the without-price text while the total stays
        // hidden.
        cart("p05");
        Toothpick.openScope("app scope").getInstance(ContractHolder.class).selectContract(new Contract("k1", "Договор поставки", "ДП-2024/015", true));
        waitFor(() -> inRow(R.id.recyclerView, 0, R.id.textWithoutPrice).isShown());
        assertFalse(shown(R.id.viewTotal));
    }

    @Test
    public void backAsksWhetherToCloseTheApp() throws Exception {
        cart("p05");
        openCart();
        // Back on the cart root asks before closing the app; the negative answer must leave the
        // cart screen visible.
        activity.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "Закрыть приложение?"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(top().isVisible());
    }
}
