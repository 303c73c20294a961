/*
 * Tests the main screen launched signed in. signIn stores the server's tokens in preferences
 * before launch. loaded then reports true once the progress view is gone and the cart count is
 * visible. Tabs are child fragments of MainFragment tagged main_tab_N, and each tab shows the
 * fragment in its flow's flowContainer. Holders and the event bus are taken from the Toothpick app
 * scope, so the tests can change the region, the contract or the root screen from outside the UI.
 * Server failure is switched on around a reload to show the error and then the retry.
 */
package ru.quasalor.market.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;
import ru.quasalor.market.AppTest;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.common.Region;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.model.data.server.client.RegionHolder;
import ru.quasalor.market.ui.ApplicationActivity;
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment;
import ru.quasalor.market.ui.catalog.subcategory.SubcategoryFragment;
import ru.quasalor.market.ui.main.MainFragment;
import toothpick.Toothpick;
import unnamed.EventBus;
import unnamed.MainScreen;

/** The main screen, signed in: its load, badges, tabs and back; the load error and retry. */
public class MainScreenTest extends AppTest {

    /** Signs in through the server and saves the tokens as the app does, so the app starts signed in. */
    private static void signIn() throws Exception {
        // The credentials must belong to a user the test server knows. The answer's data holds the
        // three values saved below.
        String body = "{\"method\":\"Authorize\",\"data\":{\"login\":\"+79990000000\",\"password\":\"secret1\"}}";
        Request request = new Request.Builder().url(server.baseUrl())
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            // Mode 0 is MODE_PRIVATE. The file and key names must be the ones the app reads when
            // it starts.
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth_data", 0);
            // commit writes synchronously, so the values are stored before the caller launches the
            // activity.
            prefs.edit().putString("access_token", data.get("accessToken").getAsString())
                    .putString("refresh_token", data.get("refreshToken").getAsString())
                    .putString("account_id", data.get("accountId").getAsString()).commit();
        }
    }

    private static MainFragment main(ApplicationActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // null while another screen fills the container, as after the contacts button.
        return fragment instanceof MainFragment ? (MainFragment) fragment : null;
    }

    private static boolean loaded(ApplicationActivity activity) {
        MainFragment main = main(activity);
        // Polled through waitFor: false while there is no MainFragment or no view yet.
        return main != null && main.getView() != null && main.getBinding().viewMainProgress.getVisibility() == View.GONE
                && main.getBinding().textCartCount.getVisibility() == View.VISIBLE;
    }

    private static Fragment flow(MainFragment main, int tab) {
        // Index 0 is the catalog and 4 is the profile, as the tests use them.
        return main.getChildFragmentManager().findFragmentByTag("main_tab_" + tab);
    }

    private static Fragment shownIn(Fragment flow) {
        return flow.getChildFragmentManager().findFragmentById(R.id.flowContainer);
    }

    /** Taps the row of [list] that shows [text]; false while there is none. */
    private static boolean tapRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only ViewGroup rows are searched. The first row holding exactly the text is clicked
            // and performClick's result is returned.
            if (row instanceof ViewGroup ? showsText((ViewGroup) row, text) : false) return row.performClick();
        }
        // false while no row is bound yet, so a waitFor around it keeps trying.
        return false;
    }

    private static boolean showsText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // Depth-first search with exact, whole-text matching.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
            if (v instanceof ViewGroup && showsText((ViewGroup) v, text)) return true;
        }
        return false;
    }

    @Test
    public void tabsKeepTheirFlowsAndBackGoesBackInTheTabThenLeaves() throws Exception {
        signIn();
        ApplicationActivity activity = launch();
        waitFor(() -> loaded(activity));
        MainFragment main = main(activity);
        Fragment catalog = flow(main, 0);
        waitFor(() -> shownIn(catalog) instanceof CatalogMainFragment
                && tapRow(((CatalogMainFragment) shownIn(catalog)).getBinding().recyclerView, "Сухие смеси"));
        waitFor(() -> shownIn(catalog) instanceof SubcategoryFragment);

        main.getBinding().tabProfile.performClick();
        waitFor(() -> shown(activity, R.id.profileTitle));
        // Switching tabs hides the catalog flow rather than removing it, so the same fragment
        // comes back with its stack.
        assertTrue(catalog.isHidden());
        main.getBinding().tabCatalog.performClick();
        assertSame(catalog, flow(main, 0));
        assertTrue(shownIn(catalog) instanceof SubcategoryFragment);

        // The first back pops inside the catalog flow. The second, at its root, raises an alert
        // whose positive button finishes the activity.
        activity.onBackPressed();
        waitFor(() -> shownIn(catalog) instanceof CatalogMainFragment);
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void aRegionChangeMakesTheTabsAgain() throws Exception {
        signIn();
        ApplicationActivity activity = launch();
        waitFor(() -> loaded(activity));
        MainFragment main = main(activity);
        Fragment catalog = flow(main, 0);
        Toothpick.openScope("app scope").getInstance(RegionHolder.class).getRegionSubject()
                .onNext(new Region("r2", "Region", "Санкт-Петербург", null, null, false));
        // Compared by identity: emitting a new region makes MainFragment put a new fragment under
        // tag 0.
        waitFor(() -> flow(main, 0) != null && flow(main, 0) != catalog);
        assertNotSame(catalog, flow(main, 0));
    }

    @Test
    public void mainScreenLoadsWithBadgesThatFollowTheirHolders() throws Exception {
        signIn();
        ApplicationActivity activity = launch();
        waitFor(() -> loaded(activity));
        MainFragment main = main(activity);
        // The counts come from the test server's data: one item in the cart and two favourites.
        assertEquals("1", main.getBinding().textCartCount.getText().toString());
        assertEquals("2", main.getBinding().textFavoriteCount.getText().toString());
        assertEquals("Заявки", main.getBinding().textTabRequests.getText().toString());
        assertTrue(main.getBinding().buttonContacts.isShown());
        // The logo is hidden under the current contract and shown after the second one is
        // selected.
        assertFalse(main.getBinding().imageContractLogo.isShown());

        ContractHolder contracts = Toothpick.openScope("app scope").getInstance(ContractHolder.class);
        contracts.selectContract(contracts.getContracts().get(1));
        waitFor(() -> main.getBinding().imageContractLogo.isShown());

        main.getBinding().buttonContacts.performClick();
        // Contacts replace MainFragment in the container. Back brings the same instance back, with
        // the catalog flow's view made again.
        waitFor(() -> main(activity) == null && shown(activity, R.id.buttonBack));
        find(activity, R.id.buttonBack).performClick();
        waitFor(() -> main(activity) == main && main.getView() != null && flow(main, 0).getView() != null);
    }

    @Test
    public void loadErrorShowsAndRetryLoads() throws Exception {
        signIn();
        ApplicationActivity activity = launch();
        waitFor(() -> loaded(activity));
        server.setFailing(true);
        // A new root MainScreen(4) reloads the main screen while the server fails. Tab index 4 is
        // kept through the error.
        Toothpick.openScope("app scope").getInstance(EventBus.class).newRootScreen(new MainScreen(4));
        waitFor(() -> main(activity) != null && main(activity).getView() != null
                && main(activity).getBinding().viewMainError.isShown());
        MainFragment main = main(activity);
        assertEquals("Не удалось загрузить данные", main.getBinding().textMainError.getText().toString());
        assertEquals(4, main.getCurrentTab());

        server.setFailing(false);
        main.getBinding().buttonMainRetry.performClick();
        // Retrying with the server working loads the screen and shows the profile tab that was
        // asked for.
        waitFor(() -> loaded(activity) && shown(activity, R.id.profileTitle));
        assertFalse(main.getBinding().viewMainError.isShown());
        assertTrue(main.getBinding().tabProfile.isSelected());
    }
}
