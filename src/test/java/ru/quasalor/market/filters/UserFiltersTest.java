/*
 * Tests saved filter sets on the filter screen opened straight from ProductFilterScreen, and the
 * subcategory list that applying a filter on a parent category leads to. openSets must follow a
 * filter screen whose saved-set field is shown. It touches that field and waits for the list of
 * sets. The server holds one set, SEEDED, for c11. Other sets are saved through the dialog or, in
 * setBelowTheBoundsIsShownAtTheLowerBound, added through rpc before the screen opens. Alerts are
 * answered with answerAlert, and the save dialog is found by its tag among the top fragment's
 * child fragments.
 */
package ru.quasalor.market.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.google.android.material.slider.RangeSlider;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import org.junit.Test;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment;
import ru.quasalor.market.ui.catalog.filter.subcategory.SubcategoryFilterFragment;
import ru.quasalor.market.ui.catalog.filter.userfilters.UserFiltersFragment;
import ru.quasalor.market.ui.catalog.filter.userfilters.edit.EditUserFilterFragment;
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment;
import unnamed.ProductFilterScreen;

/** Saved filter sets: picked, saved, deleted and edited; and the subcategories a filter finds. */
public class UserFiltersTest extends FiltersTest {
    private static final String SEEDED = "Knauf до 25 кг";

    private void openFilter(String id, String title) {
        open(new ProductFilterScreen(category(id, title), null, null));
        // The sections fill the container only after loading, so the wait is for at least one of
        // them.
        waitFor(() -> ((ViewGroup) view(R.id.filterContainer)).getChildCount() > 0);
    }

    /** Opens the list of saved sets from the filter screen. */
    private void openSets() {
        // The set field is waited for first, because it is shown only once the category's sets are
        // known.
        waitFor(() -> view(R.id.userFilterLayout).isShown());
        // touch rather than tap, because the field reacts to a touch listener.
        touch(view(R.id.editUserFilter));
        // The wait needs at least one title, since a list without rows has not loaded yet.
        waitFor(() -> top() instanceof UserFiltersFragment && texts(R.id.recyclerView, R.id.tv_filter).size() > 0);
    }

    @Test
    public void pickedSetFillsTheValuesAndCanBeDeleted() {
        openFilter("c11", "Штукатурки");
        openSets();
        assertEquals(Collections.singletonList(SEEDED), texts(R.id.recyclerView, R.id.tv_filter));
        // Tapping the title picks the row, and buttonSelect then loads its values into the filter.
        tap(row(R.id.recyclerView, R.id.tv_filter, SEEDED).findViewById(R.id.tv_filter));
        tap(view(R.id.buttonSelect));
        // SEEDED holds two values, the Knauf brand and a weight of 5..25, so two chips are
        // expected.
        waitFor(() -> top() instanceof ProductFilterFragment && chips().size() == 2);
        // A checkbox's chips are made anew on every reload, so they may come after the others.
        assertEquals(new HashSet<>(Arrays.asList("Knauf", "Вес упаковки, кг от 5.0 до 25.0")), new HashSet<>(chips()));
        assertEquals(SEEDED, text(view(R.id.editUserFilter)));
        // The values are the set's: it can be deleted, not saved.
        assertTrue(view(R.id.buttonRemoveFilter).isShown());
        assertFalse(view(R.id.buttonSaveFilter).isShown());
        tap(view(R.id.buttonRemoveFilter));
        // The delete asks first, and the positive button confirms it.
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        // After the only set is deleted, its values go and the set field hides.
        waitFor(() -> chips().isEmpty() && !view(R.id.userFilterLayout).isShown());
        assertEquals("", text(view(R.id.editUserFilter)));
    }

    @Test
    public void currentValuesAreSavedAsANewSet() {
        openFilter("c12", "Шпаклёвки");
        // c12 has no saved set here, so choosing a value shows Save rather than Remove.
        section("f_brand").findViewWithTag("volma").performClick();
        waitFor(() -> chips().equals(Collections.singletonList("Волма")) && view(R.id.buttonSaveFilter).isShown());
        tap(view(R.id.buttonSaveFilter));
        waitFor(() -> dialog("SaveUserFilterDialogFragment") != null && dialog("SaveUserFilterDialogFragment").getView() != null);
        View save = dialog("SaveUserFilterDialogFragment").getView();
        ((EditText) save.findViewById(R.id.editName)).setText("  Волма  ");
        tap(save.findViewById(R.id.buttonSaveFilter));
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        // Once saved, the current values are the new set's: its name is in the field and Remove is
        // shown.
        waitFor(() -> "Волма".equals(text(view(R.id.editUserFilter))) && view(R.id.buttonRemoveFilter).isShown());
        openSets();
        assertEquals(Collections.singletonList("Волма"), texts(R.id.recyclerView, R.id.tv_filter));
    }

    @Test
    public void editedSetIsRenamedWithItsNewValues() {
        openFilter("c11", "Штукатурки");
        openSets();
        tap(row(R.id.recyclerView, R.id.tv_filter, SEEDED).findViewById(R.id.iv_edit_list));
        // The edit icon opens the editor with SEEDED's two chips.
        waitFor(() -> top() instanceof EditUserFilterFragment && ((ViewGroup) view(R.id.chipGroup)).getChildCount() == 2);
        // Unchanged: nothing to save.
        assertFalse(view(R.id.buttonSaveFilter).isEnabled());
        section("f_brand").findViewWithTag("volma").performClick();
        // Adding a brand gives three chips and enables Save.
        waitFor(() -> chips().size() == 3 && view(R.id.buttonSaveFilter).isEnabled());
        ((EditText) view(R.id.textUserFilterTitle)).setText("Knauf и Волма");
        tap(view(R.id.buttonSaveFilter));
        waitFor(() -> dialog("SaveUserFilterDialogFragment") != null && dialog("SaveUserFilterDialogFragment").getView() != null);
        View save = dialog("SaveUserFilterDialogFragment").getView();
        // The dialog's name comes from the editor's title field, so the wait is for the typed name
        // to appear.
        waitFor(() -> "Knauf и Волма".equals(text(save.findViewById(R.id.editName))));
        tap(save.findViewById(R.id.buttonSaveFilter));
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        // The list holds only the new name, so SEEDED was renamed rather than copied.
        waitFor(() -> top() instanceof UserFiltersFragment
                && texts(R.id.recyclerView, R.id.tv_filter).equals(Collections.singletonList("Knauf и Волма")));
        // Cleared and deleted from the editor: no set is left, so the list closes too.
        tap(row(R.id.recyclerView, R.id.tv_filter, "Knauf и Волма").findViewById(R.id.iv_edit_list));
        waitFor(() -> top() instanceof EditUserFilterFragment && ((ViewGroup) view(R.id.chipGroup)).getChildCount() == 3);
        tap(view(R.id.clearFilter));
        waitFor(() -> chips().isEmpty());
        tap(view(R.id.buttonRemoveFilter));
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        // With no set left, both the editor and the list close, and the filter screen hides the
        // set field.
        waitFor(() -> top() instanceof ProductFilterFragment && !view(R.id.userFilterLayout).isShown());
    }

    @Test
    public void filterWithoutAListShowsTheSubcategoriesItFinds() {
        // c1 is a parent category, so applying finds subcategories rather than opening a product
        // list.
        openFilter("c1", "Сухие смеси");
        section("f_brand").findViewWithTag("knauf").performClick();
        waitFor(() -> chips().size() == 1);
        tap(view(R.id.buttonApply));
        waitFor(() -> top() instanceof SubcategoryFilterFragment && texts(R.id.recycler_view).size() == 3);
        // In Russian, 3 takes the form "товара", which the ru qualifier of the base class makes
        // the test check.
        assertEquals("Найдено: 3 товара", text(view(R.id.text_subtitle)));
        assertEquals(Arrays.asList("Штукатурки", "Шпаклёвки", "Плиточный клей"), texts(R.id.recycler_view));
        // Opening a subcategory keeps the brand filter: only one product shows.
        tap(row(R.id.recycler_view, R.id.textTitle, "Шпаклёвки").findViewById(R.id.textTitle));
        waitFor(() -> top() instanceof ProductListFragment && products().size() == 1);
        assertEquals("Шпаклёвка финишная Knauf Мульти-финиш 25 кг", products().get(0));
    }

    /** The weight section of the screen on top shows [from]..[to], and its slider's values lie within its bounds. */
    private void weightShows(String from, String to) {
        View range = section("f_weight");
        RangeSlider slider = range.findViewById(R.id.rangeSliderFilter);
        // Every slider value must lie within valueFrom..valueTo. The message shows the value and
        // both bounds.
        for (float value : slider.getValues())
            assertTrue(value + " in " + slider.getValueFrom() + ".." + slider.getValueTo(), value >= slider.getValueFrom() && value <= slider.getValueTo());
        assertEquals(from, text(range.findViewById(R.id.etMin)));
        assertEquals(to, text(range.findViewById(R.id.etMax)));
    }

    @Test
    public void setBelowTheBoundsIsShownAtTheLowerBound() throws Exception {
        // Saved when lighter bags were sold: 5..10 kg, while the plasters now weigh 25..30 kg.
        rpc("CreateFilter", "{\"name\":\"Лёгкие\",\"categoryId\":\"c11\",\"values\":[{\"id\":\"f_weight\",\"values\":[{\"min\":5.0,\"max\":10.0}]}]}");
        openFilter("c11", "Штукатурки");
        openSets();
        tap(row(R.id.recyclerView, R.id.tv_filter, "Лёгкие").findViewById(R.id.tv_filter));
        tap(view(R.id.buttonSelect));
        waitFor(() -> top() instanceof ProductFilterFragment && "Лёгкие".equals(text(view(R.id.editUserFilter))));
        // Worked example: 5..10 lies wholly below 25..30, so both ends are clamped to 25 and the
        // slider stays within its bounds.
        weightShows("25", "25");
        openSets();
        tap(row(R.id.recyclerView, R.id.tv_filter, "Лёгкие").findViewById(R.id.iv_edit_list));
        waitFor(() -> top() instanceof EditUserFilterFragment && section("f_weight") != null);
        // The editor shows the same clamped values as the filter screen.
        weightShows("25", "25");
    }
}
