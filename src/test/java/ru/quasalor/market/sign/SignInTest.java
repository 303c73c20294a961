/*
 * Signs in through the form with the right password, a wrong one and empty fields. signIn launches
 * the app, waits for the form, fills it and clicks, but does not wait for the result. Each test
 * therefore waits for its own outcome: the main screen with a saved token, or an error text found
 * anywhere in the window by shows().
 */
package ru.quasalor.market.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import ru.quasalor.market.AppTest;
import ru.quasalor.market.R;
import ru.quasalor.market.ui.ApplicationActivity;

/** Sign in through the form against the stub server. */
public class SignInTest extends AppTest {

    private ApplicationActivity signIn(String login, String password) {
        ApplicationActivity activity = launch();
        waitFor(() -> shown(activity, R.id.buttonSignIn));
        ((EditText) find(activity, R.id.editPhone)).setText(login);
        ((EditText) find(activity, R.id.editPassword)).setText(password);
        find(activity, R.id.buttonSignIn).performClick();
        return activity;
    }

    @Test
    public void rightPasswordSavesTokensAndOpensMain() {
        ApplicationActivity activity = signIn("+79990000000", "secret1");
        waitFor(() -> find(activity, R.id.fab_cart_container) != null);
        assertTrue(activity.getSharedPreferences("auth_data", Context.MODE_PRIVATE).contains("access_token"));
    }

    @Test
    public void wrongPasswordShowsIncorrectLoginText() {
        ApplicationActivity activity = signIn("+79990000000", "wrong");
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Неверный номер телефона или пароль"));
        assertTrue(shown(activity, R.id.buttonSignIn));
    }

    @Test
    public void emptyFieldsAreNamed() {
        ApplicationActivity activity = signIn("", "");
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Введите номер телефона и пароль"));
        // The sign-up button still showing means the form was not left.
        assertTrue(shown(activity, R.id.buttonSignUp));
        assertEquals(false, activity.getSharedPreferences("auth_data", Context.MODE_PRIVATE).contains("access_token"));
    }

    /** Whether a text view under [view] shows [text] (snackbars included). */
    static boolean shows(View view, String text) {
        // The whole text is compared, so a view whose text merely contains the words does not
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The search goes depth-first and stops at the first match. Visibility is not checked,
            // so a hidden view with that text still counts.
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
