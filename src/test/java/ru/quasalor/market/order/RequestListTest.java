/*
 * Tests the requests list: its default order and sort menu, the status filter with its icon and
 * reset, switching contracts through the app-scope AccountInteractor's ContractHolder, and the
 * exit prompt on back. Rows are compared as the shown numberOrder texts. Whether a filter is
 * active is read from the resource id the filter icon's drawable was created from.
 */
package ru.quasalor.market.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.account.Contract;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.model.interactor.AccountInteractor;
import toothpick.Toothpick;

public class RequestListTest extends OrdersTestBase {

    private int filterIcon() {
        // The resource id lets the icon be compared directly with R.drawable constants.
        return Shadows.shadowOf(((ImageView) find(activity, R.id.buttonFilter)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheRequestsWithoutContractNewestFirstAndSortsBack() {
        openRequests();
        // Newest first is the default. 100106 comes last despite having the highest number, so the
        // order follows creation date, not number.
        assertEquals(Arrays.asList("№ 100103", "№ 100102", "№ 100101", "№ 100106"), rows());
        // Index 2 is 100101, the completed request, with its total.
        assertEquals("Сумма: 9 560", texts(R.id.priceOrder).get(2));
        assertEquals("Выполнена", texts(R.id.orderState).get(2));
        assertTrue(texts(R.id.textDateCreateOrder).get(0).startsWith("Создана "));
        assertTrue(shown(activity, R.id.buttonTransactions));

        click(R.id.buttonSorting);
        pickMenuItem(R.id.sort_date_asc);
        // Ascending date moves 100106, the oldest, to the top, and the sort button relabels.
        waitFor(() -> rows().indexOf("№ 100106") == 0);
        assertEquals("Сначала старые", text(activity, R.id.buttonSorting));
    }

    @Test
    public void statusFilterReloadsTheListAndResetClearsIt() {
        openRequests();
        assertEquals(R.drawable.map_filter, filterIcon());
        click(R.id.buttonFilter);
        waitFor(() -> shown(activity, R.id.buttonApplyFilter));
        // Under the signed-in contract the account section stays hidden; it appears after
        // switching to k1 in the contract test.
        assertFalse(shown(activity, R.id.filterAccountLayout));
        ((CheckBox) find(activity, R.id.orderCompletedCheckBox)).setChecked(true);
        ((CheckBox) find(activity, R.id.orderCancelledCheckBox)).setChecked(true);
        click(R.id.buttonApplyFilter);
        // Completed plus cancelled leaves exactly 100101 and 100106, and the icon switches to its
        // active form.
        waitFor(() -> rows().equals(Arrays.asList("№ 100101", "№ 100106")));
        assertEquals(R.drawable.filter_active, filterIcon());

        click(R.id.buttonFilter);
        waitFor(() -> shown(activity, R.id.buttonClearFilter));
        assertTrue(((CheckBox) find(activity, R.id.orderCompletedCheckBox)).isChecked());
        // Leaving the filter through the toolbar icon keeps the applied filter, so two rows
        // remain.
        click(R.id.toolbarImageView);
        waitFor(() -> shown(activity, R.id.paginal));
        assertEquals(2, rows().size());

        click(R.id.buttonFilter);
        waitFor(() -> shown(activity, R.id.buttonClearFilter));
        click(R.id.buttonClearFilter);
        // Clearing the filter reloads all four requests and restores the plain icon.
        waitFor(() -> rows().size() == 4);
        assertEquals(R.drawable.map_filter, filterIcon());
    }

    @Test
    public void anotherContractShowsItsRequestsAndAColleaguesOnesByFilter() {
        openRequests();
        AccountInteractor accounts = Toothpick.openScope("app scope").getInstance(AccountInteractor.class);
        ContractHolder holder = accounts.getContractHolder();
        // Contracts arrive asynchronously, so at least two must be loaded before k1 can be picked.
        waitFor(() -> holder.getContracts().size() > 1);
        // The contract is selected on the holder directly, not through the UI, and the list
        // follows that selection.
        for (Contract contract : holder.getContracts()) if ("k1".equals(contract.getId())) holder.selectContract(contract);
        // Under k1 the list holds 100105 and 100104, newest first, and the transactions button is
        // hidden.
        waitFor(() -> rows().equals(Arrays.asList("№ 100105", "№ 100104")));
        assertFalse(shown(activity, R.id.buttonTransactions));

        click(R.id.buttonFilter);
        waitFor(() -> shown(activity, R.id.filterAccountLayout));
        assertEquals("Мои заявки", text(activity, R.id.accountFilterTitleTextView));
        click(R.id.editAccountFilter);
        // Showing the responsible accounts fills the radio group, which must hold exactly one
        // account.
        pickMenuItem(R.id.action_show_responsible);
        RadioGroup group = (RadioGroup) find(activity, R.id.radioGroupAccounts);
        waitFor(() -> group.isShown() && group.getChildCount() == 1);
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        click(R.id.buttonApplyFilter);
        // Filtering by that account keeps only 100105.
        waitFor(() -> rows().equals(Arrays.asList("№ 100105")));
    }

    @Test
    public void backAtTheListAsksBeforeClosing() {
        openRequests();
        activity.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(showsDialogText("Закрыть приложение?"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }

    private static boolean showsDialogText(String text) {
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Returns false rather than throwing when the dialog has no message view.
        return message != null && text.equals(message.getText().toString());
    }
}
