/*
 * Tests the favourites tab against the seeded favourites p14 and p21: listing them with their
 * count, opening one, unfavouriting, changes made outside the tab, pull-to-refresh with sorting,
 * the empty state leading to the catalog, and the exit prompt. openTab waits only until the tab's
 * fragment is on top with a view; openFavorites also waits until both seeded items are shown.
 */
package ru.quasalor.market.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.PopupMenu;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment;
import ru.quasalor.market.ui.catalog.product.detail.ProductDetailsFragment;
import ru.quasalor.market.ui.favorite.main.FavoriteMainFragment;
import ru.quasalor.market.ui.main.MainFragment;

/**
 * The ru qualifier selects Russian resources, so the asserted labels match.
 */
@Config(qualifiers = "ru")
public class FavoritesTest extends ShopTest {
    /**
     * Titles of the two seeded favourites, whose ids p14 and p21 appear in the server calls.
     */
    private static final String P14 = "Гипсокартон влагостойкий Knauf ГСП-H2 12,5 мм";
    private static final String P21 = "Утеплитель Rockwool Лайт Баттс 50 мм 6 м²";

    /** Starts the app and taps the favourites tab. */
    private void openTab() {
        activity = launch();
        tapTab(activity, R.id.tabFavorite);
        // The view is awaited too, because the id lookups that follow need the fragment's layout.
        waitFor(() -> top() instanceof FavoriteMainFragment && top().getView() != null);
    }

    private void openFavorites() {
        openTab();
        // Waits for the shown count label and exactly two titles, which is the seeded state.
        waitFor(() -> shown(view(R.id.textCount)) && titles().size() == 2);
    }

    @Test
    public void tabShowsTheFavouritesWithTheirCountAndOpensOne() {
        openFavorites();
        assertEquals(Arrays.asList(P14, P21), titles());
        assertEquals("2 товара", text(view(R.id.textCount)));
        assertEquals("Избранное", text(view(R.id.favoriteTitle)));
        // Tapping the card's click area opens product details.
        tap(card(P21).findViewById(R.id.viewClickArea));
        waitFor(() -> top() instanceof ProductDetailsFragment);
    }

    @Test
    public void unfavouritingRemovesTheProductAndTheCountDrops() {
        openFavorites();
        tap(card(P14).findViewById(R.id.buttonFavorite));
        waitFor(() -> titles().equals(Arrays.asList(P21)));
        // The count label changes its word form with the number, so one and two items read
        // differently.
        assertEquals("1 товар", text(view(R.id.textCount)));
        // The interactor's holder drops p14 as well, not just the list.
        assertFalse(favoriteInteractor().favoritesHolder.getFavorites().contains("p14"));
    }

    @Test
    public void favouritingElsewhereShowsAtOnceAndErrorRedrawsTheStar() throws Exception {
        openFavorites();
        // Favouriting p01 through the interactor rather than the UI still adds a card, so the tab
        // follows the holder.
        favoriteInteractor().toggleFavorite(new Gson().fromJson("{\"id\":\"p01\"}", ProductShort.class)).subscribe();
        waitFor(() -> titles().size() == 3);
        assertEquals("3 товара", text(view(R.id.textCount)));
        // While the server fails, unfavouriting P21 fails: a snackbar appears, the star is
        // redrawn, and all three cards stay.
        server.setFailing(true);
        tap(card(P21).findViewById(R.id.buttonFavorite));
        waitFor(() -> snackbar() != null);
        waitFor(() -> shown(card(P21).findViewById(R.id.buttonFavorite)));
        assertEquals(3, titles().size());
    }

    @Test
    public void pullReloadsListAndIdsAndSortReorders() throws Exception {
        openFavorites();
        // p01 is favourited on the server alone, so only a reload can show it.
        rpc("AddToFavorites", "{\"productId\":\"p01\"}");
        // The refresh listener is a private field, read by reflection so onRefresh can be called
        // as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The swipe layout is taken as the parent of the recycler inside the fragment's paginal
        // view.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((FavoriteMainFragment) top()).getBinding().paginalRenderView.getRecyclerView().getParent();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> titles().size() == 3 && text(view(R.id.textCount)).equals("3 товара"));
        tap(view(R.id.buttonSorting));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.sort_price_desc, 0);
        // Price descending puts P21 first and relabels the sort button.
        waitFor(() -> titles().size() == 3 && titles().get(0).equals(P21));
        assertEquals("Сначала дорогие", text(view(R.id.buttonSorting)));
    }

    @Test
    public void emptyTabLeadsToTheCatalog() throws Exception {
        // Both seeded favourites are removed before launch, so the tab opens on its empty view
        // with no count.
        rpc("RemoveFromFavorites", "{\"productId\":\"p14\"}");
        rpc("RemoveFromFavorites", "{\"productId\":\"p21\"}");
        openTab();
        waitFor(() -> shown(view(R.id.viewEmpty)));
        assertEquals("В избранном пусто", text(view(R.id.favoriteEmptyTitle)));
        assertFalse(shown(view(R.id.textCount)));
        tap(view(R.id.buttonGoToCatalog));
        // The button must land on the main fragment with the catalog on top.
        waitFor(() -> current() instanceof MainFragment && top() instanceof CatalogMainFragment);
    }

    @Test
    public void backAtTheRootAsksToClose() {
        openFavorites();
        activity.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the app open. A second back must bring up a new dialog, told
        // apart from the first by identity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.isFinishing());
    }
}
