/*
 * Launches the app cold with no stored sign-in and checks the first screen. When the server
 * answers, that is the sign-in title and button; when it fails, an error panel whose retry
 * continues once the server recovers.
 */
package ru.quasalor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import ru.quasalor.market.ui.ApplicationActivity;

public class StartTest extends AppTest {

    @Test
    public void coldStartWithoutTokenOpensSignIn() {
        ApplicationActivity activity = launch();
        waitFor(() -> shown(activity, R.id.textTitle));
        assertEquals("Вход", text(activity, R.id.textTitle));
        assertTrue(shown(activity, R.id.buttonSignIn));
    }

    @Test
    public void splashShowsErrorAndRetryGoesOn() {
        server.setFailing(true);
        ApplicationActivity activity = launch();
        waitFor(() -> shown(activity, R.id.viewError));
        assertEquals("Не удалось загрузить необходимые данные", text(activity, R.id.textError));
        assertEquals("Повторить", text(activity, R.id.buttonErrorRefresh));
        // Failing is cleared before the tap, so the retried load succeeds and the app moves on to
        // the sign-in title.
        server.setFailing(false);
        find(activity, R.id.buttonErrorRefresh).performClick();
        waitFor(() -> shown(activity, R.id.textTitle));
    }
}
