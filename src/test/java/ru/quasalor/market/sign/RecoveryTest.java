/*
 * Drives password recovery through the UI. openRecovery launches the app, goes from sign-in to the
 * recovery form, types a phone and asks for a code. The first test sets a new password, types the
 * code that server.lastCode() reports, dismisses the dialog that follows and signs in with the new
 * password. The second checks that a short phone and unequal passwords both keep the user on the
 * form with an error.
 */
package ru.quasalor.market.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.quasalor.market.AppTest;
import ru.quasalor.market.R;
import ru.quasalor.market.ui.ApplicationActivity;

/** Password recovery: phone, new password, code, then sign in with the new password. */
public class RecoveryTest extends AppTest {

    private void type(ApplicationActivity activity, int id, String text) {
        ((EditText) find(activity, id)).setText(text);
    }

    private ApplicationActivity openRecovery(String phone) {
        ApplicationActivity activity = launch();
        waitFor(() -> shown(activity, R.id.buttonForgotPassword));
        find(activity, R.id.buttonForgotPassword).performClick();
        waitFor(() -> shown(activity, R.id.buttonGetCode));
        type(activity, R.id.editPhone, phone);
        // It returns without waiting, so each test waits for the screen it expects next: the
        // password form for a full phone, or the error text for a short one.
        find(activity, R.id.buttonGetCode).performClick();
        return activity;
    }

    @Test
    public void newPasswordThenCodeThenSignIn() {
        ApplicationActivity activity = openRecovery("9990000000");
        waitFor(() -> shown(activity, R.id.buttonSetPassword));
        type(activity, R.id.editPassword, "newpass1");
        type(activity, R.id.editPasswordConfirm, "newpass1");
        find(activity, R.id.buttonSetPassword).performClick();
        waitFor(() -> shown(activity, R.id.editCode));
        // No button is pressed after the code, so typing it is expected to complete the step. The
        // code is read only once the code field shows, which is after the new password was set.
        type(activity, R.id.editCode, server.lastCode());
        // The dialog that follows must be dismissed before the test waits for the sign-in form.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
        waitFor(() -> shown(activity, R.id.buttonSignIn));
        // Sign-in takes the phone with its +7 prefix, unlike the ten bare digits typed during
        // recovery.
        type(activity, R.id.editPhone, "+79990000000");
        type(activity, R.id.editPassword, "newpass1");
        find(activity, R.id.buttonSignIn).performClick();
        // The test treats the existence of fab_cart_container as "main screen reached" and a
        // stored access_token as "signed in".
        waitFor(() -> find(activity, R.id.fab_cart_container) != null);
        assertTrue(activity.getSharedPreferences("auth_data", Context.MODE_PRIVATE).contains("access_token"));
    }

    @Test
    public void incompletePhoneAndMismatchedPasswordsStay() {
        ApplicationActivity activity = openRecovery("99900");
        // Five digits is too short, so the error text must show and the form stays. The same field
        // is then retyped with ten digits and the code is asked for again.
        waitFor(() -> SignInTest.shows(activity.getWindow().getDecorView(), "Некорректный номер телефона"));
        type(activity, R.id.editPhone, "9990000000");
        find(activity, R.id.buttonGetCode).performClick();
        waitFor(() -> shown(activity, R.id.buttonSetPassword));
        type(activity, R.id.editPassword, "newpass1");
        // Unequal passwords must not leave the form: the error lands on the confirmation field's
        // layout, not on a toast.
        type(activity, R.id.editPasswordConfirm, "other");
        find(activity, R.id.buttonSetPassword).performClick();
        waitFor(() -> ((com.google.android.material.textfield.TextInputLayout) find(activity, R.id.tilPasswordConfirm)).getError() != null);
        assertEquals("Пароли не совпадают", ((com.google.android.material.textfield.TextInputLayout) find(activity, R.id.tilPasswordConfirm)).getError().toString());
    }
}
