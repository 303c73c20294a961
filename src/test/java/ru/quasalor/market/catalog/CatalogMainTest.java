/*
 * Tests of the catalog root and its drill-down inside CatalogFlow. They cover the tile list, the
 * error panel with retry, the path from category to subcategory to product list and back, and the
 * exit question on back. One test starts the flow directly through the EventBus.
 */
package ru.quasalor.market.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.quasalor.market.R;
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment;
import ru.quasalor.market.ui.catalog.subcategory.SubcategoryFragment;
import ru.quasalor.market.ui.main.MainFragment;
import toothpick.Toothpick;
import unnamed.CatalogMainScreen;
import unnamed.EventBus;
import unnamed.FragmentScreen;

public class CatalogMainTest extends CatalogTest {

    @Test
    public void showsTopCategoriesWithPromotionsTileFirst() {
        openCatalog();
        // The promotions tile comes before the top categories.
        assertEquals(Arrays.asList("Акции", "Сухие смеси", "Листовые материалы"), texts(R.id.recyclerView).subList(0, 3));
        assertEquals("Каталог", text(view(R.id.catalogMainTitle)));
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoads() {
        // Failing is set through the before hook, which open runs after loading the cart and
        // favourites, so only the catalog's own load fails.
        open(CatalogMainScreen.INSTANCE, () -> server.setFailing(true));
        waitFor(() -> shown(view(R.id.viewError)));
        assertTrue(!text(view(R.id.textError)).isEmpty());
        server.setFailing(false);
        tap(view(R.id.buttonErrorRetry));
        waitFor(() -> texts(R.id.recyclerView).contains("Сухие смеси"));
        assertTrue(!shown(view(R.id.viewError)));
    }

    @Test
    public void categoryWithChildrenOpensThemAndChildOpensProducts() {
        openCatalog();
        tap(row(R.id.recyclerView, R.id.textTitle, "Сухие смеси"));
        // Сухие смеси has three children, a count the wait checks before their titles are
        // compared.
        waitFor(() -> top() instanceof SubcategoryFragment && texts(R.id.recyclerView).size() == 3);
        assertEquals(Arrays.asList("Штукатурки", "Шпаклёвки", "Плиточный клей"), texts(R.id.recyclerView));
        assertEquals("Сухие смеси", text(view(R.id.text_subtitle)));
        // The tap goes to the child's title view rather than the row. The product list then holds
        // four products, with the child as subtitle and the parent as title.
        tap(row(R.id.recyclerView, R.id.textTitle, "Штукатурки").findViewById(R.id.textTitle));
        waitFor(() -> products().size() == 4);
        assertEquals("Штукатурки", text(view(R.id.textSubtitle)));
        assertEquals("Сухие смеси", text(view(R.id.textTitle)));
        activity.onBackPressed();
        waitFor(() -> top() instanceof SubcategoryFragment);
    }

    @Test
    public void backAtTheRootAsksAndYesLeaves() {
        openCatalog();
        activity.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive answer must finish the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void flowLaunchingItsRootAsAChainShowsIt() {
        activity = launch();
        waitFor(() -> current() instanceof MainFragment);
        // root is static and may still hold a screen an earlier test set. It is reset here because
        // this test does not go through CatalogFlow.screen.
        CatalogFlow.root = CatalogMainScreen.INSTANCE;
        Toothpick.openScope("app scope").getInstance(EventBus.class).newRootScreen(new FragmentScreen() {
            @Override
            public Fragment createFragment() {
                CatalogFlow flow = new CatalogFlow();
                // With replace-on-launch turned off, the flow must still show the catalog root.
                flow.setReplaceOnLaunch(false);
                return flow;
            }
        });
        waitFor(() -> texts(R.id.recyclerView).contains("Сухие смеси"));
        assertEquals("Каталог", text(view(R.id.catalogMainTitle)));
    }
}
