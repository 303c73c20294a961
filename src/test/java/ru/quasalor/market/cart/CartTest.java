/*
 * Base for the cart tests. Before each test, signIn stores tokens for the seeded account in the
 * app's auth_data preferences and sets region r1. rpc talks to the test server with the JSON
 * envelope the app sends, cart resets the server cart, and openCart launches the app on the cart
 * tab. The view helpers all read from activity, so openCart must run before any of them.
 */
package ru.quasalor.market.cart;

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
import ru.quasalor.market.ui.ApplicationActivity;
import ru.quasalor.market.ui.cart.main.CartMainFragment;

/** Signed in as the seeded account (region r1), with the cart set on the server and the cart tab's flow opened. */
@Config(qualifiers = "ru")
public abstract class CartTest extends AppTest {
    /**
     * Set by openCart; null until then.
     */
    ApplicationActivity activity;
    /**
     * Set by signIn. rpc adds the bearer header only when this is not null, so the Authorize call
     * itself goes without one.
     */
    String token;

    @Before
    public void signIn() throws IOException {
        JsonObject tokens = rpc("Authorize", "{\"login\":\"+79990000000\",\"password\":\"secret1\"}").getAsJsonObject();
        token = tokens.get("accessToken").getAsString();
        // commit writes synchronously, so the tokens are stored before any launch reads them and
        // the app starts signed in.
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit()
                .putString("access_token", token)
                .putString("refresh_token", tokens.get("refreshToken").getAsString())
                .putString("account_id", tokens.get("accountId").getAsString()).commit();
        // Every test starts in region r1, which the region-switching cart test relies on.
        rpc("SaveAccountData", "{\"regionId\":\"r1\"}");
    }

    /** Calls the server as the app does; the answer's data. */
    JsonElement rpc(String method, String data) throws IOException {
        // data is pasted in as raw JSON, so callers pass a JSON literal, such as "null" for no
        // data; method is not escaped.
        String body = "{\"method\":\"" + method + "\",\"data\":" + data + ",\"operation\":\"REQUEST\"}";
        Request.Builder request = new Request.Builder().url(server.baseUrl()).post(RequestBody.create(body, MediaType.get("application/json")));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Gson gives null when the answer has no data member.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }

    /** Empties the server's cart, then puts in [products] one unit each. */
    JsonObject cart(String... products) throws IOException {
        // Removes each item by its product id before adding, so the result holds exactly the
        // listed products; with no arguments the cart is left empty.
        for (JsonElement item : rpc("GetCart", "null").getAsJsonObject().getAsJsonArray("cartItem"))
            rpc("RemoveCartItem", "{\"productId\":\"" + item.getAsJsonObject().getAsJsonObject("product").get("id").getAsString() + "\"}");
        for (String product : products) rpc("AddCartItem", "{\"productId\":\"" + product + "\",\"quantity\":1.0}");
        return rpc("GetCart", "null").getAsJsonObject();
    }

    /** Starts the app and taps the cart tab. */
    void openCart() {
        activity = launch();
        tapTab(activity, R.id.tabCart);
        // Either panel counts as loaded, so openCart works for both empty and filled carts.
        waitFor(() -> top() instanceof CartMainFragment && (shown(R.id.viewContent) || shown(R.id.viewEmpty)));
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screen on top: the shown tab's or the flow's top screen, or the activity's own. */
    Fragment top() {
        return top(activity);
    }

    View view(int id) {
        return find(activity, id);
    }

    boolean shown(int id) {
        View view = view(id);
        return view != null && view.isShown();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void click(int id) {
        view(id).performClick();
        // The condition is already true, so this only adds whatever one pass of waitFor does
        // before the caller reads views.
        waitFor(() -> true);
    }

    /** The rows of the list [listId]. */
    RecyclerView list(int listId) {
        return (RecyclerView) view(listId);
    }

    /** The view [id] of row [index] of the list [listId]. */
    View inRow(int listId, int index, int id) {
        // getChildAt counts laid-out rows, not adapter positions; asking for a row that is not
        // laid out gives a NullPointerException.
        return list(listId).getChildAt(index).findViewById(id);
    }

    /** Whether a view showing [text] is on screen. */
    boolean showsText(String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View view, String text) {
        // Matches only shown TextViews whose whole text equals [text].
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        // Depth-first over every child, stopping at the first match. It is static so a dialog's
        // window can be searched too.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
