/*
 * Covers promotions, with the test server's page size set per test. The catalog's first tile opens
 * the promotion list, and a promotion opens its detail and then its products. openPromotion and
 * openProducts must run in that order, because each taps a button on the screen the previous one
 * left on top. product reads the presenter items of the top fragment, so cart and favourite state
 * is checked on the data rather than on the card. Server failure is switched on around the steps
 * meant to fail and switched off again so that later steps load.
 */
package ru.quasalor.market.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.ProductListResponse;
import ru.quasalor.market.entity.PromotionListResponse;
import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.ui.catalog.promotion.detail.PromotionDetailFragment;
import ru.quasalor.market.ui.catalog.promotion.list.PromotionListFragment;
import ru.quasalor.market.ui.catalog.promotion.list.products.PromoProductListFragment;
import unnamed.CatalogMainScreen;
import unnamed.OpenPromo;
import unnamed.PromoProductListPageConsumer;
import unnamed.PromotionPageConsumer;

/** Promotions: the catalog's tile, the paged list, one promotion and its products. */
public class PromotionTest extends FiltersTest {
    private static final String DRY_MIXES = "Скидки на сухие смеси";

    /**
     * The top fragment must be the promotion's product list. A missing id throws AssertionError
     * rather than returning null.
     */
    ProductShort product(String id) {
        for (ProductShort product : ((PromoProductListFragment) top()).presenter.getItems())
            if (product.getId().equals(id)) return product;
        throw new AssertionError("no product " + id);
    }

    /** Opens the list of promotions and the first promotion from it. */
    private void openPromotion() {
        open(OpenPromo.INSTANCE);
        // The list holds two promotions, and the first one is found by its title row.
        waitFor(() -> texts(R.id.recyclerView).size() == 2);
        tap(row(R.id.recyclerView, R.id.textTitle, DRY_MIXES));
        waitFor(() -> top() instanceof PromotionDetailFragment && top().getView() != null);
    }

    private void openProducts() {
        tap(view(R.id.buttonShowPromotionProducts));
        waitFor(() -> top() instanceof PromoProductListFragment && top().getView() != null);
    }

    @Test
    public void catalogTileOpensThePagedList() {
        // One promotion per page means two promotions take two pages. Waiting for two rows
        // therefore proves that the second page was asked for.
        server.setPageSize(1);
        open(CatalogMainScreen.INSTANCE);
        // The catalog shows five rows, the first being the promotions tile.
        waitFor(() -> texts(R.id.recyclerView).size() == 5);
        assertEquals("Акции", texts(R.id.recyclerView).get(0));
        tap(((RecyclerView) view(R.id.recyclerView)).getChildAt(0));
        // One promotion a page: the second page is asked for as the end comes into view.
        waitFor(() -> top() instanceof PromotionListFragment && texts(R.id.recyclerView).size() == 2);
        assertEquals(Arrays.asList(DRY_MIXES, "Неделя утеплителя"), texts(R.id.recyclerView));
        assertEquals("Акции", text(view(R.id.textSubtitle)));
    }

    @Test
    public void promotionShowsItsImagesAndPagedProducts() {
        // Two products per page and three products: the third comes on a second page, so waiting
        // for three rows checks paging.
        server.setPageSize(2);
        openPromotion();
        assertEquals(DRY_MIXES, text(view(R.id.textTitlePromo)));
        assertEquals("Снижены цены на штукатурки и шпаклёвки Knauf и Волма до конца акции.", text(view(R.id.textDescriptionPromo)));
        assertTrue(view(R.id.viewPagerImages).isShown());
        // The dot indicator has one tab per image, so it shows two.
        assertEquals(2, ((TabLayout) view(R.id.tabLayoutPagerDots)).getTabCount());
        openProducts();
        waitFor(() -> texts(R.id.recyclerView).size() == 3);
        // On the products screen the subtitle is the promotion's title.
        assertEquals(DRY_MIXES, text(view(R.id.text_subtitle)));
        // The cart's quantity is on its product.
        assertEquals(2.0, product("p05").getQuantity(), 0);
        // System Back leaves the products, then the promotion.
        activity.onBackPressed();
        waitFor(() -> top() instanceof PromotionDetailFragment);
        activity.onBackPressed();
        waitFor(() -> top() instanceof PromotionListFragment);
    }

    @Test
    public void cardActsOnTheCartAndFavouritesAndRollsBackOnError() {
        openPromotion();
        openProducts();
        waitFor(() -> texts(R.id.recyclerView).size() == 3);
        View card = row(R.id.recyclerView, R.id.textTitle, "Штукатурка гипсовая Knauf Ротбанд 30 кг");
        tap(card.findViewById(R.id.buttonFavorite));
        // The favourite is checked on p01 before the cart button is tapped, so the two requests do
        // not overlap.
        waitFor(() -> product("p01").isFavorite());
        tap(row(R.id.recyclerView, R.id.textTitle, "Штукатурка гипсовая Knauf Ротбанд 30 кг").findViewById(R.id.buttonAddToCart));
        waitFor(() -> product("p01").getQuantity() == 1.0);
        // Refused by the server: the quantity goes back and the favourite stays as it was.
        server.setFailing(true);
        // Both taps on p02 happen while the server refuses everything, and the row is looked up
        // again for each tap.
        tap(row(R.id.recyclerView, R.id.textTitle, "Штукатурка гипсовая Волма Слой 30 кг").findViewById(R.id.buttonAddToCart));
        tap(row(R.id.recyclerView, R.id.textTitle, "Штукатурка гипсовая Волма Слой 30 кг").findViewById(R.id.buttonFavorite));
        waitFor(() -> true);
        // The quantity is compared with a delta of 0: it must be exactly 0.0 again.
        assertEquals(0.0, product("p02").getQuantity(), 0);
        assertFalse(product("p02").isFavorite());
        server.setFailing(false);
    }

    @Test
    public void failedFirstPageShowsTheErrorAndRetries() {
        openPromotion();
        server.setFailing(true);
        // Failing is switched on before opening, so the very first page of products fails.
        openProducts();
        // The error state has the list hidden and a Button among render_view's touchables, which
        // is the one retryButton picks.
        waitFor(() -> !shown(view(R.id.recyclerView)) && view(R.id.render_view).getTouchables().stream().anyMatch(v -> v instanceof android.widget.Button));
        // The failed first page leaves the presenter with no items at all.
        assertTrue(((PromoProductListFragment) top()).presenter.getItems().isEmpty());
        server.setFailing(false);
        tap(retryButton());
        waitFor(() -> texts(R.id.recyclerView).size() == 3);
    }

    @Test
    public void emptyPageEndsTheListsAndKeepsTheLoaded() {
        // A page may come with its items as [] rather than left out (the stub server always leaves them out).
        openPromotion();
        openProducts();
        waitFor(() -> texts(R.id.recyclerView).size() == 3);
        // The consumer for page 2 is built straight on the presenter and given an empty list, as a
        // server page could send it.
        new PromoProductListPageConsumer<>(((PromoProductListFragment) top()).presenter, 2)
                .accept(new ProductListResponse(true, Collections.emptyList(), null));
        waitFor(() -> true);
        // The empty page adds nothing and removes nothing: the three loaded rows stay.
        assertEquals(3, texts(R.id.recyclerView).size());
        // The first back leaves the products and the second leaves the promotion, ending on the
        // list of promotions.
        activity.onBackPressed();
        activity.onBackPressed();
        waitFor(() -> top() instanceof PromotionListFragment && texts(R.id.recyclerView).size() == 2);
        // The same check for promotions: an empty second page keeps the two loaded promotions.
        new PromotionPageConsumer<>(((PromotionListFragment) top()).presenter, 2)
                .accept(new PromotionListResponse(Collections.emptyList(), true));
        waitFor(() -> true);
        assertEquals(2, texts(R.id.recyclerView).size());
    }

    View retryButton() {
        // The first Button among the touchables is taken, and AssertionError is thrown when there
        // is none.
        for (View child : view(R.id.render_view).getTouchables()) if (child instanceof android.widget.Button) return child;
        throw new AssertionError("no retry button");
    }
}
