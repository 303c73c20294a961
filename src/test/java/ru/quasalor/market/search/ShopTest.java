package ru.quasalor.market.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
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
import ru.quasalor.market.AppTest;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.ui.ApplicationActivity;
import ru.quasalor.market.ui._global.BaseFlowFragment;
import ru.quasalor.market.ui.main.MainFragment;
import toothpick.Toothpick;
import unnamed.AdapterData;
import unnamed.EventBus;
import unnamed.FragmentScreen;

/** Signed in as the seeded account, with a screen opened as the root of a tab-like flow. */
public abstract class ShopTest extends AppTest {
    protected ApplicationActivity activity;

    /** A flow as the main screen's tabs hold them, with [root] first. */
    public static class Flow extends BaseFlowFragment {
        static FragmentScreen root;

        @Override
        public FragmentScreen getRootScreen() {
            return root;
        }
    }

    @Before
    public void signIn() throws IOException {
        JsonObject tokens = rpc("Authorize", "{\"login\":\"+79990000000\",\"password\":\"secret1\"}");
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit()
                .putString("access_token", tokens.get("accessToken").getAsString())
                .putString("refresh_token", tokens.get("refreshToken").getAsString())
                .putString("account_id", tokens.get("accountId").getAsString()).commit();
    }

    /** Calls the server as the signed-in account; the answer's data. */
    protected static JsonObject rpc(String method, String data) throws IOException {
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE)
                .getString("access_token", null);
        Request.Builder request = new Request.Builder().url(server.baseUrl()).post(RequestBody.create(
                "{\"method\":\"" + method + "\",\"data\":" + data + ",\"operation\":\"REQUEST\"}", MediaType.get("application/json")));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
        }
    }

    /** Starts the app, loads the cart and the favourite ids as the main screen does, and opens [first] in a flow. */
    protected void open(FragmentScreen first) {
        activity = launch();
        waitFor(() -> current() instanceof MainFragment);
        boolean[] loaded = new boolean[2];
        Toothpick.openScope("app scope").getInstance(CartInteractor.class).fetchCart().subscribe(() -> loaded[0] = true);
        favorites().fetchFavoriteIds().subscribe(() -> loaded[1] = true);
        waitFor(() -> loaded[0] && loaded[1]);
        Flow.root = first;
        Toothpick.openScope("app scope").getInstance(EventBus.class).newRootScreen(new FragmentScreen() {
            @Override
            public Fragment createFragment() {
                return new Flow();
            }
        });
        waitFor(() -> top() != null && top().getView() != null);
    }

    protected static FavoriteInteractor favorites() {
        return Toothpick.openScope("app scope").getInstance(FavoriteInteractor.class);
    }

    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screen on top of the flow. */
    protected Fragment top() {
        Fragment current = current();
        return current instanceof Flow ? current.getChildFragmentManager().findFragmentById(R.id.flowContainer) : null;
    }

    protected View view(int id) {
        return top().requireView().findViewById(id);
    }

    /** The titles of the products the list of the screen on top holds, in order. */
    protected List<String> titles() {
        List<String> out = new ArrayList<>();
        RecyclerView list = top() == null || top().getView() == null ? null : findList(top().getView());
        if (list == null || list.getAdapter() == null) return out;
        for (Object item : ((AdapterData) list.getAdapter()).getItems())
            if (item instanceof ProductShort) out.add(((ProductShort) item).getTitle());
        return out;
    }

    /** The card of the list on top whose title reads [title]. */
    protected View card(String title) {
        RecyclerView list = findList(top().requireView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.textTitle);
            if (text != null && title.equals(text.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no card " + title);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    protected void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** The text of the snackbar shown, if one is. */
    protected String snackbar() {
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return shown(text) ? text(text) : null;
    }
}
