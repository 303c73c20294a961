package ru.quasalor.market.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import androidx.fragment.app.Fragment;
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
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.ui.ApplicationActivity;
import ru.quasalor.market.ui.main.MainFragment;
import toothpick.Toothpick;
import unnamed.EventBus;
import unnamed.MainScreen;

/** The main screen, signed in: its load, badges, tabs and back; the load error and retry. */
public class MainScreenTest extends AppTest {

    /** Signs in through the server and saves the tokens as the app does, so the app starts signed in. */
    private static void signIn() throws Exception {
        String body = "{\"method\":\"Authorize\",\"data\":{\"login\":\"+79990000000\",\"password\":\"secret1\"}}";
        Request request = new Request.Builder().url(server.baseUrl())
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", 0);
            prefs.edit().putString("access_token", data.get("accessToken").getAsString())
                    .putString("refresh_token", data.get("refreshToken").getAsString())
                    .putString("account_id", data.get("accountId").getAsString()).commit();
        }
    }

    private static MainFragment main(ApplicationActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof MainFragment ? (MainFragment) fragment : null;
    }

    private static boolean loaded(ApplicationActivity activity) {
        MainFragment main = main(activity);
        return main != null && main.getView() != null && main.getBinding().viewMainProgress.getVisibility() == View.GONE
                && main.getBinding().textCartCount.getVisibility() == View.VISIBLE;
    }

    @Test
    public void mainScreenLoadsWithBadgesThatFollowTheirHolders() throws Exception {
        signIn();
        ApplicationActivity activity = launch();
        waitFor(() -> loaded(activity));
        MainFragment main = main(activity);
        assertEquals("1", main.getBinding().textCartCount.getText().toString());
        assertEquals("2", main.getBinding().textFavoriteCount.getText().toString());
        assertEquals("Заявки", main.getBinding().textTabRequests.getText().toString());
        assertTrue(main.getBinding().buttonContacts.isShown());
        assertFalse(main.getBinding().imageContractLogo.isShown());

        ContractHolder contracts = Toothpick.openScope("app scope").getInstance(ContractHolder.class);
        contracts.selectContract(contracts.getContracts().get(1));
        waitFor(() -> main.getBinding().imageContractLogo.isShown());
    }

    @Test
    public void loadErrorShowsAndRetryLoads() throws Exception {
        signIn();
        ApplicationActivity activity = launch();
        waitFor(() -> loaded(activity));
        server.setFailing(true);
        Toothpick.openScope("app scope").getInstance(EventBus.class).newRootScreen(new MainScreen(4));
        waitFor(() -> main(activity) != null && main(activity).getView() != null
                && main(activity).getBinding().viewMainError.isShown());
        MainFragment main = main(activity);
        assertEquals("Не удалось загрузить данные", main.getBinding().textMainError.getText().toString());
        assertEquals(4, main.getCurrentTab());

        server.setFailing(false);
        main.getBinding().buttonMainRetry.performClick();
        waitFor(() -> loaded(activity));
        assertFalse(main.getBinding().viewMainError.isShown());
    }
}
