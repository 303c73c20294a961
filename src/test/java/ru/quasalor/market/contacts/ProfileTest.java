package ru.quasalor.market.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import org.junit.Test;
import ru.quasalor.market.R;
import unnamed.ProfileMainRoute;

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
        assertFalse(shown(activity, R.id.viewSave));
        type(R.id.editFirstName, "Пётр");
        assertTrue(shown(activity, R.id.viewSave));
        click(R.id.buttonSave);
        waitFor(() -> !shown(activity, R.id.viewSave));
        assertEquals("Пётр", text(activity, R.id.editFirstName));
        type(R.id.editLastName, " ");
        click(R.id.buttonSave);
        assertEquals("Введите фамилию", ((com.google.android.material.textfield.TextInputLayout) find(activity, R.id.tilLastName)).getError().toString());
    }
}
