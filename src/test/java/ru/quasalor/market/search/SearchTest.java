/*
 * Tests product search: opening it from the catalog's field, trimming the query, results carrying
 * favourite and cart state, the blank-query error, the empty result, paging with sorting, and
 * actions on result cards. Results are read from the SearchListFragment's presenter as well as
 * from views, so every loaded product can be checked. Some tests open a SearchListScreen with a
 * query directly and skip the catalog.
 */
package ru.quasalor.market.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment;
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment;
import ru.quasalor.market.ui.search.SearchMainFragment;
import ru.quasalor.market.ui.search.list.SearchListFragment;
import toothpick.Toothpick;
import unnamed.SearchListScreen;

/**
 * The ru qualifier selects Russian resources for the asserted strings.
 */
@Config(qualifiers = "ru")
public class SearchTest extends ShopTest {

    private List<ProductShort> found() {
        // The cast fails unless the search list is the top fragment.
        return ((SearchListFragment) top()).presenter.getProducts();
    }

    private ProductShort found(String id) {
        // get throws when no loaded product has the id.
        return found().stream().filter(p -> p.getId().equals(id)).findFirst().get();
    }

    /** Opens the search from the catalog's field and asks for [query]. */
    private void search(String query) {
        openCatalog();
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at 0,0, with down and event time both now, is dispatched to the
        // catalog's search field; no ACTION_DOWN precedes it.
        view(R.id.editSearch).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> top() instanceof SearchMainFragment && top().getView() != null);
        ((EditText) view(R.id.editSearch)).setText(query);
        tap(view(R.id.buttonSearch));
    }

    @Test
    public void findShowsTheProductsOfTheTrimmedQueryWithCartAndStars() {
        // The surrounding spaces must be dropped: the subtitle quotes knauf alone, and six
        // products match.
        search("  knauf ");
        waitFor(() -> top() instanceof SearchListFragment && !titles().isEmpty());
        assertEquals("Результаты по запросу «knauf» 6 товаров", text(view(R.id.textSubtitle)));
        assertEquals("Гипсокартон Knauf ГСП-А 12,5 мм 2500×1200", titles().get(0));
        assertEquals(6, found().size());
        // p14 is a seeded favourite, p05 is in the cart with quantity 2, and p01 is neither.
        assertTrue(found("p14").isFavorite());
        assertEquals(2.0, found("p05").getQuantity(), 0);
        assertFalse(found("p01").isFavorite());
    }

    @Test
    public void blankQueryIsRefusedClearEmptiesAndBackCloses() {
        search("   ");
        // A blank query keeps the search screen open and sets an error on the field.
        assertTrue(top() instanceof SearchMainFragment);
        assertEquals("Введите запрос", ((TextInputLayout) view(R.id.tilSearch)).getError().toString());
        assertEquals("Поиск товаров", ((EditText) view(R.id.editSearch)).getHint().toString());
        ((EditText) view(R.id.editSearch)).setText("abc");
        assertTrue(shown(view(R.id.clearButton)));
        tap(view(R.id.clearButton));
        assertEquals("", text(view(R.id.editSearch)));
        tap(view(R.id.backButton));
        waitFor(() -> top() instanceof CatalogMainFragment);
    }

    @Test
    public void noResultNamesTheQuery() {
        // Nothing matches zzz, so the empty view names the query and the list is hidden.
        openScreen(new SearchListScreen("zzz"));
        waitFor(() -> shown(view(R.id.viewEmpty)));
        assertEquals("По запросу «zzz» ничего не найдено", text(view(R.id.emptyText)));
        assertFalse(shown(view(R.id.paginalRenderView)));
    }

    @Test
    public void nextPageComesAndSortReloads() {
        openScreen(new SearchListScreen("мм"));
        // Waits until all 17 matching products are loaded across pages.
        waitFor(() -> found().size() == 17);
        tap(view(R.id.buttonSorting));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.sort_price_desc, 0);
        // Descending price reloads the same 17 products with the dearest first.
        waitFor(() -> found().size() == 17 && "Пенополистирол Технониколь Carbon Prof 100 мм".equals(found().get(0).getTitle()));
        assertEquals("Сначала дорогие", text(view(R.id.buttonSorting)));
        // The first shown card must then match the presenter's first product.
        waitFor(() -> titles().size() > 0 && titles().get(0).equals(found().get(0).getTitle()));
    }

    @Test
    public void starQuantityAndDialogFromTheResults() throws Exception {
        openScreen(new SearchListScreen("Венти"));
        waitFor(() -> !titles().isEmpty());
        String title = titles().get(0);
        tap(card(title).findViewById(R.id.buttonFavorite));
        // Starring from the card updates both the interactor's holder and the presenter's product
        // p22.
        waitFor(() -> favoriteInteractor().favoritesHolder.getFavorites().contains("p22") && found("p22").isFavorite());
        tap(card(title).findViewById(R.id.buttonAddToCart));
        CartInteractor cart = Toothpick.openScope("app scope").getInstance(CartInteractor.class);
        // The add is checked first in the app-scope CartInteractor's cart, then in the product's
        // quantity.
        waitFor(() -> cart.getCart().getItems().stream().anyMatch(i -> i.getProduct().getId().equals("p22")));
        waitFor(() -> found("p22").getQuantity() == 1.0);
        // Child 1 of the quantity view opens the add-to-cart fragment, found by its tag in the top
        // fragment's child manager.
        tap(((ViewGroup) card(title).findViewById(R.id.viewQuantity)).getChildAt(1));
        assertNotNull(top().getChildFragmentManager().findFragmentByTag("ProductAddToCartFragment"));

        // While the server fails, unstarring fails: a snackbar shows, and p22 stays a favourite
        // with its star visible.
        server.setFailing(true);
        tap(card(title).findViewById(R.id.buttonFavorite));
        waitFor(() -> snackbar() != null);
        waitFor(() -> found("p22").isFavorite() && shown(card(title).findViewById(R.id.buttonFavorite)));
        // The server is restored and p22 is taken out of favourites and the cart, so the server
        // holds it in neither.
        server.setFailing(false);
        rpc("RemoveFromFavorites", "{\"productId\":\"p22\"}");
        rpc("RemoveCartItem", "{\"productId\":\"p22\"}");
    }

    @Test
    public void cardOpensDetailsAndHomeLeavesTheSearch() {
        search("Ротбанд");
        waitFor(() -> top() instanceof SearchListFragment && !titles().isEmpty());
        tap(card(titles().get(0)).findViewById(R.id.viewClickArea));
        waitFor(() -> top() instanceof ProductDetailsFragment);
        // Back from details returns to the results list, and its back button then leads to the
        // catalog.
        activity.onBackPressed();
        waitFor(() -> top() instanceof SearchListFragment && top().getView() != null);
        tap(view(R.id.buttonBack));
        waitFor(() -> top() instanceof CatalogMainFragment);
    }
}
