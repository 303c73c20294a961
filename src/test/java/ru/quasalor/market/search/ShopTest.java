/*
 * Base for the shop tests on top of CatalogTest. openScreen puts a screen at the flow's root and
 * waits until that screen's view exists. titles, card and snackbar then read from the screen on
 * top. rpc calls the server with token(), and favoriteInteractor reads the interactor from the
 * app's Toothpick scope, so tests can change data behind the UI.
 */
package ru.quasalor.market.search;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import ru.quasalor.market.R;
import ru.quasalor.market.catalog.CatalogTest;
import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import toothpick.Toothpick;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import unnamed.FragmentScreen;

/** The catalog's signed-in start, with the search's and the favourites' screens opened in its flow. */
public abstract class ShopTest extends CatalogTest {

    /** Opens [first] as the flow's root and waits for its view. */
    protected void openScreen(FragmentScreen first) {
        open(first);
        // It waits for the view, not just the fragment, because titles() and card() look views up
        // inside it straight after.
        waitFor(() -> top() != null && top().getView() != null);
    }

    protected static void rpc(String method, String data) throws IOException {
        rpc(method, data, token());
    }

    protected static FavoriteInteractor favoriteInteractor() {
        return Toothpick.openScope("app scope").getInstance(FavoriteInteractor.class);
    }

    /** The titles of the products the list on top holds (shown or not). */
    protected List<String> titles() {
        List<String> out = new ArrayList<>();
        // This is null when nothing is on top or its view is not built yet, so the method then
        // returns an empty list rather than throwing.
        RecyclerView list = top() == null || top().getView() == null ? null : top().getView().findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter() == null) return out;
        // It reads the adapter's item list, not the laid-out rows, so items scrolled off screen
        // count too. Items that are not ProductShort are skipped. The cast throws
        // ClassCastException if the list has any other kind of adapter.
        for (Object item : ((AsyncListDifferDelegationAdapter<?>) list.getAdapter()).getItems())
            if (item instanceof ProductShort) out.add(((ProductShort) item).getTitle());
        return out;
    }

    protected View card(String title) {
        return row(R.id.recyclerView, R.id.textTitle, title);
    }

    /** The text of the snackbar shown, if one is. */
    protected String snackbar() {
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The result is null unless shown(text) holds, so callers read null as "no snackbar".
        return shown(text) ? text(text) : null;
    }
}
