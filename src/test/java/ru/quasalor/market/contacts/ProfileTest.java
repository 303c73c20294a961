/*
 * Covers the profile screen after signing in: reading the account, editing and saving names,
 * changing the e-mail with a code, choosing a region or a contract, and logging out. Each test
 * opens the profile inside a flow and then checks what it changed through the views, the
 * application scope or the auth_data preferences.
 */
package ru.quasalor.market.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import org.junit.Test;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.common.Region;
import unnamed.ProfileMainRoute;
import unnamed.RegionScreen;

/** The profile: view, edit and save, e-mail change, region and contract choice, logout. */
public class ProfileTest extends AreaTest {

    private void openProfile() {
        signIn("+79990000000", "secret1");
        openInFlow(ProfileMainRoute.INSTANCE);
        waitFor(() -> shown(activity, R.id.viewContent));
    }

    @Test
    public void showsTheAccountAndSavesEditedNames() {
        openProfile();
        assertEquals("+79990000000", text(activity, R.id.editLogin));
        assertEquals("Петрович", text(activity, R.id.editPatronymic));
        assertEquals("Без договора", text(activity, R.id.textContractNumber));
        // The save bar stays hidden until a field changes.
        assertFalse(shown(activity, R.id.viewSave));
        type(R.id.editFirstName, "Пётр");
        assertTrue(shown(activity, R.id.viewSave));
        click(R.id.buttonSave);
        // A successful save hides the bar again.
        waitFor(() -> !shown(activity, R.id.viewSave));
        assertEquals("Пётр", text(activity, R.id.editFirstName));
        // A lone space counts as an empty last name once save is pressed.
        type(R.id.editLastName, " ");
        click(R.id.buttonSave);
        assertEquals("Введите фамилию", ((com.google.android.material.textfield.TextInputLayout) find(activity, R.id.tilLastName)).getError().toString());
    }

    @Test
    public void changesTheEmailWithTheCode() {
        openProfile();
        // The e-mail field reacts to a touch release, so a synthetic ACTION_UP is dispatched
        // rather than a click.
        find(activity, R.id.editEmail).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> shown(activity, R.id.buttonGetCode));
        type(R.id.editEmail, "not-an-email");
        click(R.id.buttonGetCode);
        waitFor(() -> showsText("Некорректный e-mail"));
        type(R.id.editEmail, "new@example.com");
        click(R.id.buttonGetCode);
        waitFor(() -> shown(activity, R.id.editCode));
        // A countdown appears once the code has been sent.
        waitFor(() -> shown(activity, R.id.textTimeRemaining));
        type(R.id.editCode, server.lastCode());
        // A right code returns to the profile with the new address.
        waitFor(() -> shown(activity, R.id.editLogin) && text(activity, R.id.editEmail).equals("new@example.com"));
    }

    @Test
    public void choosesTheRegionOrAsksForOne() {
        openProfile();
        click(R.id.buttonRegion);
        waitFor(() -> showsText("Санкт-Петербург"));
        tapRow("Санкт-Петербург", R.id.item_region);
        click(R.id.buttonSelect);
        waitFor(() -> shown(activity, R.id.editLogin) && text(activity, R.id.buttonRegion).equals("Санкт-Петербург"));
        // The AccountInteractor in the app scope now holds r2 as its current region.
        assertEquals("r2", app().getInstance(ru.quasalor.market.model.interactor.AccountInteractor.class).getRegionHolder().getCurrentRegion().getId());

        // r0 is not among the offered regions, so selecting without a pick asks for a region.
        openInFlow(new RegionScreen(null, new Region("r0", "Region", "Нигде", null, null, false), RegionScreen.RegionType.PROFILE));
        waitFor(() -> showsText("Москва и область"));
        click(R.id.buttonSelect);
        waitFor(() -> showsText("Выберите регион"));
    }

    @Test
    public void choosesTheContract() {
        openProfile();
        click(R.id.buttonContract);
        waitFor(() -> showsText("№ДД-2024/007"));
        assertTrue(showsText("Без договора"));
        tapRow("№ДД-2024/007", R.id.viewClick);
        click(R.id.buttonSelect);
        waitFor(() -> shown(activity, R.id.editLogin) && text(activity, R.id.textContractNumber).equals("№ДД-2024/007"));
        assertEquals("Договор на доставку", text(activity, R.id.textContractOrganization));
        // The chosen contract id k2 is stored in the auth_data preferences.
        assertEquals("k2", activity.getSharedPreferences("auth_data", Context.MODE_PRIVATE).getString("user_contract_id", null));
    }

    @Test
    public void logsOutToSignIn() {
        openProfile();
        click(R.id.buttonLogout);
        waitFor(() -> dialogSays("Выйти из учётной записи?"));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shown(activity, R.id.buttonSignIn));
        // Logging out removes the access token from the same preferences.
        assertFalse(activity.getSharedPreferences("auth_data", Context.MODE_PRIVATE).contains("access_token"));
    }
}
