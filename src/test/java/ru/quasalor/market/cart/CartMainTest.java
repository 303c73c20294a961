package ru.quasalor.market.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import ru.quasalor.market.R;

public class CartMainTest extends CartTest {

    @Test
    public void showsItemsCountTotalAndSuggestions() throws Exception {
        cart("p05", "p01");
        openCart();
        assertEquals(2, list(R.id.recyclerView).getChildCount());
        assertEquals("2 товара", text(R.id.textCartCount));
        assertEquals("1 130 ₽", text(R.id.textTotal));
        assertTrue(shown(R.id.buttonCreateOrder));
        assertFalse(shown(R.id.buttonCreateOrderUnavailable));
        assertTrue(shown(R.id.suggestionsTitle));
        assertTrue(list(R.id.recyclerViewSuggestions).getChildCount() > 0);
    }
}
