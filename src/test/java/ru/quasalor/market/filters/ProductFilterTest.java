/*
 * Drives the product filter for a category, opened from that category's product list. openFilter
 * gives the category a parent, opens its products, waits for the four of them and taps the filter
 * button. Each test then works the sections, found by filter id. It checks the effect through the
 * chips, through the options' enabled state, and through the list after applying or closing. The
 * expected values come from the test server's catalog, for example weights of 25..30 kg in c11.
 */
package ru.quasalor.market.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import ru.quasalor.market.R;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment;
import ru.quasalor.market.ui.catalog.product.list.ProductListFragment;
import unnamed.OpenProducts;

/** The product filter opened from a category's product list. */
public class ProductFilterTest extends FiltersTest {
    /** Opens the products of [id] and their filter. */
    private void openFilter(String id, String title, String parentId, String parentTitle) {
        Category category = category(id, title);
        // The parent is set before opening, so the screens get the category together with its
        // parent.
        category.setParent(category(parentId, parentTitle));
        open(new OpenProducts(category, null));
        // The filter opens only once the list holds its four products, which later checks compare
        // against.
        waitFor(() -> products().size() == 4);
        tap(view(R.id.buttonFilter));
        // The sections arrive after the fragment itself, so the wait also needs at least one
        // section.
        waitFor(() -> top() instanceof ProductFilterFragment && sections().getChildCount() > 0);
    }

    ViewGroup sections() {
        return (ViewGroup) view(R.id.filterContainer);
    }

    @Test
    public void optionNarrowsTheFilterAndApplyNarrowsTheList() {
        openFilter("c11", "Штукатурки", "c1", "Сухие смеси");
        assertEquals(4, sections().getChildCount());
        // Option views are tagged with their value ids, such as "knauf" or "outer".
        section("f_brand").findViewWithTag("knauf").performClick();
        waitFor(() -> chips().equals(Collections.singletonList("Knauf")));
        // No Knauf plaster is for outside work: that option is off.
        assertFalse(section("f_purpose").findViewWithTag("outer").isEnabled());
        assertTrue(section("f_purpose").findViewWithTag("inner").isEnabled());
        tap(view(R.id.buttonApply));
        // Applying returns to the list, which reloads with the brand filter: one product instead
        // of four.
        waitFor(() -> top() instanceof ProductListFragment && products().size() == 1);
        assertEquals("Штукатурка гипсовая Knauf Ротбанд 30 кг", products().get(0));
    }

    @Test
    public void rangeIsClampedAndRepaired() {
        openFilter("c11", "Штукатурки", "c1", "Сухие смеси");
        View range = section("f_weight");
        EditText from = range.findViewById(R.id.etMin), to = range.findViewById(R.id.etMax);
        // Both fields start at the section's bounds, 25 and 30.
        assertEquals("25", text(from));
        assertEquals("30", text(to));
        // Focus moves from "from" to "to" and then leaves. Leaving the field is what makes the
        // range take the typed pair.
        from.requestFocus();
        from.setText("27");
        to.setText("40");
        to.requestFocus();
        to.clearFocus();
        // 27 lies within 25..30 and is kept. 40 lies above 30 and is clamped to 30, both in the
        // chip and in the field.
        waitFor(() -> chips().equals(Collections.singletonList("Вес упаковки, кг от 27.0 до 30.0")));
        assertEquals("30", text(to));
        // A crossed pair: "from" falls back to the lower bound.
        from.setText("29");
        to.setText("26");
        to.requestFocus();
        to.clearFocus();
        // Worked example: 29 and 26 are crossed. "to" keeps 26 and "from" drops to the lower bound
        // 25.
        waitFor(() -> chips().equals(Collections.singletonList("Вес упаковки, кг от 25.0 до 26.0")));
        // The full range is no filter.
        from.setText("0");
        to.setText("100");
        to.requestFocus();
        to.clearFocus();
        waitFor(() -> chips().isEmpty());
    }

    @Test
    public void valueToggleChipsResetAndClose() {
        openFilter("c21", "Гипсокартон", "c2", "Листовые материалы");
        EditText thickness = section("f_thick").findViewById(R.id.etValue);
        // Set without focus, the text is not taken: the field ends empty.
        thickness.setText("1234");
        assertEquals("", text(thickness));
        // Typed into the field (it has the focus); Done takes the focus away and that stores the value.
        thickness.requestFocus();
        thickness.setText("12.5");
        thickness.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> chips().equals(Collections.singletonList("Толщина, мм 12.5")));
        // The switch's chip is added after the thickness chip.
        section("f_moist").findViewById(R.id.switchFilterToggle).performClick();
        waitFor(() -> chips().equals(Arrays.asList("Толщина, мм 12.5", "Влагостойкий")));
        // A tapped chip takes its value away.
        touch(((ViewGroup) view(R.id.chipGroup)).getChildAt(0));
        waitFor(() -> chips().equals(Collections.singletonList("Влагостойкий")));
        // A collapsed section with a value is marked.
        View moist = section("f_moist");
        tap(moist.findViewById(R.id.headerLayout));
        // Tapping the header hides the section's body. The section keeps its value, since the chip
        // stays.
        assertEquals(View.GONE, moist.findViewById(R.id.viewFilter).getVisibility());
        // Clear removes every value. Turning the switch on again gives one chip, so cleared
        // sections still work.
        tap(view(R.id.clearFilter));
        waitFor(() -> chips().isEmpty());
        section("f_moist").findViewById(R.id.switchFilterToggle).performClick();
        waitFor(() -> chips().size() == 1);
        // Close: back to the list, which keeps its products.
        tap(view(R.id.buttonBack));
        waitFor(() -> top() instanceof ProductListFragment);
        assertEquals(4, products().size());
    }
}
