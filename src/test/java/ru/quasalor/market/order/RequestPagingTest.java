/*
 * Creates ten more requests through the server, each from a cart holding one item, so fourteen
 * exist with the four seeded ones. The list must keep fetching pages until the adapter holds all
 * fourteen, with 100116 first and 100106 last.
 */
package ru.quasalor.market.order;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** More requests than one page holds: the list loads page after page, each after the last request shown. */
public class RequestPagingTest extends OrdersTestBase {

    @Test
    public void nextPagesFollowTheLastRequestUntilTheLastPage() throws Exception {
        for (int i = 0; i < 10; i++) {
            rpc("AddCartItem", "{\"productId\":\"p01\",\"quantity\":1}", token());
            rpc("CreateRequest", "{\"deliveryAddress\":\"Москва, ул. Лесная, 7\"}", token());
        }
        openRequests();
        waitFor(() -> listed().size() == 14);
        assertEquals("100116", listed().get(0));
        assertEquals("100106", listed().get(13));
    }
}
