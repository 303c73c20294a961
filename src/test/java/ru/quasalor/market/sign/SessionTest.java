/*
 * Checks token handling at start-up by writing the auth_data preferences directly before launch.
 * The first test gets real tokens by posting an Authorize call to server.baseUrl(), saves them,
 * and expires them on the server. It then expects the launched app to hold a different access
 * token and no sign-in form. The second test saves tokens the server does not know and expects the
 * sign-in form, with the access token gone.
 */
package ru.quasalor.market.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import ru.quasalor.market.AppTest;
import ru.quasalor.market.R;
import ru.quasalor.market.ui.ApplicationActivity;

/** The session: a call answered 401 refreshes the tokens once and is repeated; a failed refresh signs out. */
public class SessionTest extends AppTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", Context.MODE_PRIVATE);
    }

    private static void saveTokens(String access, String refresh) {
        prefs().edit().putString("access_token", access).putString("refresh_token", refresh)
                .putString("account_id", "1").commit();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheLoadRepeated() throws Exception {
        String body = "{\"method\":\"Authorize\",\"data\":{\"login\":\"+79990000000\",\"password\":\"secret1\"}}";
        Request request = new Request.Builder().url(server.baseUrl())
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The tokens are read from the "data" object of the JSON reply; a reply without
            // accessToken or refreshToken fails here with an exception.
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            saveTokens(data.get("accessToken").getAsString(), data.get("refreshToken").getAsString());
        }
        // Kept before expiry so the assert below can tell a refreshed token from this one.
        String expired = prefs().getString("access_token", null);
        server.expireAccessTokens();

        ApplicationActivity activity = launch();
        waitFor(() -> shown(activity, R.id.textCartCount));
        assertNotEquals(expired, prefs().getString("access_token", null));
        assertFalse(shown(activity, R.id.buttonSignIn));
    }

    @Test
    public void failedRefreshClearsTheSessionAndOpensSignIn() {
        saveTokens("expired", "unknown");
        ApplicationActivity activity = launch();
        waitFor(() -> shown(activity, R.id.buttonSignIn));
        // null is passed as the default, so the assert holds only when the key was removed or
        // stored as null.
        assertEquals(null, prefs().getString("access_token", null));
    }
}
