/*
 * Drives the contacts area after signing in: the office list and its dial intent, region switching
 * (including an unknown region), the map tab with its placemarks and the card of a tapped office,
 * and the question and rating forms with their validation and confirmation dialogs. openContacts
 * waits for both an office entry and the map tab title, so the screen is fully built before a test
 * acts. assertDialled checks the next started activity recorded by the Robolectric shadow.
 */
package ru.quasalor.market.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.mapview.MapView;
import java.util.List;
import org.junit.Test;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.common.ContactRegion;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;
import unnamed.ContactsMainScreen;
import unnamed.ContactsRegionScreen;
import unnamed.QuestionScreen;
import unnamed.RateScreen;

/** Contacts (list, call, region, map), the question form and the rating form. */
public class ContactsTest extends AreaTest {

    private void openContacts() {
        signIn("+79990000000", "secret1");
        open(ContactsMainScreen.INSTANCE);
        waitFor(() -> showsText("Главный офис") && showsText("На карте"));
    }

    private void assertDialled(String phone) {
        // It waits until an activity start is recorded and then takes it off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // The data is a tel: URI carrying the phone exactly as shown.
        assertEquals("tel:" + phone, intent.getData().toString());
    }

    @Test
    public void listsTheRegionsOfficesAndDialsOne() {
        openContacts();
        assertTrue(showsText("Списком"));
        assertEquals("Москва и область", text(activity, R.id.editRegion));
        assertTrue(showsText("Склад Люберцы") && showsText("Пн-Сб 8:00-20:00"));
        tapRow("Главный офис", View.NO_ID);
        assertDialled("+7 (495) 100-20-30");
        click(R.id.buttonBack);
        // Going back leaves the contacts, so the region field is no longer in the tree.
        waitFor(() -> find(activity, R.id.editRegion) == null);
    }

    @Test
    public void switchesTheRegionOrAsksForOne() {
        openContacts();
        click(R.id.editRegion);
        waitFor(() -> showsText("Новосибирск"));
        // The region is picked through the row's item_region view and confirmed with buttonSelect.
        tapRow("Новосибирск", R.id.item_region);
        click(R.id.buttonSelect);
        // The chosen region has no offices, so the empty view shows.
        waitFor(() -> shown(activity, R.id.viewEmpty));
        assertEquals("Новосибирск", text(activity, R.id.editRegion));
        assertTrue(showsText("Контакты не найдены"));

        // The region screen opens with r0, which the list does not offer, so selecting without a
        // pick asks for a region.
        open(new ContactsRegionScreen(new ContactRegion("r0", "Нигде", null, false)));
        waitFor(() -> showsText("Санкт-Петербург"));
        click(R.id.buttonSelect);
        waitFor(() -> showsText("Выберите регион"));
    }

    @Test
    public void mapsTheOfficesAndShowsATappedOnesCard() {
        openContacts();
        ((CustomTabLayout) find(activity, R.id.tabLayout)).getTabLayout().getTabAt(1).select();
        Map map = ((MapView) find(activity, R.id.map_view)).getMap();
        // One placemark for each office of the region.
        waitFor(() -> map.getMapObjects().getPlacemarks().size() == 2);
        double lat = map.getCameraPosition().getTarget().getLatitude();
        // The first camera targets a latitude between the two offices at a zoom other than 13.
        assertTrue(lat > 55.70 && lat < 55.73);
        assertNotEquals(13f, map.getCameraPosition().getZoom(), 0.01f);

        List<PlacemarkMapObject> pins = map.getMapObjects().getPlacemarks();
        // Tapping the second pin shows its office card and recentres the camera on it at zoom 13.
        map.getMapObjects().tap(pins.get(1));
        assertTrue(shown(activity, R.id.view_contact_layout));
        assertEquals("Люберцы, Промышленная ул., 5", ((android.widget.TextView) find(activity, R.id.view_contact_layout).findViewById(R.id.textAddress)).getText().toString());
        assertEquals(55.6783, map.getCameraPosition().getTarget().getLatitude(), 1e-6);
        assertEquals(13f, map.getCameraPosition().getZoom(), 0.01f);
        click(R.id.button);
        assertDialled("+7 (495) 100-20-31");
    }

    @Test
    public void sendsAQuestionAboutAnOrder() {
        signIn("+79990000000", "secret1");
        open(new QuestionScreen("q1", "100101"));
        waitFor(() -> showsText("Главный офис"));
        assertEquals("ivanov@example.com", text(activity, R.id.editEmail));
        assertTrue(text(activity, R.id.textTitle).contains("100101"));
        // Sending with an empty comment sets the comment error.
        click(R.id.buttonQuestionSend);
        assertEquals("Введите вопрос", ((TextInputLayout) find(activity, R.id.tilComment)).getError().toString());
        // The e-mail error appears as the text changes, without another send.
        type(R.id.editEmail, "nope");
        assertEquals("Некорректный e-mail", ((TextInputLayout) find(activity, R.id.tilEmail)).getError().toString());
        type(R.id.editEmail, "ivanov@example.com");
        type(R.id.editComment, "Когда доставка?");
        click(R.id.buttonQuestionSend);
        waitFor(() -> dialogSays("Вопрос отправлен"));
        // Confirming the success dialog closes the form.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> find(activity, R.id.buttonQuestionSend) == null);
    }

    @Test
    public void ratesARequest() {
        signIn("+79990000000", "secret1");
        open(new RateScreen("q1", "100101"));
        waitFor(() -> shown(activity, R.id.buttonRateSend));
        ((RatingBar) find(activity, R.id.ratingBar)).setRating(4);
        type(R.id.editComment, "Всё хорошо");
        click(R.id.buttonRateSend);
        waitFor(() -> dialogSays("Спасибо за оценку!"));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> find(activity, R.id.buttonRateSend) == null);
    }
}
