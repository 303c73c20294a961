/*
 * Signs in before each test by calling the server's Authorize RPC and storing the returned access
 * token, refresh token and account id in the auth_data preferences, so the app launched afterwards
 * starts signed in. openRequests must run before any helper that reads activity; texts, rows,
 * click, showsText, clickRow and listed all walk its window. The tree walks are depth-first from
 * the decor view and follow child index order. rpc and token let a test change server state
 * directly as the signed-in user, without going through the UI.
 */
package ru.quasalor.market.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import ru.quasalor.market.ui.ApplicationActivity;
import toothpick.Toothpick;
import unnamed.EventBus;

/** Signed in as the seeded account, with the requests tab open in a flow of its own. */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class OrdersTestBase extends AppTest {
    /**
     * Set only by openRequests and null until then, so every view helper throws if it is called
     * first.
     */
    protected ApplicationActivity activity;

    @Before
    public void signIn() throws Exception {
        // No token is passed, so this call goes without an Authorization header. If the reply's
        // data lacks accessToken, refreshToken or accountId, the getAsString calls below throw.
        JsonObject tokens = rpc("Authorize", "{\"login\":\"+79990000000\",\"password\":\"secret1\"}", null);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE);
        // commit writes synchronously before returning, so the stored values are on disk before
        // any test launches the activity.
        prefs.edit().putString("access_token", tokens.get("accessToken").getAsString())
                .putString("refresh_token", tokens.get("refreshToken").getAsString())
                .putString("account_id", tokens.get("accountId").getAsString()).commit();
    }

    protected void openRequests() {
        activity = launch();
        tapTab(activity, R.id.tabRequests);
        // Returns only once at least one request number is shown, so callers can read rows at
        // once. If the list stays empty, this condition never holds.
        waitFor(() -> rows().size() > 0);
    }

    protected static EventBus router() {
        return Toothpick.openScope("app scope").getInstance(EventBus.class);
    }

    /** The data of an RPC call to the stub server, made as [token]'s owner. */
    protected static JsonObject rpc(String method, String data, String token) throws Exception {
        // method is quoted but not escaped, and data is spliced in raw, so data must already be
        // valid JSON text.
        String body = "{\"method\":\"" + method + "\",\"data\":" + data + "}";
        Request.Builder request = new Request.Builder().url(server.baseUrl())
                .post(RequestBody.create(body, MediaType.get("application/json")));
        // A null token sends the call without authorization, as signIn does for Authorize.
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The try-with-resources block closes the response after its body has been read in
            // full and parsed as a JSON object.
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Returns null when data is JSON null or a primitive. If data is absent altogether,
            // get returns null and isJsonObject throws.
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
        }
    }

    protected static String token() {
        // Reads the access token that signIn stored; the result is null if nothing has been
        // stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE).getString("access_token", null);
    }

    /** The first-column texts of the shown list rows of [id]. */
    protected List<String> texts(int id) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // isShown also requires every ancestor to be visible, so texts inside hidden pages or rows
        // are skipped.
        if (view.getId() == id && view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
    }

    protected List<String> rows() {
        // These are the request numbers as the rows print them, with their prefix, unlike the bare
        // numbers that listed returns.
        return texts(R.id.numberOrder);
    }

    protected void click(int id) {
        // If no view has this id, find yields null and performClick throws.
        find(activity, id).performClick();
    }

    /** Whether some shown text view reads [text]. */
    protected boolean showsText(String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // Matches a TextView with any id and stops at the first hit in depth-first order.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Clicks the row holding the [id] text that reads [text]. */
    protected void clickRow(int id, String text) {
        // Unlike texts, this ignores visibility, so a hidden match can be chosen. With no match at
        // all, row is null and the loop below throws.
        View row = findText(activity.getWindow().getDecorView(), id, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    private static View findText(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }

    /** Picks [itemId] in the popup menu shown last. */
    protected void pickMenuItem(int itemId) {
        // Runs the item's action as a tap would. Only the most recently shown popup is reachable,
        // so the menu must be opened just before this call.
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
    }

    /** The requests the list holds, as their rows read. */
    protected List<String> listed() {
        // Reads the adapter's items rather than its views, so requests scrolled out of sight still
        // count. Items that are not Orders are skipped, and the numbers come back without the row
        // prefix, for example 100116.
        RecyclerView list = ((ru.quasalor.market.ui._global.view.custom.PaginalRenderView) find(activity, R.id.paginal)).getRecyclerView();
        List<String> out = new ArrayList<>();
        for (Object item : ((unnamed.PagingAdapter) list.getAdapter()).getItems())
            if (item instanceof ru.quasalor.market.entity.order.Order) out.add(((ru.quasalor.market.entity.order.Order) item).getNumber());
        return out;
    }
}
