/*
 * Covers the profile's password change and account deletion. The change flow first expects both
 * field errors from a single press, then requests a code, types the code the fake server issued
 * last, and proves the new password by logging out and signing in with it. openProfile signs in
 * and opens the profile as the root of a flow.
 */
package ru.quasalor.market.contacts;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import ru.quasalor.market.R;
import unnamed.ProfileMainRoute;

/** The profile's password change with its code, and blocking the account. */
public class PasswordTest extends AreaTest {

    private void openProfile(String login, String password) {
        signIn(login, password);
        openInFlow(ProfileMainRoute.INSTANCE);
        waitFor(() -> shown(activity, R.id.viewContent));
    }

    private String error(int id) {
        CharSequence error = ((TextInputLayout) find(activity, id)).getError();
        // Null when the field shows no error.
        return error == null ? null : error.toString();
    }

    @Test
    public void changesThePasswordWithTheCode() {
        openProfile("+79990000001", "secret1");
        click(R.id.buttonForgotPassword);
        waitFor(() -> shown(activity, R.id.buttonSetPassword));
        type(R.id.editPassword, "123");
        type(R.id.editPasswordConfirm, "124");
        click(R.id.buttonSetPassword);
        // A single press reports both the mismatch and the length, since "123" is shorter than six
        // characters.
        assertEquals("Пароли не совпадают", error(R.id.tilPasswordConfirm));
        assertEquals("Пароль должен содержать не менее 6 символов", error(R.id.tilPassword));
        type(R.id.editPassword, "secret22");
        type(R.id.editPasswordConfirm, "secret22");
        click(R.id.buttonSetPassword);
        waitFor(() -> shown(activity, R.id.layoutCode));
        // The code is the one the fake server issued last.
        type(R.id.editCode, server.lastCode());
        waitFor(() -> dialogSays("Готово"));
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming returns to the profile, where the login field shows again.
        waitFor(() -> shown(activity, R.id.editLogin));

        click(R.id.buttonLogout);
        waitFor(() -> dialogSays("Выйти из учётной записи?"));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shown(activity, R.id.buttonSignIn));
        type(R.id.editPhone, "+79990000001");
        type(R.id.editPassword, "secret22");
        click(R.id.buttonSignIn);
        // The cart button's container appears only once signing in with the new password has
        // succeeded.
        waitFor(() -> find(activity, R.id.fab_cart_container) != null);
    }

    @Test
    public void blocksTheAccountAndOffersToClose() {
        openProfile("+79990000000", "secret1");
        click(R.id.buttonDeleteAccount);
        waitFor(() -> dialogSays("Удалить учётную запись? Войти в неё будет нельзя."));
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming the deletion leads straight to a second dialog that offers to close the app.
        waitFor(() -> dialogSays("Закрыть приложение?"));
    }
}
