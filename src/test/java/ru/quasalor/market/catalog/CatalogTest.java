/*
 * Base for the catalog tests. Before each test, signIn stores the seeded account's tokens in
 * auth_data. The static rpc, favorites and cart helpers read the server's state with the stored
 * token. open launches the app, waits for the cart and favourites to load, and makes a CatalogFlow
 * starting at a given screen the new root. The lookup helpers read from the screen on top of
 * activity, so open or openCatalog must run first; the tall screen lets lists lay out more rows
 * for texts and row to see.
 */
package ru.quasalor.market.catalog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import ru.quasalor.market.AppTest;
import ru.quasalor.market.R;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.ui.ApplicationActivity;
import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment;
import ru.quasalor.market.ui.main.MainFragment;
import unnamed.PagingAdapter;
import toothpick.Toothpick;
import unnamed.EventBus;
import unnamed.FragmentScreen;

/** Signed in as the seeded account, with the catalog opened in its flow, on a tall screen. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class CatalogTest extends AppTest {
    /**
     * Set by open; null before it.
     */
    protected ApplicationActivity activity;

    /**
     * Unlike CartTest, no region is set here. commit writes synchronously, so the app launches
     * signed in.
     */
    @Before
    public void signIn() {
        JsonObject tokens = rpc("Authorize", "{\"login\":\"+79990000000\",\"password\":\"secret1\"}", null);
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit()
                .putString("access_token", tokens.get("accessToken").getAsString())
                .putString("refresh_token", tokens.get("refreshToken").getAsString())
                .putString("account_id", tokens.get("accountId").getAsString())
                .commit();
    }

    /** Calls the server as the app does; the answer's data. */
    protected static JsonObject rpc(String method, String data, String token) {
        String body = "{\"method\":\"" + method + "\",\"data\":" + data + ",\"operation\":\"REQUEST\"}";
        Request.Builder request = new Request.Builder().url(server.baseUrl())
                .post(RequestBody.create(body, MediaType.get("application/json")));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Returns the data member only when it is a JSON object, otherwise null.
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
        } catch (IOException e) {
            // Wrapped as unchecked so tests and wait lambdas can call rpc without declaring
            // IOException.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The server's favourite ids of the account, as JSON. */
    protected static String favorites() {
        return rpc("FavoritesProductsIds", "{}", token()).toString();
    }

    /** The product's quantity in the server's cart, 0 when it is not there. */
    protected static double cart(String productId) {
        JsonElement items = rpc("GetCart", "{}", token()).get("cartItem");
        // A missing or non-array cartItem, or no line for the product, gives 0. If the product is
        // listed more than once, the first line's quantity wins.
        if (items != null && items.isJsonArray()) for (JsonElement item : items.getAsJsonArray()) {
            JsonObject line = item.getAsJsonObject();
            if (line.getAsJsonObject("product").get("id").getAsString().equals(productId)) return line.get("quantity").getAsDouble();
        }
        return 0;
    }

    protected static String token() {
        // The token signIn stored; null when nothing is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE)
                .getString("access_token", null);
    }

    /** Starts the app, waits for the main screen, loads the cart as the main screen does and opens [screen] as the root. */
    protected void open(FragmentScreen first) {
        open(first, () -> { });
    }

    /** As open(first), running [before] just before the flow opens. */
    protected void open(FragmentScreen first, Runnable before) {
        activity = launch();
        waitFor(() -> current() instanceof MainFragment);
        // Array elements hold the flags because the lambdas can only capture effectively final
        // variables. Both loads must finish before the flow opens.
        boolean[] loaded = new boolean[2];
        Toothpick.openScope("app scope").getInstance(CartInteractor.class).fetchCart().subscribe(() -> loaded[0] = true);
        Toothpick.openScope("app scope").getInstance(FavoriteInteractor.class).fetchFavoriteIds().subscribe(() -> loaded[1] = true);
        waitFor(() -> loaded[0] && loaded[1]);
        // Runs after the cart and favourites loads, so a change it makes to the server hits only
        // the flow's requests.
        before.run();
        // screen(first) sets CatalogFlow.root before the flow fragment exists.
        Toothpick.openScope("app scope").getInstance(EventBus.class).newRootScreen(CatalogFlow.screen(first));
    }

    protected void openCatalog() {
        open(unnamed.CatalogMainScreen.INSTANCE);
        // Waits until the catalog shows at least one titled row.
        waitFor(() -> !texts(R.id.recyclerView).isEmpty());
    }

    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screen on top of the flow (the catalog's, or the main screen's shown tab's). */
    protected Fragment top() {
        return top(activity);
    }

    /** The view [id] of the screen on top. */
    protected View view(int id) {
        // requireView throws when the top screen has no view yet.
        return top().requireView().findViewById(id);
    }

    /** The texts of the views [textId] in the list [listId] of the screen on top, in order. */
    protected List<String> texts(int listId, int textId) {
        List<String> out = new ArrayList<>();
        Fragment top = top();
        // A missing screen, view or list gives an empty result, so waits can poll before the
        // screen is ready.
        if (top == null || top.getView() == null) return out;
        RecyclerView list = top.getView().findViewById(listId);
        if (list == null) return out;
        // Only laid-out children are read, and rows without a [textId] view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /** The titles of the products the list on top holds (shown or not). */
    protected List<String> products() {
        List<String> out = new ArrayList<>();
        Fragment top = top();
        if (!(top instanceof ProductListFragment) || top.getView() == null) return out;
        // Reads the adapter's items rather than the views, so off-screen products count; items
        // that are not ProductShort are skipped.
        for (Object item : ((PagingAdapter) ((ProductListFragment) top).getBinding().paginalRenderView.recyclerView.getAdapter()).getItems())
            if (item instanceof ProductShort) out.add(((ProductShort) item).getTitle());
        return out;
    }

    protected List<String> texts(int listId) {
        return texts(listId, R.id.textTitle);
    }

    /** The row of [listId] whose view [textId] reads [text]. */
    protected View row(int listId, int textId, String text) {
        RecyclerView list = top().requireView().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(textId);
            if (title != null && text.equals(title.getText().toString())) return row;
        }
        // When no laid-out row has that text, the test fails with the text named.
        throw new AssertionError("no row " + text);
    }

    protected void tap(View view) {
        view.performClick();
        // As with CartTest's click, the already-true condition only adds one pass of waitFor after
        // the tap.
        waitFor(() -> true);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static boolean shown(View view) {
        // Null-safe, so a view not yet created reads as hidden.
        return view != null && view.isShown();
    }

    static ViewGroup group(View view) {
        return (ViewGroup) view;
    }
}
