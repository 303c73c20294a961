/*
 * Tests of the delivery step that follows the cart. openDelivery puts p05 in the cart and presses
 * create order. The tests then choose a pickup point from the list or the map, or type an address,
 * and send the request. requestCreated checks the success dialog, presses one of its buttons and
 * returns the request number for later checks.
 */
package ru.quasalor.market.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.PlacemarkMapObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.cart.delivery.PickupPoint;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.ui._global.view.custom.CustomTabLayout;
import ru.quasalor.market.ui.cart.delivery.CartDeliveryMainFragment;
import ru.quasalor.market.ui.cart.delivery.pickup.point.CartDeliveryPickupPointFragment;
import ru.quasalor.market.ui.catalog.main.CatalogMainFragment;
import ru.quasalor.market.ui.main.MainFragment;
import ru.quasalor.market.ui.order.main.OrderMainFragment;
import toothpick.Toothpick;

public class DeliveryTest extends CartTest {

    void openDelivery() throws Exception {
        cart("p05");
        openCart();
        click(R.id.buttonCreateOrder);
        // Waits for the delivery screen in the main container with its point button, then checks
        // that both delivery tabs are labelled.
        waitFor(() -> current() instanceof CartDeliveryMainFragment && shown(R.id.button_select_point));
        assertTrue(showsText("Самовывоз") && showsText("Доставка"));
    }

    void openPickupPoints() {
        click(R.id.button_select_point);
        // Either the error panel or at least one row ends the wait, so the same helper serves the
        // failing-server test.
        waitFor(() -> current() instanceof CartDeliveryPickupPointFragment && (shown(R.id.viewError) || list(R.id.recyclerView).getChildCount() > 0));
    }

    /** The request's dialog: says "request N created"; [button] is pressed and the main screen shows [screen]; the request's "№ N". */
    String requestCreated(int button, Class<?> screen) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // For the message "Заявка № 42 создана" the returned value is "№ 42", the form the order
        // screen shows.
        assertTrue(message.matches("Заявка № \\d+ создана"));
        dialog.getButton(button).performClick();
        waitFor(() -> current() instanceof MainFragment && screen.isInstance(top()));
        // A sent request must leave the app's cart empty.
        assertTrue(Toothpick.openScope("app scope").getInstance(CartInteractor.class).getCart().getItems().isEmpty());
        return message.replace("Заявка ", "").replace(" создана", "");
    }

    /**
     * Tab 1 is the one with the address field. The wait makes sure the field is laid out before
     * text goes in.
     */
    void typeAddress() {
        ((CartDeliveryMainFragment) current()).getBinding().tlDeliveryType.getTabLayout().getTabAt(1).select();
        waitFor(() -> shown(R.id.edit_address));
        ((EditText) view(R.id.edit_address)).setText("Москва, ул. Тверская, 1");
    }

    @Test
    public void pickupPointChosenInTheListOrOnTheMapIsSent() throws Exception {
        openDelivery();
        openPickupPoints();
        // Row 1 is the point the map then centres on: Химки, at latitude 55.897.
        list(R.id.recyclerView).getChildAt(1).performClick();
        // The details card is found through the map's parent, as it sits beside the map rather
        // than inside it.
        View card = ((View) view(R.id.mapView).getParent()).findViewById(R.id.viewPickupPointLayout);
        Map map = ((com.yandex.mapkit.mapview.MapView) view(R.id.mapView)).getMap();
        ((CustomTabLayout) view(R.id.tabLayout)).getTabLayout().getTabAt(1).select();
        // Switching to the map tab must show the card and zoom the camera to exactly 17 on the
        // chosen point.
        waitFor(() -> card.isShown() && map.getCameraPosition().getZoom() == 17f);
        assertEquals("Пункт выдачи Химки", ((TextView) card.findViewById(R.id.textPickupPointTitle)).getText().toString());
        assertEquals(55.897, map.getCameraPosition().getTarget().getLatitude(), 1e-6);

        // Taps the placemark whose user data is pickup point pp1; the card must switch to that
        // point.
        for (PlacemarkMapObject pin : map.getMapObjects().getPlacemarks())
            if (((PickupPoint) pin.getUserData()).getId().equals("pp1")) map.getMapObjects().tap(pin);
        waitFor(() -> ((TextView) card.findViewById(R.id.textPickupPointTitle)).getText().toString().equals("Склад Люберцы"));

        click(R.id.buttonBack);
        waitFor(() -> current() instanceof CartDeliveryMainFragment && showsText("Склад Люберцы"));
        // Once a point is chosen, the select button's text changes to offer changing it on the
        // map.
        assertEquals("Изменить на карте", text(R.id.text_button_select_point));
        click(R.id.buttonCreateOrder);
        // The negative button leads to the orders screen, whose numberOrder must show the same
        // number as the dialog.
        String number = requestCreated(AlertDialog.BUTTON_NEGATIVE, OrderMainFragment.class);
        waitFor(() -> view(R.id.numberOrder) != null);
        assertEquals(number, text(R.id.numberOrder));
    }

    @Test
    public void officesLoadErrorShowsTheErrorPanelAndRetryLoads() throws Exception {
        openDelivery();
        // Set after the delivery screen is open, so only the pickup point load fails.
        server.setFailing(true);
        openPickupPoints();
        assertTrue(shown(R.id.viewError));
        server.setFailing(false);
        click(R.id.buttonErrorRefresh);
        waitFor(() -> list(R.id.recyclerView) != null && list(R.id.recyclerView).getChildCount() > 0);
        assertFalse(shown(R.id.viewError));
    }

    @Test
    public void emptyAddressIsFlaggedAndNothingIsSent() throws Exception {
        openDelivery();
        typeAddress();
        ((EditText) view(R.id.edit_address)).setText("");
        click(R.id.buttonCreateOrder);
        assertEquals("Укажите адрес доставки", ((TextInputLayout) view(R.id.til_address)).getError().toString());
        // No dialog in this test means no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void addressRequestIsSentThenToTheCatalog() throws Exception {
        openDelivery();
        typeAddress();
        click(R.id.buttonCreateOrder);
        requestCreated(AlertDialog.BUTTON_POSITIVE, CatalogMainFragment.class);
    }

    @Test
    public void failedRequestShowsAMessageAndTheButtonComesBack() throws Exception {
        openDelivery();
        typeAddress();
        server.setFailing(true);
        // performClick without click's wait, so the progress-instead-of-button state is checked
        // while the failing call is still running. After the snackbar the button must be back.
        view(R.id.buttonCreateOrder).performClick();
        assertTrue(shown(R.id.viewProgress) && !shown(R.id.buttonCreateOrder));
        waitFor(() -> shown(com.google.android.material.R.id.snackbar_text));
        assertTrue(shown(R.id.buttonCreateOrder) && !shown(R.id.viewProgress));
    }
}
