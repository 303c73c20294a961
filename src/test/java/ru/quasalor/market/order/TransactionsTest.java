/*
 * Opens the payments screen from the requests list and checks its two rows, each naming its
 * request and its order, newest first. Ascending sort then puts 100104 first. Going back must show
 * all four requests again.
 */
package ru.quasalor.market.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;
import ru.quasalor.market.R;

public class TransactionsTest extends OrdersTestBase {

    @Test
    public void paymentsListTheirRequestAndOrderNewestFirstAndSortBack() {
        openRequests();
        click(R.id.buttonTransactions);
        waitFor(() -> texts(R.id.numberRequest).size() == 2);
        assertEquals(Arrays.asList("Заявка № 100101", "Заявка № 100104"), texts(R.id.numberRequest));
        assertEquals(Arrays.asList("Заказ № 100101-1", "Заказ № 100104-1"), texts(R.id.numberOrder));
        assertEquals("Сумма: 9 560", texts(R.id.priceOrder).get(0));
        assertTrue(texts(R.id.textDate).get(0).startsWith("Дата: "));

        click(R.id.buttonSorting);
        pickMenuItem(R.id.sort_date_asc);
        waitFor(() -> texts(R.id.numberRequest).indexOf("Заявка № 100104") == 0);

        click(R.id.buttonBack);
        waitFor(() -> rows().size() == 4);
    }
}
