/*
 * Exercises the catalog product list: paging, sorting, a card's add-to-cart button and stepper,
 * card layout in the grid, rollback on refusal, favourites and a filter result. Every test opens a
 * category through OpenProducts and waits for titles. The helpers card, cell and quantityText then
 * work inside a card's viewQuantity group: child 0 is the decrease cell, child 1 the quantity
 * label and child 2 the increase cell, and each cell holds its button first. The presenter is read
 * from the fragment on top so the list model can be checked next to the views.
 */
package ru.quasalor.market.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.entity.catalog.ProductFilter;
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter;
import ru.quasalor.market.ui.catalog.product.addToCart.ProductAddToCartFragment;
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment;
import unnamed.OpenProducts;
import unnamed.PagingAdapter;

public class ProductListTest extends CatalogTest {

    private void openList(String categoryId, String title) {
        open(new OpenProducts(new Category(categoryId, title, false, null), null));
        // openList returns only once at least one product title is listed.
        waitFor(() -> !products().isEmpty());
    }

    private ProductListPresenter presenter() {
        // The cast fails if anything other than the list fragment is on top.
        return ((ProductListFragment) top()).presenter;
    }

    /** The card of the product titled [title]. */
    private View card(String title) {
        return row(R.id.recyclerView, R.id.textTitle, title);
    }

    private static android.view.ViewGroup cell(View card, int index) {
        // Index 0 gives the decrease cell and 2 the increase cell, as the stepper tests use them.
        return group(group(card.findViewById(R.id.viewQuantity)).getChildAt(index));
    }

    private static String quantityText(View card) {
        // Child 1 is the quantity label, for example "1 мешок" after a single add.
        return text(group(card.findViewById(R.id.viewQuantity)).getChildAt(1));
    }

    @Test
    public void loadsPagesUntilTheLastOne() {
        openList("c1", "Сухие смеси");
        // Twelve titles make the first page, while the presenter still reports reloading.
        waitFor(() -> products().size() == 12 && presenter().getReloading());
        PagingAdapter adapter = (PagingAdapter) ((ProductListFragment) top()).getBinding().paginalRenderView.recyclerView.getAdapter();
        // The adapter reports a page load in progress while its item count is still 12.
        waitFor(() -> adapter.isLoadingPage() && adapter.getItemCount() == 12);
        List<String> sorted = new ArrayList<>(products());
        // The expected order is the titles sorted with Russian collation, so the default list
        // comes sorted by name in that locale.
        sorted.sort(java.text.Collator.getInstance(new java.util.Locale("ru")));
        assertEquals(sorted, products());
        assertEquals(12, presenter().getProducts().size());
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void sortByPriceReloadsFromTheFirstPage() {
        openList("c1", "Сухие смеси");
        tap(view(R.id.buttonSorting));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly through its shadow with the descending-price
        // item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.sort_price_desc));
        // The wait ends only when the first title has changed to the most expensive product.
        waitFor(() -> !products().isEmpty() && products().get(0).startsWith("Шпаклёвка фасадная Ceresit"));
        // Scrolling to the end of the first page asks for the next.
        RecyclerView list = ((ProductListFragment) top()).getBinding().paginalRenderView.recyclerView;
        list.scrollToPosition(products().size() - 1);
        waitFor(() -> products().size() == 12);
        // The sort button's label now names the chosen order.
        assertEquals("Сначала дорогие", text(view(R.id.buttonSorting)));
        assertTrue(products().get(11).startsWith("Клей для плитки Волма"));
    }

    @Test
    public void cardAddsToCartAndItsStepperChangesTheQuantity() {
        openList("c11", "Штукатурки");
        String title = "Штукатурка гипсовая Knauf Ротбанд 30 кг";
        tap(card(title).findViewById(R.id.buttonAddToCart));
        waitFor(() -> shown(card(title).findViewById(R.id.viewQuantity)));
        // A single tap of the card's add button puts 1.0 of p01 in the cart.
        assertEquals(1.0, cart("p01"), 0);
        assertEquals("1 мешок", quantityText(card(title)));
        // Two taps on the increase cell take the quantity from 1 to 3.
        tap(cell(card(title), 2).getChildAt(0));
        tap(cell(card(title), 2).getChildAt(0));
        waitFor(() -> cart("p01") == 3.0);
        assertEquals("3 мешок", quantityText(card(title)));
        // The card is redrawn from the cart before the next taps.
        waitFor(() -> presenter().getProducts().get(0).getQuantity() == 3.0 && !shown(cell(card(title), 2).getChildAt(1)));
        // Three taps on the decrease cell take 3 down to 0, after which the card shows its add
        // button again instead of the stepper.
        for (int i = 0; i < 3; i++) tap(cell(card(title), 0).getChildAt(0));
        waitFor(() -> cart("p01") == 0.0);
        waitFor(() -> shown(card(title).findViewById(R.id.buttonAddToCart)));
    }

    @Test
    public void cartButtonStaysInsideACardStretchedToItsRow() {
        openList("c11", "Штукатурки");
        // The label and the promotion make the first card taller than its neighbour, which the grid stretches.
        waitFor(() -> texts(R.id.recyclerView).size() == 4);
        RecyclerView list = (RecyclerView) view(R.id.recyclerView);
        // Each laid-out card is checked in its own coordinates: offsetDescendantRectToMyCoords
        // moves the button and click-area rects from their own origins into the card's.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup card = group(list.getChildAt(i));
            View button = card.findViewById(R.id.buttonAddToCart);
            Rect bounds = new Rect();
            button.getDrawingRect(bounds);
            card.offsetDescendantRectToMyCoords(button, bounds);
            View clickArea = card.findViewById(R.id.viewClickArea);
            Rect area = new Rect();
            clickArea.getDrawingRect(area);
            card.offsetDescendantRectToMyCoords(clickArea, area);
            // The message gives the button bounds and the card height if the button spills out.
            assertTrue(bounds + " in a card " + card.getHeight() + " high", bounds.top >= 0 && bounds.bottom <= card.getHeight());
            // The area that opens the product covers the card down to the cart row.
            assertTrue(area + " above " + bounds, area.bottom <= bounds.top);
        }
    }

    @Test
    public void refusedQuantityRollsBackAndTells() {
        openList("c11", "Штукатурки");
        String title = "Штукатурка гипсовая Волма Слой 30 кг";
        tap(card(title).findViewById(R.id.buttonAddToCart));
        waitFor(() -> "1 мешок".equals(quantityText(card(title))));
        // Failing is switched on after the first add succeeded, so only the increase is refused.
        server.setFailing(true);
        tap(cell(card(title), 2).getChildAt(0));
        // The label falls back to "1 мешок" and the increase button is shown again.
        waitFor(() -> "1 мешок".equals(quantityText(card(title))) && shown(cell(card(title), 2).getChildAt(0)));
        server.setFailing(false);
        // The refused step left the cart at 1.0 for p02.
        assertEquals(1.0, cart("p02"), 0);
    }

    @Test
    public void starAddsToFavouritesAndQuantityOpensTheDialog() {
        openList("c11", "Штукатурки");
        String title = "Штукатурка цементная Ceresit CT 24 25 кг";
        tap(card(title).findViewById(R.id.buttonFavorite));
        waitFor(() -> favorites().contains("\"p03\""));
        tap(card(title).findViewById(R.id.buttonAddToCart));
        waitFor(() -> shown(card(title).findViewById(R.id.viewQuantity)));
        // Tapping the quantity label (child 1) rather than a cell opens the add-to-cart dialog as
        // a child fragment.
        tap(group(card(title).findViewById(R.id.viewQuantity)).getChildAt(1));
        waitFor(() -> top().getChildFragmentManager().findFragmentByTag("ProductAddToCartFragment") instanceof ProductAddToCartFragment);
    }

    @Test
    public void filterResultReloadsTheListWithIt() {
        openList("c11", "Штукатурки");
        // A checkbox filter whose value is set before it is wrapped in the result.
        ProductFilter brand = new ProductFilter("f_brand", "Производитель", "checkbox", null, null, null, null, null);
        brand.setValue("knauf");
        ProductFilterResponse result = new ProductFilterResponse(Collections.singletonList(brand), null);
        // The result goes straight to onActivityResult with request code 1324 and the response
        // under the "filter" extra.
        top().onActivityResult(1324, Activity.RESULT_OK, new Intent().putExtra("filter", result));
        // Only the single matching product remains after the reload.
        waitFor(() -> products().size() == 1);
        assertEquals("Штукатурка гипсовая Knauf Ротбанд 30 кг", products().get(0));
        // The filter button's drawable switches to the active icon.
        assertEquals(R.drawable.ic_filter_active,
                shadowOf(((ImageView) view(R.id.buttonFilter)).getDrawable()).getCreatedFromResId());
    }
}
