/*
 * Drives sign-up through the UI. fillAndSend opens the form, checks the phone mask and types the
 * names, recording each name's label in labels. It then picks a region, sets the password, checks
 * where the agreement text sits, ticks the box, sends, and waits for the code field. The tests go
 * on from there: the right code signs in and the profile must show the same labels, while wrong
 * codes end back on the form. Two more tests open the form themselves to check field errors and
 * the agreement's links.
 */
package ru.quasalor.market.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import ru.quasalor.market.AppTest;
import ru.quasalor.market.R;
import ru.quasalor.market.ui.ApplicationActivity;

/** Sign-up: the form, the region picker, the code screen. */
public class SignUpTest extends AppTest {

    private void type(ApplicationActivity activity, int id, String text) {
        ((EditText) find(activity, id)).setText(text);
    }

    /** The sign-up label of each name typed, by the name. */
    private final Map<String, String> labels = new HashMap<>();

    private void typeName(ApplicationActivity activity, int labelId, int id, String name) {
        type(activity, id, name);
        // The hint is read at the moment the name is typed. String.valueOf turns a missing hint
        // into the text "null" rather than throwing.
        labels.put(name, String.valueOf(((TextInputLayout) find(activity, labelId)).getHint()));
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, so rectangles of views under different parents can be compared.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private ApplicationActivity fillAndSend(String phone) {
        ApplicationActivity activity = launch();
        waitFor(() -> shown(activity, R.id.buttonSignUp));
        find(activity, R.id.buttonSignUp).performClick();
        waitFor(() -> shown(activity, R.id.checkboxSignUpAcceptRules));
        type(activity, R.id.editPhone, phone);
        // The field formats the digits as it is filled: 9161234567 reads back as +7 (916)
        // 123-45-67.
        assertEquals("+7 (" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6, 8) + "-" + phone.substring(8), text(activity, R.id.editPhone));
        type(activity, R.id.editFirstName, "Иван");
        typeName(activity, R.id.tilLastName, R.id.editLastName, "Смирнова");
        typeName(activity, R.id.tilPatronymic, R.id.editPatronymic, "Викторовна");
        ((EditText) find(activity, R.id.editLastName)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        waitFor(() -> shown(activity, R.id.buttonSelect));
        find(activity, R.id.buttonSelect).performClick();
        waitFor(() -> shown(activity, R.id.checkboxSignUpAcceptRules) && !text(activity, R.id.editRegion).isEmpty());
        type(activity, R.id.editPassword, "secret22");
        type(activity, R.id.editPasswordConfirm, "secret22");
        // The button must stay disabled until the rules checkbox is ticked; the test clicks it
        // only after the tick, further down.
        assertTrue(!find(activity, R.id.buttonSignUp).isEnabled());
        // The whole agreement, its consent link on the last line, shows beside the checkbox and above the button.
        TextView rules = (TextView) find(activity, R.id.textSignUpAcceptRules);
        waitFor(() -> rules.getText().toString().endsWith("согласие на обработку персональных данных") && rules.getLayout() != null);
        Rect text = bounds(rules);
        // The view can be taller than its text, so the bottom is cut to the top padding plus the
        // laid-out text's height. For example, top 500, padding 8 and a layout height of 120 give
        // a bottom of 628.
        text.bottom = text.top + rules.getTotalPaddingTop() + rules.getLayout().getHeight();
        Rect row = bounds((View) rules.getParent());
        // The text view's top must be level with the checkbox's top.
        assertEquals(bounds(find(activity, R.id.checkboxSignUpAcceptRules)).top, text.top);
        assertTrue(text + " in " + row, row.contains(text));
        assertTrue(text + " above the button", text.bottom <= bounds(find(activity, R.id.buttonSignUp)).top);
        find(activity, R.id.checkboxSignUpAcceptRules).performClick();
        find(activity, R.id.buttonSignUp).performClick();
        waitFor(() -> shown(activity, R.id.editCode));
        return activity;
    }

    @Test
    public void signUpWithCodeSignsIn() {
        ApplicationActivity activity = fillAndSend("9161234567");
        type(activity, R.id.editCode, server.lastCode());
        waitFor(() -> find(activity, R.id.fab_cart_container) != null);
        assertTrue(activity.getSharedPreferences("auth_data", Context.MODE_PRIVATE).contains("access_token"));
        // The profile shows each name under the label it was typed under.
        tapTab(activity, R.id.tabProfile);
        waitFor(() -> shown(activity, R.id.viewContent) && !text(activity, R.id.editLastName).isEmpty());
        assertEquals("Смирнова", text(activity, R.id.editLastName));
        assertEquals(labels.get("Смирнова"), String.valueOf(((TextInputLayout) find(activity, R.id.tilLastName)).getHint()));
        assertEquals("Викторовна", text(activity, R.id.editPatronymic));
        assertEquals(labels.get("Викторовна"), String.valueOf(((TextInputLayout) find(activity, R.id.tilPatronymic)).getHint()));
    }

    @Test
    public void wrongCodeShowsServerTextThenTooManyTriesGoesBack() {
        ApplicationActivity activity = fillAndSend("9167654321");
        // Picks a code that cannot match the real one: 2222 when the server's code is 1111,
        // otherwise 1111.
        String wrong = server.lastCode().equals("1111") ? "2222" : "1111";
        type(activity, R.id.editCode, wrong);
        waitFor(() -> "Неверный код подтверждения".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.editCode, wrong);
        // Before each retry the test waits for the field to be enabled again, so the next code is
        // not typed into a disabled field.
        waitFor(() -> find(activity, R.id.editCode).isEnabled());
        type(activity, R.id.editCode, wrong);
        waitFor(() -> shown(activity, R.id.checkboxSignUpAcceptRules));
        assertEquals("Слишком много попыток, запросите код ещё раз", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidFormShowsFieldErrors() {
        ApplicationActivity activity = launch();
        waitFor(() -> shown(activity, R.id.buttonSignUp));
        find(activity, R.id.buttonSignUp).performClick();
        waitFor(() -> shown(activity, R.id.checkboxSignUpAcceptRules));
        // Only a three-digit password is typed; the names, phone and confirmation stay empty, so
        // several fields get errors at once.
        type(activity, R.id.editPassword, "123");
        find(activity, R.id.checkboxSignUpAcceptRules).performClick();
        find(activity, R.id.buttonSignUp).performClick();
        // Waiting on the phone error alone, then reading the others, relies on all the field
        // errors being set together.
        waitFor(() -> ((com.google.android.material.textfield.TextInputLayout) find(activity, R.id.tilPhone)).getError() != null);
        assertEquals("Введите имя", ((com.google.android.material.textfield.TextInputLayout) find(activity, R.id.tilFirstName)).getError().toString());
        assertEquals("Пароли не совпадают", ((com.google.android.material.textfield.TextInputLayout) find(activity, R.id.tilPasswordConfirm)).getError().toString());
    }

    @Test
    public void agreementLinksOpenTheirOwnPages() {
        ApplicationActivity activity = launch();
        waitFor(() -> shown(activity, R.id.buttonSignUp));
        find(activity, R.id.buttonSignUp).performClick();
        waitFor(() -> shown(activity, R.id.textSignUpAcceptRules)
                && ((Spanned) ((TextView) find(activity, R.id.textSignUpAcceptRules)).getText()).getSpans(0, 1000, ClickableSpan.class).length == 3);
        TextView rules = (TextView) find(activity, R.id.textSignUpAcceptRules);
        Spanned text = (Spanned) rules.getText();
        for (String[] link : new String[][] {{"политику конфиденциальности", "pages/privacy"}, {"пользовательское соглашение", "pages/terms"}}) {
            int at = text.toString().indexOf(link[0]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(rules);
            waitFor(() -> true);
            // getNextStartedActivity takes the intent off Robolectric's queue, so the second
            // link's check sees only its own start.
            assertTrue(link[1], Shadows.shadowOf(activity).getNextStartedActivity().getDataString().endsWith(link[1]));
        }
    }
}
