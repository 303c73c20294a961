package ru.quasalor.market.filters;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import ru.quasalor.market.AppTest;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.ui.ApplicationActivity;
import ru.quasalor.market.ui._global.BaseFlowFragment;
import ru.quasalor.market.ui._global.view.custom.PaginalRenderView;
import ru.quasalor.market.ui.main.MainFragment;
import toothpick.Toothpick;
import unnamed.EventBus;
import unnamed.FragmentScreen;

/** Signed in as the seeded account, with a screen of the filters or promotions opened as a flow's root; a tall screen, Russian plurals. */
@Config(qualifiers = "ru-w400dp-h2000dp")
public abstract class FiltersTest extends AppTest {
    protected ApplicationActivity activity;
    static FragmentScreen root;

    /** A flow whose root is [root], as the main screen's tabs hold theirs. */
    public static class Flow extends BaseFlowFragment {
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
                .putString("account_id", tokens.get("accountId").getAsString())
                .commit();
    }

    @After
    public void restorePageSize() {
        server.setPageSize(0);
    }

    protected static JsonObject rpc(String method, String data) throws IOException {
        String body = "{\"method\":\"" + method + "\",\"data\":" + data + ",\"operation\":\"REQUEST\"}";
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE)
                .getString("access_token", "");
        Request request = new Request.Builder().url(server.baseUrl()).header("Authorization", "Bearer " + token)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
        }
    }

    protected static Category category(String id, String title) {
        return new Category(id, title, false, null);
    }

    /** Starts the app, waits for the main screen and opens [screen] as the root of a flow. */
    protected void open(FragmentScreen screen) {
        root = screen;
        activity = launch();
        waitFor(() -> current() instanceof MainFragment);
        // The main screen loads the cart and the favourites (the product cards read them).
        boolean[] loaded = new boolean[2];
        Toothpick.openScope("app scope").getInstance(CartInteractor.class).fetchCart().subscribe(() -> loaded[0] = true);
        Toothpick.openScope("app scope").getInstance(FavoriteInteractor.class).fetchFavoriteIds().subscribe(() -> loaded[1] = true);
        waitFor(() -> loaded[0] && loaded[1]);
        Toothpick.openScope("app scope").getInstance(EventBus.class).newRootScreen(new FragmentScreen() {
            @Override
            public Fragment createFragment() {
                return new Flow();
            }
        });
        waitFor(() -> top() != null && top().getView() != null);
    }

    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screen on top of the flow. */
    protected Fragment top() {
        Fragment flow = current();
        return flow instanceof Flow ? flow.getChildFragmentManager().findFragmentById(R.id.flowContainer) : null;
    }

    protected View view(int id) {
        return top().requireView().findViewById(id);
    }

    protected void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The texts of the views [textId] in the list [list], in order. */
    protected static List<String> texts(View list, int textId) {
        List<String> out = new ArrayList<>();
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView text = group.getChildAt(i).findViewById(textId);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /** The row of [list] whose view [textId] reads [text]. */
    protected static View row(View list, int textId, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView title = group.getChildAt(i).findViewById(textId);
            if (title != null && text.equals(title.getText().toString())) return group.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The product titles the paged list of the screen on top shows. */
    protected List<String> products() {
        View list = top() == null || top().getView() == null ? null : top().getView().findViewById(R.id.paginalRenderView);
        if (list == null && top() != null && top().getView() != null) list = top().getView().findViewById(R.id.render_view);
        return list == null ? new ArrayList<>() : texts(((PaginalRenderView) list).recyclerView, R.id.textTitle);
    }

    /** A touch that ends at once: a tap for touch listeners. */
    protected void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> true);
    }

    /** The dialog fragment [tag] of the screen on top. */
    protected Fragment dialog(String tag) {
        return top().getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Presses [which] (DialogInterface.BUTTON_...) of the alert shown last. */
    protected void answerAlert(int which) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        waitFor(() -> true);
    }
}
