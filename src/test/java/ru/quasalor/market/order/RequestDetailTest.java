/*
 * Exercises the details screen of one request: each test opens the list, taps a row by its number
 * and waits until the title names that number. The details host a ViewPager whose page at index 1
 * lists the request's orders. Payment goes through the payment web view: the test fetches the
 * billing redirect itself with redirects off and hands it to the view's WebViewClient, then reads
 * the result dialog. Document saving is observed by registering an output stream for Downloads
 * entry 1 with the shadow content resolver, which either collects the written bytes or makes every
 * write fail.
 */
package ru.quasalor.market.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import ru.quasalor.market.R;
import ru.quasalor.market.ui.cart.main.CartMainFragment;

public class RequestDetailTest extends OrdersTestBase {

    private void openRequest(String number) {
        openRequests();
        // A tap while the list redraws its rows can be lost: it is repeated until the details open.
        waitFor(() -> {
            // Taps only while the details title is absent, so no extra tap lands on the details
            // once they are open. The row text and the title are both built from the same number.
            if (find(activity, R.id.textOrderTitle) == null) clickRow(R.id.numberOrder, "№ " + number);
            return shown(activity, R.id.textOrderTitle) && text(activity, R.id.textOrderTitle).equals("Заявка № " + number);
        });
    }

    private void openOrdersTab() {
        openOrdersTab(() -> true);
    }

    /** Chooses the orders tab until it shows and [holds]: a reload of the details sets their tabs up anew, on the first. */
    private void openOrdersTab(BooleanSupplier holds) {
        waitFor(() -> {
            ((ViewPager) find(activity, R.id.viewPager)).setCurrentItem(1);
            return shown(activity, R.id.textOrderNumber) && holds.getAsBoolean();
        });
    }

    private static String dialogText() {
        // If the latest dialog has no message view, message is null and getText throws.
        // getLatestDialog itself is null before any dialog has been shown.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void completedRequestShowsItsProductsInfoAndDocumentsWhichDownloadInRanges() {
        // 100101 is the completed request. Its details show the rate and repeat buttons and hide
        // the question button, the reverse of 100102 below.
        openRequest("100101");
        assertEquals("Выполнена", text(activity, R.id.orderState));
        assertTrue(shown(activity, R.id.buttonHistory) && shown(activity, R.id.tabLayoutRequestTypes));
        // The summary block is awaited on its own before its count and total are read.
        waitFor(() -> shown(activity, R.id.textCartCount));
        assertEquals("2 товара", text(activity, R.id.textCartCount));
        assertEquals("9 560 ₽", text(activity, R.id.textTotal));
        assertTrue(shown(activity, R.id.buttonRate) && shown(activity, R.id.buttonRepeatRequest));
        assertFalse(shown(activity, R.id.buttonQuestion));

        // The specification and documents buttons change what the details show. Each result is
        // checked by texts shown anywhere in the window.
        click(R.id.buttonSpecification);
        assertTrue(showsText("№ 100101") && showsText("Без договора") && showsText("Москва, ул. Лесная, 7"));
        click(R.id.buttonDocs);
        assertTrue(showsText("Счёт на оплату"));

        // a document of exactly two parts: the last range ends at its last byte
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registering a stream on this URI makes the shadow resolver collect whatever bytes the
        // app writes to that Downloads entry.
        Uri uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1);
        Shadows.shadowOf(activity.getContentResolver()).registerOutputStream(uri, saved);
        clickRow(R.id.textTitle, "Акт приёмки");
        waitFor(() -> "Файл загружен".equals(ShadowToast.getTextOfLatestToast()));
        // 2048 bytes means both ranges arrived and were joined with nothing lost or repeated. The
        // PDF header at the start shows that the first range was written first.
        assertEquals(2048, saved.size());
        assertTrue(saved.toString().startsWith("%PDF-1.4"));

        click(R.id.buttonRate);
        waitFor(() -> shown(activity, R.id.textTitleRate));
    }

    @Test
    public void documentWhoseWriteFailsIsReportedAsAFailureNotAsSaved() {
        openRequest("100101");
        click(R.id.buttonDocs);
        waitFor(() -> showsText("Акт приёмки"));
        // the Downloads entry takes no bytes, as on a full storage
        Uri uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1);
        // Only write(int) is overridden. OutputStream's array writes call it byte by byte by
        // default, so every write path throws.
        Shadows.shadowOf(activity.getContentResolver()).registerOutputStream(uri, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        clickRow(R.id.textTitle, "Акт приёмки");
        // Waits for any toast at all, then requires it to be the network error text rather than
        // the saved message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestInProgressOffersAQuestionInsteadOfRepeatAndRating() {
        // 100102 is still in progress, so the question button replaces repeat and rate.
        openRequest("100102");
        waitFor(() -> shown(activity, R.id.buttonQuestion));
        assertFalse(shown(activity, R.id.buttonRepeatRequest) || shown(activity, R.id.buttonRate));
        click(R.id.buttonQuestion);
        waitFor(() -> shown(activity, R.id.textTitleQuestion));
    }

    @Test
    public void historyAndOrdersShowEachOrderWithItsChangesAndLines() {
        openRequest("100101");
        openOrdersTab();
        // The orders tab shows the request's first order, numbered with the request number plus
        // the suffix -1. It is already paid, so the pay button is hidden.
        assertEquals("№ 100101-1", text(activity, R.id.textOrderNumber));
        assertEquals("Оплачен", text(activity, R.id.textOrderState));
        assertTrue(texts(R.id.itemStatusText).get(0).startsWith("Отгружено "));
        assertFalse(shown(activity, R.id.buttonPay));

        // History opens for the shown order. Three change lines are expected, and the first must
        // be the creation entry.
        click(R.id.buttonHistory);
        waitFor(() -> shown(activity, R.id.header));
        assertEquals("№ 100101-1", text(activity, R.id.header));
        assertEquals(3, texts(R.id.textChanges).size());
        assertEquals("Заказ создан", texts(R.id.textChanges).get(0));
    }

    /** The billing page as the web view would follow it: where it sends the browser next. */
    private static String billingRedirect(String url) throws Exception {
        // With redirects turned off, the billing page's first reply is returned and its Location
        // header is read. The result is null if that reply does not redirect.
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(url).build()).execute()) {
            return response.header("Location");
        }
    }

    /** Pays the shown order through its payment page; [paid]: the billing takes the payment. */
    private void payOnce(boolean paid) throws Exception {
        click(R.id.buttonPay);
        // The web view exists only after the click, so it is awaited before the cast.
        waitFor(() -> find(activity, R.id.webView) != null);
        WebView page = (WebView) find(activity, R.id.webView);
        ShadowWebView shadow = Shadows.shadowOf(page);
        // The shadow records the URL passed to the load without fetching it, so the page URL is
        // awaited there.
        waitFor(() -> shadow.getLastLoadedUrl() != null);
        // The server marks order o2 paid before the redirect is requested, so the billing reply
        // reflects the paid state.
        if (paid) server.setOrderPaid("o2");
        // The redirect target goes to the page's own WebViewClient as a navigation would, and that
        // client produces the result dialog awaited next.
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, billingRedirect(shadow.getLastLoadedUrl()));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paymentUnpaidByTheBillingFailsAndPaidSucceedsAndReloads() throws Exception {
        openRequest("100102");
        openOrdersTab();
        assertEquals("Ожидает оплаты", text(activity, R.id.textOrderState));
        payOnce(false);
        // The unpaid attempt ends in the failure dialog. After it is dismissed, the details are
        // awaited again before the second attempt.
        assertEquals("Оплата не прошла", dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        waitFor(() -> shown(activity, R.id.viewPager));
        openOrdersTab();
        payOnce(true);
        assertEquals("Оплата прошла успешно", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // After a successful payment the details reload on their first page, so the orders tab is
        // chosen repeatedly until the order state reads the paid label.
        openOrdersTab(() -> text(activity, R.id.textOrderState).equals("Оплачен"));
    }

    @Test
    public void onlineOpensThePaymentPageInTheBrowser() {
        openRequest("100102");
        openOrdersTab();
        click(R.id.buttonOnline);
        // Opening the browser starts an activity: peek waits without consuming the intent, and
        // getNext then takes it.
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent must point at the server's pay page for order o2 with a query string
        // appended.
        assertTrue(intent.getDataString().startsWith(server.baseUrl() + "pay/o2?"));
    }

    @Test
    public void repeatPutsTheRequestsItemsIntoTheCart() throws Exception {
        openRequest("100101");
        waitFor(() -> shown(activity, R.id.buttonRepeatRequest));
        click(R.id.buttonRepeatRequest);
        // Repeat leaves the details; the title vanishing from the window shows this.
        waitFor(() -> find(activity, R.id.textOrderTitle) == null);
        // The cart is read from the server as the signed-in user. Its JSON must hold both cart
        // item ids, each followed directly by its product field.
        String cart = rpc("GetCart", "{}", token()).toString();
        assertTrue(cart, cart.contains("ci-p01\",\"product") && cart.contains("ci-p21\",\"product"));
        // The cart screen must then be on top and show both product titles.
        waitFor(() -> top(activity) instanceof CartMainFragment && showsText("Штукатурка гипсовая Knauf Ротбанд 30 кг")
                && showsText("Утеплитель Rockwool Лайт Баттс 50 мм 6 м²"));
    }
}
