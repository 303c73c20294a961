/*
 * Shared helpers for the filter tests. They call the test server directly with the signed-in
 * token, and they find, read and press views on whichever screen is on top. open waits until the
 * catalog flow shows a fragment that has a view, so the view helpers can run right after it. touch
 * and answerAlert finish with a wait whose condition is always true, so whatever waitFor does
 * between checks happens once before the test reads the screen.
 */
package ru.quasalor.market.filters;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import ru.quasalor.market.R;
import ru.quasalor.market.catalog.CatalogFlow;
import ru.quasalor.market.catalog.CatalogTest;
import ru.quasalor.market.entity.catalog.Category;
import unnamed.FragmentScreen;

/** The catalog's test base (signed in, the screen opened in the catalog's flow, a tall screen), in Russian for the plurals. */
@Config(qualifiers = "ru-w400dp-h2000dp")
public abstract class FiltersTest extends CatalogTest {
    /** Calls the server as the app does; the answer's data, null when it has none (as DeleteFilter's). */
    protected static JsonObject rpc(String method, String data) throws IOException {
        // data is inserted as it stands, so it must already be a JSON value such as an object.
        // method is put between quotes, so it must hold no quote or backslash.
        String body = "{\"method\":\"" + method + "\",\"data\":" + data + ",\"operation\":\"REQUEST\"}";
        // token() is the inherited signed-in token, so the server answers as it would for the
        // app's user.
        Request request = new Request.Builder().url(server.baseUrl()).header("Authorization", "Bearer " + token())
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        // The response is closed even when parsing throws. An IOException from execute goes to the
        // caller.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // An answer without data, with "data":null, or with data as an array all give null.
            // Only an object comes back.
            return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
        }
    }

    protected static Category category(String id, String title) {
        return new Category(id, title, false, null);
    }

    /** As the catalog's open, waiting for the screen's view. */
    @Override
    protected void open(FragmentScreen first) {
        super.open(first);
        // Waiting here for the flow, its top fragment and that fragment's view means that later
        // lookups by view id never run against an empty screen.
        waitFor(() -> current() instanceof CatalogFlow && top() != null && top().getView() != null);
    }

    /** The section of [filterId] on the filter screen or the set editor (whose container is layoutFilter). */
    protected View section(String filterId) {
        View sections = view(R.id.filterContainer);
        // The screen has one of the two containers. The section is the descendant whose tag equals
        // the filter id, for example "f_weight".
        return (sections != null ? sections : view(R.id.layoutFilter)).findViewWithTag(filterId);
    }

    /** The texts of the chips of the screen on top. */
    protected List<String> chips() {
        // The top screen must have a chipGroup. A missing one throws here.
        ViewGroup group = (ViewGroup) view(R.id.chipGroup);
        List<String> out = new ArrayList<>();
        // The list keeps the chip group's child order, so tests that compare whole lists depend on
        // the order the chips were added.
        for (int i = 0; i < group.getChildCount(); i++) out.add(text(group.getChildAt(i)));
        return out;
    }

    /** A touch that ends at once: a tap for touch listeners. */
    protected void touch(View view) {
        // Down and up at time 0 and position (0,0). Listeners set with setOnTouchListener see one
        // press, which performClick would not deliver.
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
        // The alert may open only after the click that asks for it, so this waits until the latest
        // dialog is an AlertDialog and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        waitFor(() -> true);
    }
}
